package ch.evtevex.common.offers.rest.service

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.android.common.offer.BrochurePageClickout
import ch.evtevex.bring.bringoffers.service.BringOffersService
import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.getMillisFromDateString
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureCapability
import ch.evtevex.common.offers.model.BrochureImage
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochurePage
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.StoreAddress
import ch.evtevex.common.offers.model.StoreHours
import ch.evtevex.common.offers.model.StoreTime
import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import ch.evtevex.common.offers.rest.retrofit.response.StoreResponse
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Optional

/**
 * Shared mapping and utility logic for offer services.
 * Contains the common mapping methods (Brochure, BrochureList) and location helpers.
 */
abstract class BaseOffersService : OffersService {

	/**
	 * Loads the brochure list for a server path and never emits an error, because request failures
	 * are logged and then turned into a Failure by PathErrorMapper. This method and the location
	 * helpers require this object to be a BringOffersService, because they cast to it.
	 */
	fun getBrochuresForPath(path: String?, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<NetworkResult<Optional<BrochureList>>> {
		// With no path there is nothing to fetch, so this succeeds with an empty Optional and
		// makes no request.
		if (path.isNullOrEmpty()) {
			return Single.just(NetworkResult.Success(Optional.empty()))
		}
		return (this as BringOffersService).run {
			retrofitService.getBrochuresForPath(
				path,
				imageWidth,
				getLatitude(location),
				getLongitude(location),
				zipCode
			)
				.flatMap {
					val rawResponse = it.raw()

					// 301 and 302 are not treated as HTTP errors
					if (!rawResponse.isSuccessful && rawResponse.code !in 301..302) {
						// Reading the error body consumes it, so it is read once here and the
						// string is reused for logging and parsing.
						val errorBodyString = it.errorBody()?.string()
						val parsedErrorBody =
							if (errorBodyString.isNotNullOrBlank()) {
								Timber
									.e("Parsing error body %s", errorBodyString)
								// A body that does not parse as BringErrorResponse becomes null
								// instead of an exception, so the HTTP error is still reported.
								runCatching {
									GSON
										.fromJson(
											errorBodyString,
											BringErrorResponse::class.java
										)
								}
									.getOrNull()
							} else {
								null
							}
						Timber.e("Parsed error body %s", parsedErrorBody)

						return@flatMap Single.just(NetworkResult.Failure.HttpError(rawResponse.code, rawResponse.message, parsedErrorBody, it))
					}

					when {
						// Retrofit fills body() only for 2xx responses, so 301 and 302 end in the
						// no-body failure below.
						it.body() != null       ->
							Single.just(
								NetworkResult
									.Success(
										Optional
											.of(
												mapBrochureList(
													it.body()!!,
													path
												)
											)
									)
							)

						// There is no 204 default here, so an empty 204 fails the same way as any
						// other missing body.
						rawResponse.code == 204 -> Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))

						else                  -> Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
					}
				}
				.doOnError(PathErrorLogger)
				.onErrorReturn(
					PathErrorMapper )

		}
	}

	/**
	 * An empty location falls back to the service's locationFallback and logs an error. The value
	 * is returned as a string for the request parameters.
	 */
	fun getLatitude(location: Optional<GeoLocation>): String = location
		.map {
			it.latitude
				.toString()
		}
		.orElseGet {
			// should never happen
			Timber.e("Location Fallback for latitude used -> should never happen")
			with(this as BringOffersService) { locationFallback.latitude.toString() }
		}

	/**
	 * Uses the same fallback as getLatitude, so both coordinates come from the same source.
	 */
	fun getLongitude(location: Optional<GeoLocation>): String = location
		.map {
			it.longitude
				.toString()
		}
		.orElseGet {
			// should never happen
			Timber.e("Location fallback for longitude used -> should never happen")
			with(this as BringOffersService) { locationFallback.longitude.toString() }
		}

	/**
	 * Returns null when isValidBrochureResponse rejects the response. The !! on identifier and
	 * pages rely on that check having passed.
	 */
	fun mapBrochure(brochureResponse: BrochureResponse): Brochure? {
		if (!brochureResponse.isValidBrochureResponse()) {
			return null
		}

		// The cover is the first page, but only if that page has an image. Its number, width and
		// height default to 0, and it carries no clickouts or discounts.
		val coverPage = brochureResponse.pages?.firstOrNull()?.let {
			it.image?.let { image ->
				BrochurePage(
					BrochureImage(
						id = brochureResponse.pages!!.first().number?.toLong() ?: 0,
						imageUrl = image.imageUrl!!,
						width = image.width ?: 0,
						height = image.height ?: 0
					),
					emptyList(),
					emptyList()
				)
			}
		}

		// Defaults: providerId comes from the service, store source is BRING and brochure source
		// is UNKNOWN. A store without identifier or companyIdentifier is dropped. Only
		// "ADD_TO_LIST" maps to a capability, the first BrochureCapability entry; other values are
		// dropped, and a null list stays null.
		return Brochure(
			identifier = brochureResponse.identifier!!,
			title = brochureResponse.title.orEmpty(),
			companyIdentifier = brochureResponse.company?.companyIdentifier.orEmpty(),
			companyTitle = brochureResponse.company?.title.orEmpty(),
			storeIdentifier = brochureResponse.store?.identifier,
			activeFrom = brochureResponse.activeFrom
				.getMillisFromDateString(),
			activeUntil = brochureResponse.activeTo
				.getMillisFromDateString(),
			providerId = brochureResponse.providerId ?: (this as BringOffersService).providerId,
			coverPage = coverPage,
			pages = brochureResponse.pages!!.mapNotNull {
				// Pages without an image URL are dropped, so the result can have fewer pages than
				// the response and page ids can have gaps. Clickouts without a URL are dropped,
				// and missing clickout geometry becomes 0.
				if (it.image?.imageUrl != null) {
					BrochurePage(
						image = BrochureImage(
							id = it.number?.toLong() ?: 0,
							imageUrl = it.image!!.imageUrl!!,
							width = it.image!!.width ?: 0,
							height = it.image!!.height ?: 0
						),
						clickouts = it.linkouts?.mapNotNull { linkout ->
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
									// The rules are checked in this order, and the first one that
									// fails skips only this discount with a warning; the page
									// itself is kept.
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
									// A discount region needs a positive width and height. Top and
									// left may be missing and default to 0.
									discount.coordinates.width == null || discount.coordinates.width <= 0f || discount.coordinates.height == null || discount.coordinates.height <= 0f -> {
										Timber.w("Add2List: Skipping discount ${discount.discountUuid} (${discount.name}) with invalid dimensions: ${discount.coordinates.width}x${discount.coordinates.height}")
										null
									}
									else -> with(discount.coordinates) {
										// Blank optional strings become null, currency defaults to
										// "CHF" and price to 0. Coordinates are clamped to 0..1
										// and logged when changed, e.g. top 1.2 becomes 1.0. A
										// missing top or left also logs, since 0 differs from
										// null. width!! and height!! cannot throw, because the
										// branch above rejects null.
										BrochureDiscount(
											id = discount.discountUuid,
											name = discount.name,
											description = discount.description?.takeIf {
												it.isNotBlank()
											},
											currency = discount.currency ?: "CHF",
											price = discount.price ?: 0,
											oldPrice = discount.oldPrice,
											discount = discount.discount?.takeIf {
												it.isNotBlank()
												                 },
											activeFrom = discount.activeFrom.getMillisFromDateString(),
											activeUntil = discount.activeTo.getMillisFromDateString(),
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
													coerced
												},
											height = height!!.coerceIn(0f, 1f)
												.let { coerced ->
													if (coerced != height) Timber.w("Add2List: Coordinate 'height' out of bounds for ${discount.discountUuid} (${discount.name}): ${height}, coerced to $coerced")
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
					identifier = it.identifier!!,
					companyIdentifier = it.companyIdentifier!!,
					providerId = it.providerId ?: (this as BringOffersService).providerId,
					source = brochureResponse.store?.source?.toOffersSource() ?: OffersSource.BRING,
					title = it.title,
					logoUrl = it.logoUrl,
					address = it.address?.let {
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
						.map {
							StoreHours(
								it.weekday,
								it.times
									.map {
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
	 * The title is always empty, invalid brochures are dropped, and a null offers list gives an
	 * empty list. The path becomes brochuresPath.
	 */
	fun mapBrochureList(brochureList: BrochureListResponse, path: String?): BrochureList = BrochureList(
		"",
		brochureList.offers?.mapNotNull { mapBrochure(it) } ?: emptyList(),
		brochuresPath = path
	)
}
