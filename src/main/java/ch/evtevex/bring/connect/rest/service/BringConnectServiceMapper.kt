/*
 * Converts the Bring Connect REST layer's response objects into the app's shop model types, and
 * model objects back into request bodies. Each top-level function handles one endpoint payload and
 * shares helpers for products, cost information, attributes, addresses and loyalties, so one
 * response field is read the same way everywhere. Most helpers turn missing fields into defaults:
 * `orZero` for numbers, empty strings and empty lists. Entries that lack fields the model needs
 * are dropped with `mapNotNull` instead of failing. The functions keep no state of their own and
 * can be called in any order.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectBasket
import ch.evtevex.bring.connect.model.BringConnectBasketCheckoutCostInformation
import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.model.BringConnectLoyalty
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.BringConnectOrderDetail
import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.BringConnectTransfer
import ch.evtevex.bring.connect.model.BringConnectUser
import ch.evtevex.bring.connect.model.BringProductAttribute
import ch.evtevex.bring.connect.model.ConnectActivator
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.model.ConnectCheckoutShippingInformation
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.FavouriteType
import ch.evtevex.bring.connect.model.NotAvailableItem
import ch.evtevex.bring.connect.model.PredictionMapping
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.model.RecommendationsProductMapping
import ch.evtevex.bring.connect.model.Unit
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectAddressRequest
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectCostInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectPaymentInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectShippingInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectCheckoutProductRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectOrderProductRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectOrderRequest
import ch.evtevex.bring.connect.rest.retrofit.request.ConnectMappingItemRequest
import ch.evtevex.bring.connect.rest.retrofit.response.ActivatorContentResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectActivatorResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectBasketCheckoutProductResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectBasketResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectCategoryOverviewResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectCheckoutResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectDeliverySlotsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectLoyaltyResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderDetailResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderHistoryResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectProductDetailsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectRecommendationsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectSearchResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectShippingAddressResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectStorefrontResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectTransferResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectUserResponse
import ch.evtevex.bring.connect.rest.retrofit.response.ConnectMappingResponse
import ch.evtevex.bring.connect.rest.retrofit.response.ConnectProductResponse
import ch.evtevex.bring.connect.rest.retrofit.response.ItemProductMappingResponse
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.gson.BringGsonModule
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.extensions.greaterThan
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orZero

import java.util.Currency
import java.util.Locale

import org.joda.time.DateTime

/**
 * Base Gson instance from `BringGsonModule`, created once when this top-level property is first
 * initialized.
 */
private val gsonInitialized = BringGsonModule.providesBaseGson()

/**
 * Builds one delivery day per date key, with its hours sorted by the hour key as a string and the
 * days sorted by parsed `DateTime`; a date string that `DateTime` cannot parse throws. Hours
 * without a start or end time are skipped. Slots without a start, end or status are skipped, and a
 * missing price becomes 0.0. The two `sortedBy` calls are stable, so slots end up ordered by end
 * time, with ties kept in start order: A 09–11, B 10–11, C 08–12 sort to C, A, B by start and then
 * to A, B, C by end. A null hour map gives a day with no hours.
 */
internal fun mapDeliverySlots(deliveryTimes: Map<String, Map<String, BringConnectDeliverySlotsResponse.TimeSlot>?>): List<BringConnectDeliveryDay> =
	deliveryTimes.filterKeys { it != null }.map { (date, deliveryInfo) ->
		BringConnectDeliveryDay(DateTime(date), deliveryInfo
			?.filterKeys { it != null }
			?.filterValues { it.endTime != null && it.startTime != null }
			?.map { (hour, timeSlots) ->
				BringConnectDeliveryDay.DeliveryHour(hour, timeSlots.startTime!!, timeSlots.endTime!!, timeSlots.startPrice ?: 0.0,
					timeSlots.slots
						.filter { it.endTime != null && it.startTime != null && it.status != null }
						.map { BringConnectDeliveryDay.DeliveryHour.Slot(it.startTime!!, it.endTime!!,
							it.status!!, it.price ?: 0.0, it.slotId) }
						.sortedBy { it.startTime }.sortedBy { it.endTime })
			}?.sortedBy { it.hour } ?: emptyList())
	}.sortedBy { it.date }

