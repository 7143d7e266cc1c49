/*
 * Turns offers REST responses into app models. Each request method calls RetrofitOffersService
 * with the location split into latitude and longitude strings by getLatitude and getLongitude. It
 * then hands the Retrofit response to one of the small mapper objects in this package. Those
 * objects check the HTTP status and call back into mapBrochure or mapBrochureList, which are where
 * brochure, page, discount and store fields get their defaults and are filtered and clamped.
 * Subclasses supply the Retrofit service, the configuration manager and the fallback location, and
 * providerId serves as the default for responses that carry none.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.android.common.offer.BrochurePageClickout
import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.getMillisFromDateString
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.model.FallbackLocation
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureCapability
import ch.evtevex.common.offers.model.BrochureImage
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochurePage
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.offers.model.OffersCompany
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.StoreAddress
import ch.evtevex.common.offers.model.StoreHours
import ch.evtevex.common.offers.model.StoreTime
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService
import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import ch.evtevex.common.offers.rest.retrofit.response.IndustriesListResponse
import ch.evtevex.common.offers.rest.retrofit.response.StoreResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber
import java.util.Optional

/**
 * Shared request and mapping logic of the offers provider services: the requests against
 * [RetrofitOffersService], the mapping of brochures, brochure lists and companies, and the
 * location helpers. A provider service passes its zip code (or null) and the image width it wants.
 */
abstract class BaseOffersService : OffersService {

	abstract val userSettings: UserSettings

	/**
	 * Every request method here goes through this instance, and so do the loaders and mappers that
	 * run inside with(service).
	 */
	abstract val retrofitService: RetrofitOffersService

	/**
	 * Only getBrochureAutoOpen reads this manager, and it takes just the first synced
	 * configuration from it.
	 */
	abstract val offersConfigurationManager: OffersConfigurationManager

	/**
	 * Location sent when the caller has none.
	 */
	abstract val locationFallback: FallbackLocation

