/*
 * Adapts a remote brochure content service to the partner-offers interface, turning its paged HTTP
 * responses into the app's brochure models. Each location-based call resolves the caller's
 * optional location with getLocation, then queries the service for the first page of 20 items.
 * Successful responses pass through filterAndMapResponse, which builds every brochure with
 * createBringBrochure. Unsuccessful responses become empty results instead of errors. Several
 * interface methods answer at once with fixed empty values and make no request.
 */
package ch.evtevex.bring.offers.rest.service

import android.net.Uri
import ch.evtevex.bring.location.rest.service.BringDeviceService
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.offers.model.BonialBrochureImageResolution
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureImage
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.model.BringBrochurePage
import ch.evtevex.bring.offers.model.BringOffersCompany
import ch.evtevex.bring.offers.model.BringOffersStore
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers.BonialContentBrochuresItemResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers.BonialOffersResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers.BonialPublishersResponse
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.utils.toBringServerLocation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import kotlin.random.Random
import retrofit2.Response

/**
 * The partnerId selects the matching offers API in getBrochure, and locationFallback stands in
 * whenever no current location or geo lookup result is available.
 */
class BringBonialService(private val restBonialContentService: RetrofitBonialContentService,
                                  private val partnerId: String,
                                  private val deviceService: BringDeviceService,
                                  private val locationFallback: BringServerLocation) : BringOffersPartnerService {

    // seed for shuffling the popular brochures list
    private val seed: Long = System.currentTimeMillis()

    /**
     * Answers immediately, without a request, with a list whose title echoes the path and whose
     * other fields keep their defaults.
     */
    override fun getBrochuresForPath(currentLocation: Optional<BringGeoLocation>,
                                     path: String) =
        Single.just(
            BringBrochureList(
                id = 1,
                title = path
            )
        )

    /**
     * Returns an empty company list at once; this service never supplies companies.
     */
    override fun getCompaniesForPath(currentLocation: Optional<BringGeoLocation>,
                                     path: String): Single<List<BringOffersCompany>> =
        Single.just(emptyList())

    /**
     * Loads the first 20 popular brochures with their publishers around the resolved location and
     * wraps them in a list marked as the popular category.
     */
    override fun getPopularBrochureList(currentLocation: Optional<BringGeoLocation>): Single<BringBrochureList> {
        // An empty Optional becomes null here, so getLocation substitutes the fallback location.
        val location = getLocation(currentLocation.orElse(null))
        return restBonialContentService
            .loadForPopularBrochuresWithPublisher(
                latitude = location.latitude.toFloat(),
                longitude = location.longitude.toFloat(),
                page = 0,
                size = 20)
            .compose(filterAndMapResponse())
            .map { brochures ->
                BringBrochureList(
                    id = -1,
                    title = "",
                    brochures = brochures.shuffled(Random(seed)),
                    isPopularCategory = true,
                    loading = false
                )
            }
    }

    /**
     * Never returns null: a missing location is replaced by the fallback server location converted
     * to a geo location.
     */
    private fun getLocation(location: BringGeoLocation?): BringGeoLocation {
        return when {
            location != null -> location

            else -> locationFallback.toGeoLocation(413.0)
        }
    }

    /**
     * Ignores the company ids and answers with a fixed list without contacting the service.
     */
    override fun getFavouriteBrochures(currentLocation: Optional<BringGeoLocation>,
                                       companyIds: List<String>): Single<BringBrochureList> =
        Single.just(
            BringBrochureList(
                id = 1,
                title = ""
            )
        )

    /**
     * Drops the path and delegates to the overload that only needs location and category order.
     */
    override fun getOffersSortedByIndustry(path: String, currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>> =
        getOffersSortedByIndustry(currentLocation, categoryOrder)

    /**
     * Fetches the first 20 brochures near the resolved location; a failed HTTP status yields an
     * empty list.
     */
    override fun loadOffersForIndicator(currentLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> {
        val location = getLocation(currentLocation.orElse(null))
        return restBonialContentService
            .searchByLocation(
                location.latitude.toFloat(),
                location.longitude.toFloat(), 0, 20)
            .compose(filterAndMapResponse())
    }

    /**
     * First loads all sectors as empty brochure lists, with no sectors on an unsuccessful
     * response, sorts them by the caller's order, then fetches brochures for each sector.
     */
    override fun getOffersSortedByIndustry(currentLocation: Optional<BringGeoLocation>,
                                           categoryOrder: List<Long>): Observable<List<BringBrochureList>> =
        restBonialContentService
            .getSectors()
            .compose { upstream ->
                upstream.filter { it.isSuccessful }
                    .map { response ->
                        response.body()?.embedded?.contentSectors.orEmpty()
                            .map { sector -> BringBrochureList(id = sector.id.toLong(), title = sector.name) }
                    }
                    .defaultIfEmpty(emptyList())
            }
            // order the industries as given by the category order
            .map { industries -> industries.sortedBy { categoryOrder.indexOf(it.id) } }
            .toObservable()
            .getOffersForIndustries { industry: BringBrochureList ->
                val id = industry.id
                // The location is resolved again for every industry, so each sector query uses the
                // same current or fallback location.
                val location = getLocation(currentLocation.orElse(null))
                // Each sector is queried by its id as a string, limited to the first page of 20
                // brochures.
                restBonialContentService.getBySectorsAndLocation(
                    id.toString(),
                    latitude = location.latitude.toFloat(),
                    longitude = location.longitude.toFloat(),
                    embedPublisher = "embedPublisher",
                    page = 0,
                    size = 20)
                    .compose(filterAndMapResponse())
            }

    /**
     * No store lookup is offered; always an empty Optional.
     */
    override fun getStoreForCompanyId(companyId: String, location: Optional<BringGeoLocation>): Single<Optional<BringOffersStore>> =
        Single.just(Optional.empty())

    /**
     * The country code is not consulted; the result comes from a fresh device geo lookup converted
     * to a server location.
     */
    override fun nordaDexGeoLocationIPFallback(countryCode: String): Single<Optional<BringServerLocation>> =
        deviceService
            .performFreshGeoLookup()
            .map { lookup -> lookup.map { it.toBringServerLocation() } }
            .map {
                // A present lookup result is passed through unchanged.
                if (it.isPresent) {
                    it
                } else {
                    // no geo lookup result: use the fallback location
                    Optional.of(locationFallback)
                }
            }

    /**
     * Always answers with an empty Optional, whatever ids are passed.
     */
    override fun getFirstBrochureFromList(ids: List<String>,
                                          currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>> =
        Single.just(Optional.empty())

    /**
     * Always answers with an empty list, without a request.
     */
    override fun getBrochuresFromIdList(ids: List<String>,
                                        currentOrCachedLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> =
        Single.just(emptyList())

    /**
     * Emits an empty Optional when the response is unsuccessful or has no body; otherwise the
     * brochure, possibly with a built viewer URL.
     */
    override fun getBrochure(id: Long,
                             currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>> =
        restBonialContentService
            .getBrochure(id).filter { it.isSuccessful && it.body() != null }
            .map {
                // Finds the offers API whose profile event source equals partnerId; with no match,
                // no viewer URL is built.
                val offersApi = OffersAPI.values().firstOrNull { api -> partnerId == api.sourceForUserProfileEvent }
                // The preceding filter only lets responses with a body through, so this
                // dereference is reached only with a body.
                val response = it.body()!!
                // The publisher embedded in the brochure response is used for the publisher id and
                // name.
                val brochure = createBringBrochure(response, response.publisher)
                // A viewer URL is built only when the response lacked one and a matching offers
                // API exists; a present URL is kept as is.
                if (brochure.viewerUrl.isNullOrBlank() && offersApi != null) {
                    // The URL carries the brochure id and a tracking opt-out flag.
                    var viewerUrl = "https://www.bonial.fr/brochure-viewer/v1/BRING/$id?trackingOptOut=true"
                    if (currentOrCachedLocation.isPresent) {
                        // With a location present the coordinates are appended as lat and lng,
                        // e.g. 47.3 and 8.5 give lat=47.3&lng=8.5.
                        viewerUrl += "&lat=${currentOrCachedLocation.get().latitude}&lng=${currentOrCachedLocation.get().longitude}"
                    }
                    // The brochure is copied with only the viewer URL replaced.
                    Optional.of(brochure.copy(viewerUrl = viewerUrl))
                } else {
                    Optional.of(brochure)
                }
            }
            .defaultIfEmpty(Optional.empty())

    /**
     * Shared transformer: an unsuccessful status filters the item out and defaultIfEmpty turns
     * that into an empty list, while an error from upstream still propagates as an error.
     */
    private fun filterAndMapResponse(): (Single<Response<BonialOffersResponse>>) -> Single<List<BringBrochure>> = { upstream ->
        upstream.filter { it.isSuccessful }
            .flatMapSingle {
                // The body or its embedded section may be absent; both cases lead to an empty
                // list.
                val contentBrochures = it.body()?.embedded?.contentBrochures
                if (contentBrochures == null) {
                    Single.just(listOf())
                } else {
                    // Brochures are mapped one by one and collected in their response order.
                    Observable.fromIterable(contentBrochures)
                        .map { contentBrochure ->
                            createBringBrochure(
                                contentBrochure,
                                contentBrochure.publisher
                            )
                        }
                        .toList()
                }
            }
            .defaultIfEmpty(listOf())
    }

    /**
     * Builds a brochure with a publisher id of -1 and the name "no publisher" when the publisher
     * is missing; several fields are left empty.
     */
    private fun createBringBrochure(response: BonialContentBrochuresItemResponse, publisher: BonialPublishersResponse?): BringBrochure {
        // The content viewer link gets trackingOptOut=true appended as a query parameter; with no
        // link the viewer URL stays null.
        val link = response.links?.contentViewer?.let { Uri.parse(it.href).buildUpon().appendQueryParameter("trackingOptOut", "true").build().toString() }
        // Missing image data yields an empty image list rather than null.
        val brochureImages: BringBrochureImage.BonialBrochureImage = response.brochureImages?.mapNotNull {
                                                                                       // Sizes are expected as width x height, e.g.
                                                                                       // "600x800" gives width 600 and height 800.
                                                                                       val resolution = it.size.split("x")
                                                                                       val width = resolution[0].toIntOrNull()
                                                                                       val height = resolution[1].toIntOrNull()
                                                                                       // An image whose width or height is not an integer,
                                                                                       // such as "600xauto", is dropped.
                                                                                       if (width != null && height != null) {
                                                                                           BonialBrochureImageResolution(it.url, width, height)
                                                                                       } else {
                                                                                           null
                                                                                       }
                                                                                   }
                                                                                   ?.sortedBy { it.width }
                                                                                   ?.let { BringBrochureImage.BonialBrochureImage(it) } ?: BringBrochureImage.BonialBrochureImage(emptyList())
        // The image set is sorted by width ascending and forms the single page with no further
        // pages.
        return BringBrochure(
            response.id.toLong(),
            response.title,
            publisher?.id?.toLong() ?: -1,
            publisher?.displayName ?: "no publisher",
            null,
            response.validFrom.getMillisFromDateString(),
            response.validUntil.getMillisFromDateString(),
            BringBrochurePage(brochureImages, emptyList()),
            emptyList(),
            "",
            "",
            "",
            "",
            emptyList(),
            viewerUrl = link)
    }

}