/**
 * Sends the current list's items so the server can match them to shop products.
 */
internal fun mapCurrentListItems(items: List<BringItem>): List<ConnectMappingItemRequest> =
	items.map {
		// Only the item id, name and specification are sent; the other fields of `BringItem` are
		// not part of the request.
		ConnectMappingItemRequest(it.itemId, it.name, it.specification)
	}

/**
 * Missing totals become zero through `orZero`, and all three product lists (basket, partner and
 * removed) pass through the same null-tolerant `mapBasketProducts`.
 */
internal fun mapBasket(basketResponse: BringConnectBasketResponse): BringConnectBasket =
	BringConnectBasket(
		basketIdentification = basketResponse.basketIdentification,
		basketProducts = mapBasketProducts(basketResponse.basketProducts),
		costInformation = mapCostInformation(basketResponse.costInformation),
		currentValue = basketResponse.currentValue.orZero(),
		minimumValue = basketResponse.minimumValue.orZero(),
		missingValue = basketResponse.missingValue.orZero(),
		partnerBasketProducts = mapBasketProducts(basketResponse.partnerBasketProducts),
		activator = mapActivator(basketResponse.activator),
		removedProducts = mapBasketProducts(basketResponse.removedProducts)
	)

/**
 * Returns null when the response or its content is absent, thanks to the `return null` inside the
 * elvis. Only voucher-promo content becomes an activator, and every other content type yields
 * null.
 */
private fun mapActivator(response: BringConnectActivatorResponse?): ConnectActivator? =
	when (val content = response?.content ?: return null) {
		is ActivatorContentResponse.VoucherPromoContentResponse -> if (!content.voucherName.isNullOrBlank() && !content.voucherCode.isNullOrBlank()) {
			// Built only when both the voucher name and the code are non-blank, because the promo
			// is unusable without them. A missing title or text becomes an empty string.
			ConnectActivator.VoucherPromoActivator(
				content.voucherName,
				content.voucherCode,
				content.title ?: "",
				content.text ?: "",
				content.imageUrl,
				content.backgroundColor,
				content.foregroundColor
			)
		} else {
			// A voucher promo without a name or code is dropped rather than shown half-filled.
			null
		}
		else -> null
	}

/**
 * A null list gives an empty list, and `filterNotNull` drops null entries that deserialized JSON
 * can still contain despite the non-null element type.
 */
private fun mapBasketProducts(list: List<BringConnectBasketCheckoutProductResponse>?): List<ConnectBasketCheckoutProduct> =
	(list ?: emptyList()).filterNotNull().map { mapConnectBasketCheckoutProduct(it) }

/**
 * Shared by the basket, checkout and order-detail mappers. If the server omits `onStock`, the
 * value is derived from the stock count: stock 3 gives true, stock 0 gives false. Unknown units
 * resolve through `Unit.forName`. Missing image and item id become empty strings, and a missing
 * special-offer flag becomes false.
 */
fun mapConnectBasketCheckoutProduct(it: BringConnectBasketCheckoutProductResponse): ConnectBasketCheckoutProduct =
	ConnectBasketCheckoutProduct(
		sku = it.sku,
		image = it.image ?: "",
		onStock = it.onStock ?: it.stock.greaterThan(0),
		stock = it.stock,
		itemId = it.itemId ?: "",
		name = it.name,
		price = it.price,
		currency = it.currency,
		quantity = it.quantity,
		unit = Unit.forName(it.unit),
		specialOffer = it.specialOffer ?: false,
		oldPrice = it.oldPrice.orZero(),
		totalPrice = it.totalPrice.orZero(),
		brand = it.brand,
		packing = it.packing,
		depositType = it.depositType,
		errors = it.errors ?: emptyList(),
		basePrice = it.basePrice,
		attributes = mapAttributes(it.attributes)
	)

/**
 * `cartValue`, `totalDiscount` and `totalMoneySaved` default to zero, while `totalPrice`,
 * `totalShippingPrice` and `totalTax` pass through unchanged.
 */