	/**
	 * Loads the brochure list for a server path and never emits an error, because request failures
	 * are logged and then turned into a Failure by PathErrorMapper.
	 */
	fun getBrochuresForPath(path: String?, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<NetworkResult<Optional<BrochureList>>> {
		// A null or empty path sends no request. The result is an immediate success holding an
		// empty Optional, which BrochureListMerger treats as a missing list rather than a failure.
		if (path.isNullOrEmpty()) {
			return Single.just(NetworkResult.Success(Optional.empty()))
		}
		// The coordinates are sent as strings. An empty location Optional falls back to
		// locationFallback inside getLatitude and getLongitude.
		return retrofitService.getBrochuresForPath(
			path,
			imageWidth,
			location.getLatitude(),
			location.getLongitude(),
			zipCode
		)
			.flatMap<NetworkResult<Optional<BrochureList>>> {
				// The raw OkHttp response carries the real status code. isSuccessful is true only
				// for 200 to 299, so a 404 or a 500 enters the error branch below, while 301 and
				// 302 skip it.
				val rawResponse = it.raw()

				// 301 and 302 are not treated as HTTP errors
				if (!rawResponse.isSuccessful && rawResponse.code !in 301..302) {
					// A null or blank error body is not parsed, and parsedErrorBody stays null.
					val errorBodyString = it.errorBody()?.string()
					val parsedErrorBody =
						if (errorBodyString.isNotNullOrBlank()) {
							Timber.e("Parsing error body %s", errorBodyString)
							// runCatching turns malformed JSON into null instead of an exception,
							// so the HttpError below still carries the status code and the
							// message.
							runCatching { GSON.fromJson(errorBodyString, BringErrorResponse::class.java) }.getOrNull()
						} else {
							null
						}
					Timber.e("Parsed error body %s", parsedErrorBody)

					// The HTTP error is returned as a value, not thrown. The doOnError and
					// onErrorReturn steps below therefore see only exceptions from the request
					// itself or from mapping the body.
					return@flatMap Single.just(NetworkResult.Failure.HttpError(rawResponse.code, rawResponse.message, parsedErrorBody, it))
				}

				// Retrofit fills body() only for 2xx responses, so 301, 302 and an empty 204 end
				// in the no-body failure.
				val body = it.body()
				if (body != null) {
					// The request path is passed on and stored as the list's brochuresPath.
					Single.just(NetworkResult.Success(Optional.of(mapBrochureList(body, path))))
				} else {
					Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
				}
			}
			.doOnError(PathErrorLogger)
			.onErrorReturn(PathErrorMapper)
	}

	/**
	 * The brochures the viewer opens on its own: the brochures listed in the configuration's
	 * autoOpenBrochures merged with the list at its fallbackPath. Waits for the first synced
	 * configuration and emits once.
	 */
	fun getBrochureAutoOpen(location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Observable<NetworkResult<Optional<BrochureList>>> =
		offersConfigurationManager.observeForOffersConfigurationSync()
			.take(1)
			.flatMap(AutoOpenBrochuresMapper(this, location, zipCode, imageWidth))

	/**
	 * The brochures of the user's favourite companies at [path]. A failure gives an empty list.
	 */
	fun getFavouriteBrochuresForPath(path: String, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<BrochureList> =
		retrofitService.getFavouriteBrochuresForPath(path, location.getLatitude(), location.getLongitude(), zipCode, imageWidth)
			.mapNetworkResponse(BrochureListMapper(this, path))
			.map(FavouriteBrochuresMapper)

	/**
	 * The companies listed at [path], with logos in [imageWidth].
	 */
	fun getCompaniesForPath(path: String, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<NetworkResult<List<OffersCompany>>> =
		retrofitService.getCompaniesListForPath(path, location.getLatitude(), location.getLongitude(), zipCode, imageWidth)
			.mapNetworkResponse(CompanyListMapper(this))

	/**
	 * The brochures of one industry. An empty 204 is an empty success; errors become failures.
	 */
	fun getBrochuresForIndustry(industryId: String, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<NetworkResult<Optional<BrochureList>>> =
		retrofitService.getBrochuresForIndustryId(providerId, imageWidth, industryId, location.getLatitude(), location.getLongitude(), zipCode)
			.flatMap(IndustryBrochuresMapper(Optional.empty(), this))
			.doOnError(IndustryBrochuresErrorLogger)
			.onErrorReturn(IndustryBrochuresErrorMapper)

	/**
	 * The raw industries list at [industriesPath], requested without location. An empty 204 is an
	 * empty success; errors become failures.
	 */
	fun getIndustryList(industriesPath: String): Single<NetworkResult<Optional<IndustriesListResponse>>> =
		retrofitService.getIndustriesForPath(industriesPath, null, null, null)
			.flatMap(IndustryListMapper(Optional.empty()))
			.doOnError(IndustryListErrorLogger)
			.onErrorReturn(IndustryListErrorMapper)

	/**
	 * One brochure of [providerId]. A brochure that does not map gives an empty success.
	 */
	fun getBrochureForId(brochureIdentifier: String, providerId: String, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<NetworkResult<Optional<Brochure>>> =
		retrofitService.getBrochure(brochureIdentifier, location.getLatitude(), location.getLongitude(), zipCode, imageWidth, providerId)
			.flatMap(BrochureForIdMapper(this))
			.onErrorReturn(BrochureErrorMapper)

	/**
	 * Loads the brochures one after the other and returns the first one that exists, so the first
	 * id in [brochureIdentifiers] that is still available wins. Never fails.
	 */
	fun getFirstBrochureFormList(location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int, brochureIdentifiers: List<String>): Single<Optional<Brochure>> =
		Observable.fromIterable(brochureIdentifiers)
			.concatMapSingle(FirstBrochureLoader(this, location, zipCode, imageWidth))
			.toList()
			.map(FirstPresentOptional)

	/**
	 * An empty location falls back to [locationFallback] and logs an error. The value is returned
	 * as a string for the request parameters.
	 */
	fun Optional<GeoLocation>.getLatitude(): String = map { it.latitude.toString() }
		.orElseGet {
			// should never happen
			Timber.e("Location Fallback for latitude used -> should never happen")
			// orElseGet runs this block only when the Optional is empty, so the fallback and the
			// log entry happen only without a location.
			locationFallback.latitude.toString()
		}

	/**
	 * This uses the same fallback as getLatitude. Each call logs on its own, so a request made
	 * without a location writes two log entries, one for each coordinate.
	 */
	fun Optional<GeoLocation>.getLongitude(): String = map { it.longitude.toString() }
		.orElseGet {
			// should never happen
			Timber.e("Location fallback for longitude used -> should never happen")
			locationFallback.longitude.toString()
		}

	/**
	 * Returns null when isValidBrochureResponse rejects the response. Callers either drop that
	 * null (mapBrochureList) or turn it into an empty Optional (BrochureForIdMapper,
	 * FirstBrochureMapper). Missing texts become empty strings, missing image sizes and page
	 * numbers become 0, and a missing source becomes OffersSource.UNKNOWN.
	 */
	fun mapBrochure(brochureResponse: BrochureResponse): Brochure? {
		if (!brochureResponse.isValidBrochureResponse()) {
			return null
		}

		// The cover is built from the first page only, and only when that page has an image. It
		// gets that page's number as imageId, or 0 if there is none, and it has no clickouts or
		// discounts. Example: a first page with number 3 gives a cover whose imageId is 3.
		val coverPage = brochureResponse.pages?.firstOrNull()?.let {
			it.image?.let { image ->
				BrochurePage(
					BrochureImage(
						imageId = brochureResponse.pages.first().number?.toLong() ?: 0,
						url = image.imageUrl!!,
						width = image.width ?: 0,
						height = image.height ?: 0
					),
					emptyList(),
					emptyList()
				)
			}
		}

		// The response's providerId wins, with the service's own as fallback. A store is attached
		// only when it has both identifier and companyIdentifier, and its source defaults to
		// OffersSource.BRING, whereas the brochure's source defaults to UNKNOWN.
		return Brochure(
			identifier = brochureResponse.identifier!!,
			title = brochureResponse.title.orEmpty(),
			companyIdentifier = brochureResponse.company?.companyIdentifier.orEmpty(),
			companyName = brochureResponse.company?.title.orEmpty(),
			storeIdentifier = brochureResponse.store?.identifier,
			validFrom = brochureResponse.activeFrom
				.getMillisFromDateString(),
			validTo = brochureResponse.activeTo
				.getMillisFromDateString(),
			providerId = brochureResponse.providerId ?: providerId,
			titleBrochurePage = coverPage,
			pageBrochurePages = brochureResponse.pages!!.mapNotNullTo(ArrayList()) {
				// Pages without an image URL are dropped, so positions in pageBrochurePages need
				// not match page numbers. Within a kept page, linkouts without a URL are skipped
				// and missing linkout geometry becomes 0.
				if (it.image?.imageUrl != null) {
					BrochurePage(
						brochureImage = BrochureImage(
							imageId = it.number?.toLong() ?: 0,
							url = it.image.imageUrl,
							width = it.image.width ?: 0,
							height = it.image.height ?: 0
						),
						clickOuts = it.linkouts?.mapNotNull { linkout ->
							BrochurePageClickout(
								url = linkout.linkoutUrl ?: return@mapNotNull null,
								top = linkout.top ?: 0f,
								left = linkout.left ?: 0f,
								width = linkout.width ?: 0f,
								height = linkout.height ?: 0f,
							)
						} ?: emptyList(),
						discounts = it.discounts
							?.mapNotNull { discount ->
								when {
									// The checks run in this order, and the first one that fails
									// logs a warning and drops the discount: uuid, name,
									// newItemId, coordinates, then a positive width and height.
									// Example: a discount with a uuid, a blank name and no
									// newItemId is reported only for its missing name.
									discount.discountUuid.isNullOrBlank() -> {
										Timber.w("Add2List: Skipping discount '${discount.name ?: "unknown"}' \u2014 missing or blank discountUuid")
										null
									}
									discount.name.isNullOrBlank() -> {
										Timber.w("Add2List: Skipping discount ${discount.discountUuid} with missing name")
										null
									}
									discount.newItemId.isNullOrBlank() -> {
										Timber.w("Add2List: Skipping discount ${discount.discountUuid} (${discount.name}) with missing newItemId")
										null
									}
									discount.coordinates == null -> {
										Timber.w("Add2List: Skipping discount ${discount.discountUuid} (${discount.name}) with missing coordinates")
										null
									}
									// Width and height must be present and above 0, so a size of 0
									// or less drops the discount. Values above 1 pass this check
									// and are clamped further down.
									discount.coordinates.width == null || discount.coordinates.width <= 0f || discount.coordinates.height == null || discount.coordinates.height <= 0f -> {
										Timber.w("Add2List: Skipping discount ${discount.discountUuid} (${discount.name}) with invalid dimensions: ${discount.coordinates.width}x${discount.coordinates.height}")
										null
									}
									else -> with(discount.coordinates) {
										// Blank optional texts become null, currency defaults to
										// CHF and price to 0. The four coordinates are relative
										// values, clamped to 0..1, and a warning is logged
										// whenever clamping changes a value.
										BrochureDiscount(
											discountUuid = discount.discountUuid,
											name = discount.name,
											description = discount.description?.takeIf {
												it.isNotBlank()
											},
											currency = discount.currency ?: "CHF",
											price = discount.price ?: 0,
											oldPrice = discount.oldPrice,
											discountText = discount.discount?.takeIf {
												it.isNotBlank()
												                 },
											activeFrom = discount.activeFrom.getMillisFromDateString(),
											activeTo = discount.activeTo.getMillisFromDateString(),
											newItemId = discount.newItemId,
											newItemIcon = discount.newItemIcon?.takeIf {
												it.isNotBlank()
											},
											newItemSpec = discount.newItemSpec?.takeIf {
												it.isNotBlank()
												                },
											newItemSection = discount.newItemSection?.takeIf {
												it.isNotBlank()
												                },
											imageUrl = discount.imageUrl?.takeIf {
												it.isNotBlank()
												                 },
											highlight = discount.highlight?.toDiscountHighlight(),
											top = (top ?: 0f).coerceIn(0f, 1f)
												.let { coerced ->
													if (coerced != top) Timber.w("Add2List: Coordinate 'top' out of bounds for ${discount.discountUuid} (${discount.name}): ${top}, coerced to $coerced")
													// Example: a top of 1.3 becomes 1.0 and a top of
													// -0.2 becomes 0.0, and both log a warning. A
													// missing top becomes 0 and is logged as well,
													// because 0 is compared against null.
													coerced
												},
											left = (left ?: 0f).coerceIn(0f, 1f)
												.let { coerced ->
													if (coerced != left) Timber.w("Add2List: Coordinate 'left' out of bounds for ${discount.discountUuid} (${discount.name}): ${left}, coerced to $coerced")
													coerced
												},
											width = width!!.coerceIn(0f, 1f)
												.let { coerced ->
													if (coerced != width) Timber.w("Add2List: Coordinate 'width' out of bounds for ${discount.discountUuid} (${discount.name}): ${width}, coerced to $coerced")
													// width!! holds because the check above already
													// rejected a null width. A width of 1.4 is stored as
													// 1.0.
													coerced
												},
											height = height!!.coerceIn(0f, 1f)
												.let { coerced ->
													if (coerced != height) Timber.w("Add2List: Coordinate 'height' out of bounds for ${discount.discountUuid} (${discount.name}): ${height}, coerced to $coerced")
													// Clamped the same way as width, and non-null for
													// the same reason.
													coerced
												}
										)
									}
								}
							} ?: emptyList(),
					)
				} else null
			},
			store = brochureResponse.store?.takeIf { it.identifier != null && it.companyIdentifier != null }?.let { it: StoreResponse ->
				Store(
					storeIdentifier = it.identifier!!,
					companyIdentifier = it.companyIdentifier!!,
					providerId = it.providerId ?: providerId,
					source = brochureResponse.store?.source?.toOffersSource() ?: OffersSource.BRING,
					title = it.title,
					logoUrl = it.logoUrl,
					address = it.address?.let {
						// The address is kept only when the store response has one, and its fields
						// are copied unchanged.
						StoreAddress(
							street = it.street,
							streetNumber = it.streetNumber,
							zipCode = it.zipCode,
							city = it.city
						)
					},
					latitude = it.latitude,
					longitude = it.longitude,
					website = it.website,
					email = it.email,
					phone = it.phone,
					openingHours = it.openingHours
						.mapTo(ArrayList()) {
							// Opening hours keep the response order, with one StoreHours for each
							// weekday entry and one StoreTime for each from/to pair.
							StoreHours(
								it.weekday,
								it.times
									.mapTo(ArrayList()) {
										StoreTime(
											it.from,
											it.to
										)
									}
							)
						}
				)
			},
			source = brochureResponse.source?.toOffersSource() ?: OffersSource.UNKNOWN,
			industry = brochureResponse.industry?.let {
				// The industry is copied field by field. Unlike the brochure and the store, its
				// source stays null when the response has none.
				Industry(
					id = it.id,
					brn = it.brn,
					providerId = it.providerId,
					source = it.source?.toOffersSource(),
					title = it.title
				)
			},
			tracking = brochureResponse.tracking,
			capabilities = brochureResponse.capabilities?.mapNotNull { capability ->
				when (capability) {
					"ADD_TO_LIST" -> BrochureCapability.entries.firstOrNull()
					else -> null
				}
			},
		)
	}

	/**
	 * Invalid brochures are dropped without a log entry, and a null offers list gives an empty
	 * list. The title is always set to an empty string here.
	 */
	fun mapBrochureList(brochureList: BrochureListResponse, path: String?): BrochureList = BrochureList(
		"",
		brochureList.offers?.mapNotNull { mapBrochure(it) } ?: emptyList(),
		brochuresPath = path
	)
}
