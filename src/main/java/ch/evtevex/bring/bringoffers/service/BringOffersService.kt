/*
 * Adapts the shared offers service to this app by turning Optional zip codes into nullable strings
 * and adding image widths taken from the device screen. Most overrides hand their work to
 * same-named overloads inherited from BaseOffersService. Brochure lists get brochureWidth,
 * companies get companyPickerWidth and single brochures get the full screen width. Industry
 * loading fetches the industry list, builds a path for each industry and then requests every
 * industry's brochures, keeping only the lists that come back.
 */
package ch.evtevex.bring.bringoffers.service

import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.utils.extensions.dip2pxF
import ch.evtevex.common.location.model.FallbackLocation
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.model.OffersIndustry
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService
import ch.evtevex.common.offers.rest.retrofit.response.IndustriesListResponse
import ch.evtevex.common.offers.rest.service.BaseOffersService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Optional
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named

/**
 * providerId is given per instance through assisted injection, while the other dependencies come
 * from the graph. deviceDimension.first is used as the screen width throughout.
 */
class BringOffersService @AssistedInject constructor(
    override val userSettings: BringUserSettings,
    override val retrofitService: RetrofitOffersService,
    override val locationFallback: FallbackLocation,
    override val offersConfigurationManager: OffersConfigurationManager,
    @Assisted override val providerId: String,
    @Named("screenSize") private val deviceDimension: Pair<Int, Int>,
    private val columnCount: Int,
    @Named("companyPickerWidth") private val companyPickerWidth: Float
) : BaseOffersService() {

    /**
     * This is the full screen width, not the column width. It is stored as a String and turned
     * back into an Int in getBrochureForId and getBrochureForHeroBanner.
     */
    private val imageWidth: String = deviceDimension.first.toString()

    // Screen width minus the side margins and column spacing, split across the columns
    val brochureWidth: Int by lazy {
        ((deviceDimension.first - 16.dip2pxF() * 2 - columnCount * 4.dip2pxF()) / columnCount).toInt()
    }

    override fun getPopularBrochures(
        location: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<BrochureList>>> {
        // The path is fixed to this instance's providerId and capped at 100 results. It goes
        // through this class's getBrochuresForPath override, so the zip code is unwrapped and
        // brochureWidth is added there.
        return getBrochuresForPath("v1/offers/?providerId=$providerId&limit=100", location, zipCode)
    }

    override fun getRecommendedBrochures(
        location: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Observable<NetworkResult<Optional<BrochureList>>> {
        // orElseGet { null } turns an empty zip Optional into null for the inherited overload. For
        // example, if 16.dip2pxF() were 48 and 4.dip2pxF() were 12, a 1080 screen with 2 columns
        // gives brochureWidth (1080 - 96 - 24) / 2 = 480.
        return getBrochureAutoOpen(location, zipCode.orElseGet { null }, brochureWidth)
    }

    override fun getFavouriteBrochuresForPath(
        path: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<BrochureList> {
        // The call has a nullable zip and an extra width argument, so it resolves to the inherited
        // overload and does not call this override again.
        return getFavouriteBrochuresForPath(
            path,
            currentLocation,
            zipCode.orElseGet { null },
            brochureWidth
        )
    }

    override fun getBrochuresForPath(
        path: String?,
        location: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<BrochureList>>> {
        return getBrochuresForPath(
            path,
            location,
            zipCode.orElseGet { null },
            brochureWidth
        )
    }

    /**
     * Company requests use the picker width truncated to an Int instead of the brochure column
     * width.
     */
    override fun getCompaniesForPath(
        path: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ) = getCompaniesForPath(
        path,
        currentLocation,
        zipCode.orElseGet { null },
        companyPickerWidth.toInt()
    )

    override fun getIndustriesForPath(
        path: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Observable<List<BrochureList>> {
        // A null industries field in the response body becomes an empty list, so result.data on
        // success is never null.
        return retrofitService.getIndustriesForPath(path, currentLocation.getLatitude(), currentLocation.getLongitude(), zipCode.orElseGet { null })
            .mapNetworkResponse { industries ?: emptyList() }
            .toObservable()
            .flatMap { result ->
                if (result is NetworkResult.Success) {
                    // Only industries with an identifier can be queried for brochures
                    val industries = result.data.mapNotNull { industry ->
                        industry.identifier?.let { identifier ->
                            val industryPath = "v1/offers/?providerId=${industry.providerId}&imageWidth=$brochureWidth&industryId=${industry.identifier}"
                            // The industry's title falls back to an empty string. industryPath
                            // does not drive the brochure request; it is only kept as the dataPath
                            // of the BrochureList built later.
                            OffersIndustry(
                                industry.title ?: "",
                                industryPath,
                                identifier
                            )
                        }
                    }
                    // A successful response with no usable industries still emits exactly one
                    // empty list, because toList completes over an empty source.
                    fetchBrochuresForIndustries(industries, currentLocation, zipCode)
                } else {
                    // A failed industry request is not passed on as an error. It becomes a single
                    // empty list.
                    Observable.just(emptyList<BrochureList>())
                }
            }
    }

    private fun fetchBrochuresForIndustries(
        industries: List<OffersIndustry>,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Observable<List<BrochureList>> {
        // flatMap merges the per-industry requests, so the order of the collected lists follows
        // completion order, not industry order. toList emits only after every request finishes,
        // and an error from any one of them fails the whole result.
        return Observable.fromIterable(industries)
            .flatMap { industry -> getBrochuresForIndustryId(industry, currentLocation, zipCode) }
            .toList()
            .map { result -> result.mapNotNull { if (it.isPresent) it.get() else null } }
            .toObservable()
    }

    private fun getBrochuresForIndustryId(
        industry: OffersIndustry,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Observable<Optional<BrochureList>> {
        // Brochures are fetched by industry identifier with brochureWidth. A failure or an empty
        // response becomes Optional.empty, which fetchBrochuresForIndustries then drops.
        return getBrochuresForIndustry(
            industry.identifier,
            currentLocation,
            zipCode.orElseGet { null },
            brochureWidth
        )
            .doOnSuccess { Timber.d("Loaded brochures for category ${industry.title}") }
            .map { result ->
                if (result is NetworkResult.Success && result.data.isPresent) {
                    // Only the brochures are taken from the response. The title and dataPath come
                    // from the industry built in getIndustriesForPath.
                    Optional.of(BrochureList(industry.title, result.data.get().brochures, industry.dataPath))
                } else {
                    Optional.empty()
                }
            }
            .toObservable()
    }

    override fun getIndustries(industriesPath: String): Observable<List<Industry>> {
        // A success holding an empty Optional, a Failure and a stream error all end as an empty
        // list, so subscribers never get onError from this chain.
        return getIndustryList(industriesPath)
            .toObservable()
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> result.data.map { mapToIndustries(it) }.orElse(emptyList())
                    is NetworkResult.Failure -> emptyList()
                }
            }
            .onErrorReturn {
                Timber.e(it, "Error in getIndustries")
                emptyList()
            }
    }

    // Industries without an identifier for their source are skipped
    private fun mapToIndustries(response: IndustriesListResponse): List<Industry> {
        // An entry is kept when its source maps to OFFERISTA, or else when brn is non-null. For
        // example, a non-OFFERISTA entry with a null brn is dropped. A null industries list
        // returns an empty list.
        return response.industries
            ?.mapNotNull { industry ->
                Industry(
                    industry.id,
                    industry.brn,
                    industry.providerId,
                    industry.source?.toOffersSource(),
                    industry.title
                ).takeIf { it.source == OffersSource.OFFERISTA || it.brn != null }
            }
            ?: emptyList()
    }

    override fun getBrochuresForBadgeIndicator(
        offersConfiguration: Optional<OffersConfiguration>,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<List<Brochure>> {
        // The badge reuses the popular-brochures request. It returns that list's brochures, or an
        // empty list when the result is not a Success or holds no list.
        return getPopularBrochures(currentLocation, zipCode)
            .map { result: NetworkResult<Optional<BrochureList>> ->
                if (result is NetworkResult.Success && result.data.isPresent) {
                    result.data.get().brochures
                } else {
                    emptyList()
                }
            }
    }

    override fun getBrochureForId(
        brochureIdentifier: String,
        providerId: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<Brochure>>> {
        // The providerId parameter is passed through, not the instance field. The width is the
        // full screen width rather than brochureWidth.
        return getBrochureForId(
            brochureIdentifier,
            providerId,
            currentLocation,
            zipCode.orElseGet { null },
            imageWidth.toInt()
        )
    }

    override fun getBrochureForHeroBanner(
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>,
        brochureIdentifiers: List<String>
    ): Single<Optional<Brochure>> {
        // The identifier list and the full screen width are handed to the inherited method, which
        // decides which brochure, if any, is returned.
        return getFirstBrochureFormList(
            currentLocation,
            zipCode.orElseGet { null },
            imageWidth.toInt(),
            brochureIdentifiers
        )
    }
}