internal fun mapCostInformation(costInformation: BringConnectCostInformationResponse): BringConnectBasketCheckoutCostInformation =
	BringConnectBasketCheckoutCostInformation(
		cartValue = costInformation.cartValue.orZero(),
		currency = costInformation.currency,
		subTotals = costInformation.subTotals?.map {
			// A subtotal with missing fields is kept, with an empty code and label and a value of
			// zero.
			BringConnectBasketCheckoutCostInformation.SubTotal(it.code ?: "", it.label ?: "", it.value.orZero())
		} ?: emptyList(),
		totalDiscount = costInformation.totalDiscount.orZero(),
		totalPrice = costInformation.totalPrice,
		totalShippingPrice = costInformation.totalShippingPrice,
		totalMoneySaved = costInformation.totalMoneySaved.orZero(),
		totalTax = costInformation.totalTax
	)

/**
 * Requires `checkout.shippingAddress` to be set: the `!!` throws a `NullPointerException` if the
 * checkout has no address. Products carry their unit and payment method as enum names. The cost
 * block copies currency and totals from the checkout, but `cartValue` and subtotals are not set
 * here.
 */
internal fun mapConnectOrderRequest(listUuid: String,
									checkout: BringConnectCheckout,
									paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod,
									paymentOptions: Map<String, String>,
									shippingInformation: ConnectCheckoutShippingInformation,
									partnerPayload: Map<String, String>): BringConnectOrderRequest =
	BringConnectOrderRequest(
		listUuid = listUuid,
		orderProducts = checkout.checkoutProducts.map { product ->
			BringConnectOrderProductRequest(product.itemId, product.sku, product.quantity, product.unit.name, product.price, product.totalPrice, product.currency)
		},
		shippingAddress = mapConnectAddress(checkout.shippingAddress!!),
		paymentInformation = BringConnectPaymentInformationResponse(paymentMethod.name, paymentOptions),
		shippingInformation = BringConnectShippingInformationResponse(
			method = shippingInformation.method,
			expectedDeliveryDate = shippingInformation.expectedDeliveryDate,
			deliverySlotStartTime = shippingInformation.deliverySlotStartTime,
			deliverySlotEndTime = shippingInformation.deliverySlotEndTime,
			status = shippingInformation.status
		),
		costInformation = BringConnectCostInformationResponse(
			currency = checkout.costInformation.currency,
			totalDiscount = checkout.costInformation.totalDiscount,
			totalMoneySaved = checkout.costInformation.totalMoneySaved,
			totalPrice = checkout.costInformation.totalPrice,
			totalShippingPrice = checkout.costInformation.totalShippingPrice,
			totalTax = checkout.costInformation.totalTax
		),
		partnerPayload = partnerPayload
	)

/**
 * Promotions are kept only when they have a non-blank title and at least one product. Predictions
 * take their display name from `localizationSystem` keyed by item id rather than from the server.
 * Persisted extra products are wrapped only when the list is non-empty.
 */
internal fun mapMappingResponse(localizationSystem: BringLocalizationSystem, response: ConnectMappingResponse): BringConnectMapping =
	BringConnectMapping(
		mappingIdentification = response.mappingIdentification,
		promotions = response.promotions?.takeUnless { it.title.isNullOrBlank() || it.products.isNullOrEmpty() }
			?.let { ProductsMapping.getPromotionsMapping(it.title.orEmpty(), mapConnectProducts(it.products)) },
		mappings = response.mappings?.map {
			// Each list item keeps its server name and specification, together with the products
			// it was matched to.
			ProductsMapping(it.itemId, it.name, it.specification, products = mapProductsMapping(it))
		} ?: emptyList(),
		predictions = response.predictions?.map {
			// Pairs the prediction's cycle values with a mapping whose name is localized on the
			// device from the item id.
			PredictionMapping(it.cycle, it.currentCycle, ProductsMapping(it.mapping.itemId,
				localizationSystem.getLocalizedString(it.mapping.itemId), it.mapping.specification,
				products = mapProductsMapping(it.mapping)))
		} ?: emptyList(),
		notAvailableItems = response.notAvailableItems?.map {
			// Items the shop could not match, kept so the caller can report them.
			NotAvailableItem(it.itemId, it.name, it.specification)
		} ?: emptyList(),
		additionalPersistedItems = mapConnectProducts(response.additionalPersistedItems).run {
			// An empty or absent persisted list yields null, so callers can tell "nothing
			// persisted" from an empty mapping.
			if (isNotEmpty()) {
				// `getPersistedMapping` receives the already converted products.
				ProductsMapping.getPersistedMapping(this)
			} else {
				// No persisted products means no mapping object at all.
				null
			}
		}
	)

