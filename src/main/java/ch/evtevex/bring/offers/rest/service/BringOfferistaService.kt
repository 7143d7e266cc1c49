/*
 * Connects the app's offers screens to one partner's REST API and maps its responses into
 * BringBrochureList, BringBrochure, BringOffersCompany and BringOffersStore models. Each query
 * first turns the optional location into a "latitude,longitude" parameter; without a location it
 * returns an empty or placeholder result and sends no request. Responses that are not
 * NetworkResult.Success become empty values, and some lookups also turn errors into empty values
 * through onErrorReturnItem. Tracking is separate: track posts batched events to a tracking API,
 * and sendTrackingPixel fetches a pixel URL with a basic OkHttp client.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureImage
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.model.BringBrochurePage
import ch.evtevex.bring.offers.model.BringBrochurePageClickout
import ch.evtevex.bring.offers.model.BringOffersCompany
import ch.evtevex.bring.offers.model.BringOffersStore
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaTrackingService
import ch.evtevex.bring.offers.rest.retrofit.request.offerista.BringTrackingRequest
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BringOfferistaPageResult
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochureDetailResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochuresResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.IndustriesResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * offeristaService serves all brochure, industry, company, store and city queries, deviceService
 * is used only for the IP geo lookup, and the named OkHttpClient only fetches tracking pixels.
 */