/**
 * The `sku` argument is used instead of a value from the response. A maximum order quantity of 0
 * becomes `Int.MAX_VALUE`, so a reported 0 imposes no limit, while 5 stays 5. A blank `basePrice`
 * or weight becomes null. `onStock` falls back to `stock > 0` as in the basket mapper.
 */
internal fun mapConnectProductDetails(sku: String, response: BringConnectProductDetailsResponse): BringConnectProductDetails =
	BringConnectProductDetails(
		sku = sku,
		image = response.image ?: "",
		onStock = response.onStock ?: response.stock.greaterThan(0),
		stock = response.stock,
		itemId = response.itemId ?: "",
		name = response.name,
		price = response.price,
		currency = response.currency,
		specialOffer = response.specialOffer ?: false,
		oldPrice = response.oldPrice.orZero(),
		totalPrice = response.totalPrice.orZero(),
		brand = response.brand,
		packing = response.packing,
		depositType = response.depositType,
		attributes = mapAttributes(response.attributes),
		description = response.description,
		basePrice = response.basePrice.nullIfBlank(),
		maximumOrderQuantity = if (response.maximumOrderQuantity == 0) Int.MAX_VALUE else response.maximumOrderQuantity,
		imageUrls = response.imageUrls,
		weight = response.weight?.takeUnless { it.isBlank() }?.run { response.weight }
	)

/**
 * The currency comes from the caller, not from the response. `response.mappings` is read without a
 * null check, so the response must contain it. A missing hit count becomes 0.
 */
internal fun mapRecommendations(response: BringConnectRecommendationsResponse, currency: String): BringConnectRecommendations =
	BringConnectRecommendations(
		recommendationIdentification = response.recommendationIdentification ?: "",
		store = response.store ?: "",
		currency = currency,
		totalBasketItems = response.totalBasketItems ?: 0,
		totalSavings = response.totalSavings.orZero(),
		totalPrice = response.totalPrice.orZero(),
		zipCode = response.zipCode,
		mappings = response.mappings.map {
			// Each recommendation mapping reuses the shared product conversion and adds the
			// server's total hit count.
			RecommendationsProductMapping(it.itemId, it.name, it.specification, products = mapProductsMapping(it),
				totalProductHits = it.totalProductHits ?: 0)
		}
	)

/**
 * Attribute names that `fromNormalizedName` does not recognize are dropped, and a null list gives
 * an empty list.
 */
private fun mapAttributes(list: List<String>?): List<BringProductAttribute> =
	list?.mapNotNull { BringProductAttribute.fromNormalizedName(it) } ?: emptyList()

/**
 * Extracts the product list of one item mapping, with null giving empty.
 */
internal fun mapProductsMapping(it: ItemProductMappingResponse): List<ConnectProduct> =
	mapConnectProducts(it.products)

/**
 * Splits a search response into categories, available filters, applied filters and products.
 * Filters are chosen by their string id, and entries of unknown ids are discarded.
 */
internal fun mapProductsSearch(response: BringConnectSearchResponse): BringConnectSearchResult =
	BringConnectSearchResult(
		categories = (response.categories ?: emptyList()).mapNotNull {
			// A category needs both a name and a path, because the path is what a later request
			// navigates by.
			return@mapNotNull if (it.name != null && it.path != null) {
				// Name and path are smart-cast to non-null by the check above.
				BringConnectSearchResult.BringConnectCategory(it.name, it.path)
			} else {
				// Categories missing either field are skipped.
				null
			}
		},
		filters = (response.filters ?: emptyList()).mapNotNull {
			// Available filter values keep only named entries with a positive hit count: counts 4
			// and 0 leave just the first.
			val filterItems = it.items.filter { item -> item.name != null && item.count > 0 }.map { item ->
				BringConnectSearchResult.BringConnectFilterItem(item.name!!, item.count)
			}

			// The id decides the filter subtype. An unknown id drops the whole filter, while a
			// known id with no surviving items still yields an empty filter.
			return@mapNotNull when (it.id) {
				"catName" -> {
					// Category filter values.
					BringConnectSearchResult.BringConnectFilter.Category(filterItems)
				}
				"brands" -> {
					// Brand filter values.
					BringConnectSearchResult.BringConnectFilter.Brand(filterItems)
				}
				"characteristics" -> {
					// Characteristic filter values.
					BringConnectSearchResult.BringConnectFilter.Characteristic(filterItems)
				}
				else -> {
					// Filters whose id is not recognized are not shown.
					null
				}
			}
		},
		appliedFilters = (response.appliedFilters ?: emptyList()).mapNotNull {
			// Applied filters are not checked for counts, and every value gets a count of 0,
			// because only the selection matters here.
			val filterItems = it.items.filter { item -> item.name != null }.map { item ->
				BringConnectSearchResult.BringConnectFilterItem(item.name!!, 0)
			}

			// Same id-to-subtype rule as for available filters.
			return@mapNotNull when (it.id) {
				"catName" -> BringConnectSearchResult.BringConnectFilter.Category(filterItems)
				"brands" -> BringConnectSearchResult.BringConnectFilter.Brand(filterItems)
				"characteristics" -> BringConnectSearchResult.BringConnectFilter.Characteristic(filterItems)
				else -> null
			}
		},
		products = mapConnectProducts(response.products)
	)

/**
 * A null list gives an empty list, and each element goes through `mapConnectProduct`.
 */
internal fun mapConnectProducts(list: List<ConnectProductResponse>?): List<ConnectProduct> =
	list?.map { mapConnectProduct(it) } ?: emptyList()

/**
 * Blank `basePrice`, `weight` and `depositType` become null. A maximum order quantity of 0 means
 * unlimited and becomes `Int.MAX_VALUE`. `onStock` falls back to `stock > 0`, and favourite type
 * names that `safeValueOf` rejects are dropped.
 */
internal fun mapConnectProduct(connectProductResponse: ConnectProductResponse): ConnectProduct =
	ConnectProduct(
		sku = connectProductResponse.sku,
		name = connectProductResponse.name,
		price = connectProductResponse.price,
		basePrice = connectProductResponse.basePrice.nullIfBlank(),
		oldPrice = connectProductResponse.oldPrice,
		currency = connectProductResponse.currency,
		specialOffer = connectProductResponse.specialOffer,
		weight = connectProductResponse.weight.nullIfBlank(),
		stock = connectProductResponse.stock,
		onStock = connectProductResponse.onStock ?: connectProductResponse.stock.greaterThan(0),
		maximumOrderQuantity = if (connectProductResponse.maximumOrderQuantity == 0) Int.MAX_VALUE else connectProductResponse.maximumOrderQuantity,
		image = connectProductResponse.image ?: "",
		brand = connectProductResponse.brand,
		packing = connectProductResponse.packing,
		numOfFavouriteTypes = connectProductResponse.numOfFavouriteTypes,
		favouriteTypes = connectProductResponse.favouriteTypes?.mapNotNull { FavouriteType.safeValueOf(it) } ?: emptyList(),
		quantity = connectProductResponse.quantity,
		unit = Unit.forName(connectProductResponse.unit),
		depositType = connectProductResponse.depositType.nullIfBlank(),
		itemId = connectProductResponse.itemId ?: "",
		totalPrice = connectProductResponse.totalPrice.orZero(),
		attributes = mapAttributes(connectProductResponse.attributes),
		specialOfferStartDate = connectProductResponse.specialOfferStartDate,
		specialOfferEndDate = connectProductResponse.specialOfferEndDate
	)