class BringOfferistaService @Inject constructor(
  @Named("serviceForSelectedOfferistaPartner") private val offeristaService: RetrofitOfferistaService,
  private val deviceService: RetrofitBringDeviceService,
  @Named("okHttpBasic") private val trackingBugOkHttpClient: OkHttpClient,
  @Named("offeristaAppVersionName") private val versionName: String,
  private val offeristaTrackingService: RetrofitOfferistaTrackingService,
) : BringOffersPartnerService {

  /**
   * Sends the queued trackings in one request; fails when the tracking API doesn't accept them, so
   * the caller keeps them queued.
   */
  fun track(trackings: List<BringBrochureTracking>): Single<String> {
    // Each tracking becomes one request item; the location provider maps to the Strategy constant
    // with exactly the same name, case included, and any other name, including an unknown
    // provider, maps to FALLBACK.
    val trackingRequests = trackings.map { tracking ->
      val strategy = BringTrackingRequest.Strategy.values().firstOrNull { it.name == tracking.location.provider }
        ?: BringTrackingRequest.Strategy.FALLBACK
      // createdAt is formatted with the shared iso8601Format, so the timestamp carries a zone
      // offset and no millis.
      BringTrackingRequest(
        tracking.type.name, tracking.objectId,
        tracking.brochurePage, tracking.duration, tracking.target,
        tracking.createdAt.toString(iso8601Format),
        tracking.trackUuid, tracking.relatedTrackUuid,
        BringTrackingRequest.TrackingLocation(tracking.location.latitude, tracking.location.longitude, strategy),
        tracking.client,
        tracking.userUuid
      )
    }
    // A successful response with a null body yields an empty string; any non-2xx status becomes an
    // HttpException error on the Single.
    return offeristaTrackingService.track(trackingRequests)
      .map { response -> if (response.isSuccessful) response.body().orEmpty() else throw HttpException(response) }
  }

  /**
   * Calls a tracking pixel of a brochure; the answer is only checked for success.
   */
  fun sendTrackingPixel(trackingPixelUrl: String): Single<okhttp3.Response> {
    // fromCallable delays the blocking execute until subscription and reports an IOException as an
    // error; the response is closed before it is emitted, so only its status and headers stay
    // usable.
    return Single.fromCallable {
      trackingBugOkHttpClient.newCall(Request.Builder().url(trackingPixelUrl).build())
        .execute()
        .also { it.close() }
    }
  }

  /**
   * Without a location this emits one empty list and never calls the industries endpoint.
   */
  override fun getOffersSortedByIndustry(currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>> {
    val geo = currentLocation.getOfferistaGeoQueryParameter() ?: return Observable.just(listOf())
    return offeristaService.getIndustries(geo).loadBrochuresForIndustries(currentLocation, categoryOrder)
  }

  /**
   * Same as the other overload, except the industries are requested under the given path.
   */
  override fun getOffersSortedByIndustry(path: String, currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>> {
    val geo = currentLocation.getOfferistaGeoQueryParameter() ?: return Observable.just(listOf())
    return offeristaService.getIndustries(path, geo).loadBrochuresForIndustries(currentLocation, categoryOrder)
  }

  /**
   * A favourites request needs at least one company id and a location; otherwise the result is a
   * placeholder list with id -1, an empty title and no brochures.
   */
  override fun getFavouriteBrochures(currentLocation: Optional<BringGeoLocation>, companyIds: List<String>): Single<BringBrochureList> {
    val offeristaGeoQueryParameter = currentLocation.getOfferistaGeoQueryParameter()
    return when {
      companyIds.isNotEmpty() && offeristaGeoQueryParameter != null -> {
        // This return exits the whole function from inside the when branch, so the Single built
        // here is the result.
        return offeristaService.getFavouriteBrochures(companyIds, offeristaGeoQueryParameter)
          .compose(filterAndMapBrochures())
          .map { it.createBrochureListForBrochures(url = RetrofitOfferistaService.getFavouriteBrochuresUrl(companyIds), featured = false) }
      }

      else -> Single.just(BringBrochureList(-1, "", listOf()))
    }
  }

  /**
   * Without a location the result is a placeholder list with id -1 built from the path, and no
   * request is sent.
   */
  override fun getBrochuresForPath(currentLocation: Optional<BringGeoLocation>, path: String): Single<BringBrochureList> {
    val geoParam = currentLocation.getOfferistaGeoQueryParameter() ?: return Single.just(BringBrochureList(-1, path))
    // Company and store data are requested inline because mapBrochure reads company.id,
    // company.title and store?.id from each offer.
    return offeristaService.getBrochuresForPath(
      path,
      geoParam,
      includeCompany = true,
      includeStore = true
    )
      .compose(filterAndMapBrochures())
      .map { it.createBrochureListForBrochures(path, false) }
  }

  /**
   * Fetches the industries once, turns each into a brochure list shell that has the industry id
   * and title, orders the shells by categoryOrder, and passes them to getOffersForIndustries with
   * a loader that fetches brochures per industry id.
   */
  private fun Single<Response<IndustriesResponse>>.loadBrochuresForIndustries(
    currentLocation: Optional<BringGeoLocation>,
    categoryOrder: List<Long>,
  ): Observable<List<BringBrochureList>> {
    // Callers already check the location, but this guard still returns a single empty emission if
    // it is absent.
    if (!currentLocation.isPresent) return Observable.just(listOf())
    // A failed industries call gives an empty category list, so no brochures are loaded for any
    // industry.
    val industriesResponse = this.mapNetworkResponse {
      result?.industries.orEmpty().map {
        // The dataPath stores the query that lists favoured brochures of this industry, with
        // company and store data included.
        BringBrochureList(
          id = it.id,
          title = it.title,
          dataPath = "offers?type=brochure&sort=favored,desc&with_company=true&with_store=true&limit=0,20&industry_id=${it.id}"
        )
      }
    }.map { networkResult ->
      val categories = (networkResult as? NetworkResult.Success)?.data.orEmpty()
      // industries missing from the requested order go to the end
      categories.sortedBy { category ->
        val position = categoryOrder.indexOf(category.id)
        // Example: with categoryOrder [7, 3] and industries 3, 5, 7, the order becomes 7, 3, 5;
        // sortedBy is stable, so several unlisted industries keep the order of the response.
        if (position == -1) Int.MAX_VALUE else position
      }
    }.toObservable()
    Timber.d("Loading brochures for industries")
    // The loader reads the location again for each category; if it is missing, that category gets
    // an empty brochure list.
    return industriesResponse.getOffersForIndustries { category: BringBrochureList ->
      val industryId = category.id
      val queryParam = currentLocation.getOfferistaGeoQueryParameter()
      if (queryParam == null) {
        Single.just(listOf())
      } else {
        offeristaService.getBrochuresForIndustries(queryParam, industryId)
          .compose(filterAndMapBrochures())
      }
    }
  }

  /**
   * Shared step for all brochure list endpoints: OffersFromBrochuresResponse extracts the offers,
   * a result that is not Success becomes an empty list, and each offer is mapped with mapBrochure.
   */
  private fun filterAndMapBrochures() = SingleTransformer<Response<BrochuresResponse>, List<BringBrochure>> { upstream ->
    upstream
      .mapNetworkResponse(OffersFromBrochuresResponse)
      .map { networkResult -> (networkResult as? NetworkResult.Success)?.data.orEmpty().map { it.mapBrochure() } }
  }

  /**
   * Lists built here have id -1 and an empty title, unlike industry lists, which carry the
   * industry's id and title; dataPath holds the given url.
   */
  private fun List<BringBrochure>.createBrochureListForBrochures(url: String, featured: Boolean) = BringBrochureList(
    -1L,
    "",
    this,
    featured,
    false,
    dataPath = url
  )

  /**
   * The indicator uses the same popular brochures that getPopularBrochureList wraps as a featured
   * list.
   */
  override fun loadOffersForIndicator(currentLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> {
    return getPopularBrochures(currentLocation)
  }

  /**
   * Resolves a location from the public IP in two calls: the device geo lookup supplies the
   * request IP, then a city search by that IP, limited to countryCode and sorted by ascending
   * distance, supplies coordinates.
   */
  override fun nordaDexGeoLocationIPFallback(countryCode: String): Single<Optional<BringServerLocation>> {
    // the public IP is the request IP that the geo lookup reports
    return deviceService.geoLookup()
      .mapNetworkResponse { this }
      .flatMap { response ->
        when (response) {
          is NetworkResult.Success -> {
            // A failed geo lookup skips the city search and yields an empty Optional.
            return@flatMap offeristaService.getCityForIP(response.data.requestIp, "0,1", countryCode, "distance,asc")
              .map {
                when {
                  // The first city in the response gives the coordinates; an empty city list gives
                  // an empty Optional, and any error in either call ends in an empty Optional
                  // through onErrorReturnItem.
                  it.result.cities.isNotEmpty() -> Optional.of(
                    BringServerLocation(
                      latitude = it.result.cities.first().latitude.toDouble(),
                      longitude = it.result.cities.first().longitude.toDouble()
                    )
                  )
                  else -> Optional.empty()
                }
              }
          }

          else -> return@flatMap Single.just(Optional.empty())
        }
      }
      .onErrorReturnItem(Optional.empty())
  }

  override fun getCompaniesForPath(currentLocation: Optional<BringGeoLocation>, path: String): Single<List<BringOffersCompany>> {
    // The elvis return inside the argument leaves the function before any request is built when
    // there is no location.
    return offeristaService.getCompaniesForPath(path, currentLocation.getOfferistaGeoQueryParameter() ?: return Single.just(listOf()))
      .mapNetworkResponse {
        // A company without a logo gets a null logo; a logo becomes a page with no clickouts.
        result.companies.map { item ->
          BringOffersCompany(
            id = item.id,
            title = item.title,
            logo = item.logo?.createBringOffersImageForTitlePage()
          )
        }
      }
      .map { (it as? NetworkResult.Success)?.data.orEmpty() }
  }

  /**
   * For example, latitude 47.37 and longitude 8.54 give "47.37,8.54"; an empty Optional gives
   * null, which every caller treats as the case with no request.
   */
  private fun Optional<BringGeoLocation>.getOfferistaGeoQueryParameter() = when {
    this.isPresent -> "${this.get().latitude},${this.get().longitude}"
    else -> null
  }

  /**
   * A successful response maps to one brochure with all its pages; a result that is not Success,
   * or any error, gives an empty Optional.
   */
  override fun getBrochure(id: Long, currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>> {
    val geo = currentOrCachedLocation.getOfferistaGeoQueryParameter() ?: return Single.just(Optional.empty())
    return offeristaService.getBrochure(id, geo)
      .mapNetworkResponse { this }
      .map handleLoadBrochureResponse@{ response ->
        when (response) {
          is NetworkResult.Success -> return@handleLoadBrochureResponse Optional.of(response.data.mapBrochure())
          else -> return@handleLoadBrochureResponse Optional.empty()
        }
      }
      .onErrorReturnItem(Optional.empty())
  }

  /**
   * Wraps the API image in a page with no clickouts; it serves as the title page directly and as
   * the base for full pages.
   */
  private fun BringOfferistaPageResult.PagesItem.Image.createBringOffersImageForTitlePage(): BringBrochurePage {
    return BringBrochurePage(
      brochureImage = BringBrochureImage.OfferistaBrochureImage(
        url = url,
        imageId = id,
        width = width,
        height = height,
        type = type
      ),
      clickOuts = listOf()
    )
  }

  /**
   * A page without an image is left out; the links of a page become its clickout areas.
   */
  private fun BringOfferistaPageResult.PagesItem.createBringBrochurePage(): BringBrochurePage? {
    // copy keeps the image and replaces the empty clickouts with one area per link, taken from its
    // url and its top, left, width and height box.
    return image?.createBringOffersImageForTitlePage()?.copy(
      clickOuts = links.map { BringBrochurePageClickout(it.url, it.top, it.left, it.width, it.height) }
    )
  }

  /**
   * The detail response carries all pages of the brochure; the first one is its title page.
   */
  private fun BrochureDetailResponse.mapBrochure(): BringBrochure {
    // Pages without an image are dropped first, so the title page is the first page that has an
    // image, and it is null when none has one.
    val pages = pageResult?.pages.orEmpty().mapNotNull { it.createBringBrochurePage() }
    // Missing tracking bugs become an empty list, and a missing variety, gender or age range
    // becomes an empty string.
    return BringBrochure(
      id = id,
      title = title,
      companyId = company.id,
      companyName = company.title,
      storeId = store?.id,
      validFrom = validFrom.getMillisFromDateString(),
      validTo = validTo.getMillisFromDateString(),
      titleBrochurePage = pages.firstOrNull(),
      trackingBugs = trackingBugs ?: emptyList(),
      href = href,
      variety = variety ?: "",
      gender = gender ?: "",
      ageRange = age_range ?: "",
      pageBrochurePages = pages
    )
  }

  /**
   * A list entry maps only the first page's image as its title page, with no page list; if that
   * first page has no image, the title page is null and later pages are not tried.
   */
  private fun BrochuresResponse.Result.OffersItem.mapBrochure(): BringBrochure {
    return BringBrochure(
      id = id,
      title = title,
      companyId = company.id,
      companyName = company.title,
      storeId = store?.id,
      validFrom = validFrom.getMillisFromDateString(),
      validTo = validTo.getMillisFromDateString(),
      titleBrochurePage = pageResult?.pages?.firstOrNull()?.image?.createBringOffersImageForTitlePage(),
      trackingBugs = trackingBugs?.filterNotNull() ?: emptyList(),
      href = this.href,
      variety = variety ?: "",
      gender = gender ?: "",
      ageRange = age_range ?: ""
    )
  }

  /**
   * Only the first offer returned for the ids is mapped; no offers, a result that is not Success,
   * or an error gives an empty Optional.
   */
  override fun getFirstBrochureFromList(ids: List<String>, currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>> {
    val geo = currentOrCachedLocation.getOfferistaGeoQueryParameter() ?: return Single.just(Optional.empty())
    return offeristaService.getBrochuresForIds(ids, geo)
      .mapNetworkResponse { this }
      .map handleBrochuresResponse@{ response ->
        when (response) {
          is NetworkResult.Success -> return@handleBrochuresResponse Optional.ofNullable(response.data.result?.offers?.firstOrNull()?.mapBrochure())
          else -> return@handleBrochuresResponse Optional.empty()
        }
      }
      .onErrorReturnItem(Optional.empty())
  }

  /**
   * Unlike filterAndMapBrochures, this does not check result.total; null offers are dropped, and
   * an error gives an empty list.
   */
  override fun getBrochuresFromIdList(ids: List<String>, currentOrCachedLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> {
    val geo = currentOrCachedLocation.getOfferistaGeoQueryParameter() ?: return Single.just(listOf())
    return offeristaService.getBrochuresForIds(ids, geo)
      .mapNetworkResponse { this }
      .map handleBrochuresResponse@{ response ->
        when (response) {
          is NetworkResult.Success -> return@handleBrochuresResponse response.data.result?.offers
            .orEmpty()
            .filterNotNull()
            .map { it.mapBrochure() }

          else -> return@handleBrochuresResponse listOf()
        }
      }
      .onErrorReturnItem(listOf())
  }

  /**
   * Only the first store's id, as a string, is used; errors from the request are not caught here
   * and reach the subscriber.
   */
  override fun getStoreForCompanyId(companyId: String, location: Optional<BringGeoLocation>): Single<Optional<BringOffersStore>> {
    val geo = location.getOfferistaGeoQueryParameter() ?: return Single.just(Optional.empty())
    return this.offeristaService.getStoreForCompany(companyId, geo)
      .mapNetworkResponse {
        // An empty store list gives an empty Optional inside the Success result.
        if (result.stores.isNotEmpty()) {
          return@mapNetworkResponse Optional.of(BringOffersStore(result.stores.first().id.toString()))
        } else {
          Optional.empty()
        }
      }
      .map { networkResult ->
        when (networkResult) {
          is NetworkResult.Success -> networkResult.data
          else -> Optional.empty()
        }
      }
  }

  /**
   * Shared by loadOffersForIndicator and getPopularBrochureList, so both return the same brochure
   * set for a location.
   */
  private fun getPopularBrochures(optional: Optional<BringGeoLocation>): Single<List<BringBrochure>> {
    val geo = optional.getOfferistaGeoQueryParameter() ?: return Single.just(listOf())
    return offeristaService.getPopularBrochures(geo)
      .compose(filterAndMapBrochures())
  }

  /**
   * This is the only list built here with featured set to true; its dataPath is the popular
   * brochures URL.
   */
  override fun getPopularBrochureList(currentLocation: Optional<BringGeoLocation>): Single<BringBrochureList> {
    return this.getPopularBrochures(currentLocation)
      .map {
        it.createBrochureListForBrochures(
          featured = true,
          url = RetrofitOfferistaService.getPopularBrochuresUrl()
        )
      }
  }

}

/**
 * Joda formatters are immutable and thread-safe, so this one instance both formats tracking
 * timestamps and parses brochure validity dates.
 */
private val iso8601Format: DateTimeFormatter = ISODateTimeFormat.dateTimeNoMillis()

/**
 * Reads an ISO 8601 date without millis (e.g. "2019-03-04T00:00:00+01:00"); null or an unreadable
 * date gives null.
 */
internal fun String?.getMillisFromDateString(): Long? =
  this?.let { runCatching { iso8601Format.parseMillis(it) }.getOrNull() }