/**
 * The payment method is matched to the enum by exact name. A name with no matching constant leaves
 * `method` null instead of throwing. A blank voucher code becomes null, and shipping information
 * is mapped only when present.
 */
internal fun mapCheckoutResponse(checkoutResponse: BringConnectCheckoutResponse): BringConnectCheckout =
	BringConnectCheckout(
		checkoutIdentification = checkoutResponse.checkoutIdentification,
		checkoutProducts = checkoutResponse.checkoutProducts.map { mapConnectBasketCheckoutProduct(it) },
		shippingAddress = mapShippingAddress(checkoutResponse.shippingAddress),
		shippingInformation = checkoutResponse.shippingInformation?.let { mapShippingInformation(it) },
		paymentInformation = ConnectCheckoutPaymentInformation(
			method = ConnectCheckoutPaymentInformation.PaymentMethod.values().firstOrNull { it.name == checkoutResponse.paymentInformation.method }),
		voucherCode = checkoutResponse.voucherCode.nullIfBlank(),
		costInformation = mapCostInformation(checkoutResponse.costInformation),
		loyalties = mapLoyalties(checkoutResponse.loyalties)
	)

/**
 * A loyalty entry needs both a number and a type, and a missing estimated revenue becomes zero. A
 * null list gives an empty list.
 */
internal fun mapLoyalties(list: List<BringConnectLoyaltyResponse>?): List<BringConnectLoyalty> =
	list?.mapNotNull {
		// Both checks smart-cast the fields to non-null for the constructor.
		if (it.number != null && it.type != null) {
			// The estimated revenue falls back to zero when absent.
			BringConnectLoyalty(it.number, it.type, it.estimatedRevenue.orZero())
		} else {
			// Incomplete loyalty entries are dropped.
			null
		}
	} ?: emptyList()

/**
 * A null response gives a null address. Otherwise every missing text field becomes an empty
 * string, and gender is resolved through `Gender.getValue`.
 */
internal fun mapShippingAddress(shippingAddressResponse: BringConnectShippingAddressResponse?): BringConnectAddress? =
	if (shippingAddressResponse == null) {
		// No address was supplied.
		null
	} else {
		// Note that the response field `phonenumber` feeds the model's `phoneNumber`.
		BringConnectAddress(
			gender = BringConnectAddress.Gender.getValue(shippingAddressResponse.gender),
			firstname = shippingAddressResponse.firstname ?: "",
			lastname = shippingAddressResponse.lastname ?: "",
			companyName = shippingAddressResponse.companyName ?: "",
			street = shippingAddressResponse.street ?: "",
			streetNumber = shippingAddressResponse.streetNumber ?: "",
			zip = shippingAddressResponse.zip ?: "",
			city = shippingAddressResponse.city ?: "",
			email = shippingAddressResponse.email ?: "",
			elevator = shippingAddressResponse.elevator,
			floor = shippingAddressResponse.floor ?: "",
			hint = shippingAddressResponse.hint ?: "",
			phoneNumber = shippingAddressResponse.phonenumber ?: "",
			department = shippingAddressResponse.department ?: ""
		)
	}

/**
 * Field-by-field copy between the response and model shipping types, with no defaults applied.
 */
internal fun mapShippingInformation(shippingInformation: BringConnectShippingInformationResponse): ConnectCheckoutShippingInformation =
	ConnectCheckoutShippingInformation(
		method = shippingInformation.method,
		expectedDeliveryDate = shippingInformation.expectedDeliveryDate,
		deliverySlotStartTime = shippingInformation.deliverySlotStartTime,
		deliverySlotEndTime = shippingInformation.deliverySlotEndTime,
		status = shippingInformation.status
	)

/**
 * Copies the transfer id and URL unchanged.
 */
internal fun mapTransfer(transferResponse: BringConnectTransferResponse): BringConnectTransfer =
	BringConnectTransfer(
		transferIdentification = transferResponse.transferIdentification,
		transferUrl = transferResponse.transferUrl
	)

/**
 * Reverse of `mapShippingAddress`, used by `mapConnectOrderRequest`. Gender is sent as the enum
 * constant name in lower case. Kotlin's `lowercase()` is locale-invariant, so the result does not
 * depend on the device language.
 */
internal fun mapConnectAddress(deliveryAddress: BringConnectAddress): BringConnectAddressRequest =
	BringConnectAddressRequest(
		gender = deliveryAddress.gender.name.lowercase(),
		firstname = deliveryAddress.firstname,
		lastname = deliveryAddress.lastname,
		companyName = deliveryAddress.companyName,
		street = deliveryAddress.street,
		streetNumber = deliveryAddress.streetNumber,
		zip = deliveryAddress.zip,
		city = deliveryAddress.city,
		email = deliveryAddress.email,
		elevator = deliveryAddress.elevator,
		floor = deliveryAddress.floor,
		hint = deliveryAddress.hint,
		phonenumber = deliveryAddress.phoneNumber,
		department = deliveryAddress.department
	)

/**
 * Converts a network result into an optional error: `Success` gives absent, and every other result
 * gives a present value.
 */
internal fun mapBringConnectError(it: NetworkResult<*>): Optional<BringConnectErrorResponse> =
	when (it) {
		is NetworkResult.Success -> Optional.absent()
		is NetworkResult.Failure.HttpError<*> -> {
			// An HTTP error body that was already parsed as `BringConnectErrorResponse` is passed
			// through. Any other body is replaced by an error constructed from an empty string.
			when (val errorBody = it.errorBody) {
				is BringConnectErrorResponse -> Optional.of(errorBody)
				else -> Optional.of(BringConnectErrorResponse(""))
			}
		}
		else -> Optional.of(BringConnectErrorResponse(""))
	}

/**
 * The map keys are ignored. Products with a quantity of 0 or less are left out, so a map holding
 * quantities 2 and 0 yields one request.
 */
internal fun createOrderProductRequestObjects(productsWithQuantity: Map<String, ConnectProduct>): List<BringConnectCheckoutProductRequest> =
	productsWithQuantity.values.filter { it.quantity > 0 }.map {
		// The price, quantity, unit enum name and SKU are sent for each product.
		BringConnectCheckoutProductRequest(it.price, it.quantity, it.unit.name, it.sku)
	}

/**
 * Storefront modules with null content or failing `isValid()` are skipped. Each remaining content
 * type is converted by the `when`, and entries that turn out incomplete return null and are
 * dropped.
 */
internal fun mapStorefront(response: BringConnectStorefrontResponse): BringConnectStorefront = BringConnectStorefront(
	response.modules
		.mapNotNull { it.content }
		.filter { it.isValid() }
		.mapNotNull {
			// A product list needs both a navigation with a path and its own path, otherwise it is
			// dropped. User lists and category modules are always kept.
			when (it) {
				is BringConnectStorefrontResponse.Content.Hero -> it.mapConnectHero()
				is BringConnectStorefrontResponse.Content.ProductList -> it.navigation?.mapNavigation()?.takeIf { _ -> it.path != null }?.let { navigation ->
					BringConnectStorefront.ContentItem.ProductList(it.name, it.path.orEmpty(), navigation)
				}
				is BringConnectStorefrontResponse.Content.UserList -> BringConnectStorefront.ContentItem.UserList(it.name)
				is BringConnectStorefrontResponse.Content.Category -> BringConnectStorefront.ContentItem.Category(it.name, it.categories.mapCategoriesItem())
			}
		})

/**
 * A category item needs an id, a path and an image, and incomplete items are skipped. The name is
 * passed through as it is.
 */
private fun List<BringConnectStorefrontResponse.CategoryItem>.mapCategoriesItem() = mapNotNull {
	// The null checks smart-cast `id`, `path` and `image` for the constructor.
	return@mapNotNull if (it.path != null && it.image != null && it.id != null) {
		// Builds the model item from the checked fields.
		BringConnectStorefront.CategoriesItem(it.id, it.name, it.path, it.image)
	} else {
		// Incomplete category items are dropped.
		null
	}
}

/**
 * Reuses the storefront category rules, and a null category list gives an empty result.
 */
internal fun mapConnectCategories(response: BringConnectCategoryOverviewResponse): List<BringConnectStorefront.CategoriesItem> = response.categories.orEmpty().mapCategoriesItem()

/**
 * Slides with null content are skipped. A hero is still produced when all of its slides are
 * dropped, in which case it has an empty slide list.
 */
private fun BringConnectStorefrontResponse.Content.Hero.mapConnectHero() = BringConnectStorefront.ContentItem.Hero(
	slides.mapNotNull { it.content }.mapNotNull {
		// Product-list slides need a navigation path and an image, generic slides need a deeplink
		// and an image, and voucher slides need a voucher code and an image.
		when (it) {
			is BringConnectStorefrontResponse.HeroContent.ProductListItem -> it.navigation?.mapNavigation()?.takeIf { _ -> it.image != null }?.let { navigation ->
				BringConnectStorefront.SlideItem.ProductList(it.image!!, it.attribution, it.title, navigation)
			}
			is BringConnectStorefrontResponse.HeroContent.GenericItem -> if (it.deeplink != null && it.image != null) {
				// The deeplink and image are smart-cast by the check above.
				BringConnectStorefront.SlideItem.Generic(it.image, it.attribution, it.title, it.deeplink)
			} else {
				// A generic slide without a deeplink or an image is dropped.
				null
			}
			is BringConnectStorefrontResponse.HeroContent.VoucherItem -> if (it.voucherCode != null && it.image != null) {
				// A missing voucher name becomes an empty string.
				BringConnectStorefront.SlideItem.Voucher(it.image, it.attribution, it.title, it.voucherCode, it.voucherName ?: "")
			} else {
				// A voucher slide without a code or an image is dropped.
				null
			}
		}
	}
)

/**
 * A navigation without a path cannot be followed, so it maps to null and its caller drops the
 * item.
 */
private fun BringConnectStorefrontResponse.Navigation.mapNavigation() = if (path != null) {
	// The title may be null.
	BringConnectStorefront.Navigation(path, title)
} else {
	// No path means no navigation.
	null
}

/**
 * Orders need a date and an identification. A missing status is resolved through `Status.forKey`,
 * and a missing currency falls back to the currency of the default locale (for example, de_CH
 * gives CHF).
 */
internal fun mapOrderHistory(response: BringConnectOrderHistoryResponse): List<BringConnectOrderHistoryEntry> =
	(response.orders ?: emptyList()).mapNotNull {
		// Both fields are required to list and reopen an order.
		if (it.orderDate != null && it.orderIdentification != null) {
			// A missing total price and product count become zero.
			BringConnectOrderHistoryEntry(
				orderDate = it.orderDate,
				orderIdentification = it.orderIdentification,
				status = BringConnectOrderHistoryEntry.Status.forKey(it.status),
				currency = it.currency ?: Currency.getInstance(Locale.getDefault()).currencyCode,
				totalPrice = it.totalPrice.orZero(),
				totalProducts = it.totalProducts ?: 0)
		} else {
			// Orders lacking a date or an id are skipped.
			null
		}
	}

/**
 * Uses the same payment-method name matching as `mapCheckoutResponse`, so an unknown method gives
 * a null `method`.
 */
internal fun mapOrderDetailResponse(response: BringConnectOrderDetailResponse): BringConnectOrderDetail =
	BringConnectOrderDetail(
		orderIdentification = response.orderIdentification,
		orderProducts = response.orderProducts.map { mapConnectBasketCheckoutProduct(it) },
		shippingAddress = mapShippingAddress(response.shippingAddress),
		shippingInformation = response.shippingInformation
			?.let { mapShippingInformation(it) },
		paymentInformation = ConnectCheckoutPaymentInformation(
			method = ConnectCheckoutPaymentInformation.PaymentMethod.values().firstOrNull { it.name == response.paymentInformation.method }),
		costInformation = mapCostInformation(response.costInformation)
	)

/**
 * Copies the user fields unchanged and keeps only complete loyalty entries.
 */
internal fun mapUser(response: BringConnectUserResponse): BringConnectUser =
	BringConnectUser(
		firstName = response.firstname,
		lastName = response.lastname,
		customerId = response.customerId,
		zipCode = response.zipCode,
		email = response.email,
		loyalties = mapLoyalties(response.loyalties)
	)
