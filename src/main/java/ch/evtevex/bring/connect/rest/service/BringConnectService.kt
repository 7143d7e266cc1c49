/*
 * Wraps the partner shopping API for the app by turning app-side inputs (locales, list items,
 * products, addresses, credentials) into request objects, sending them through the injected
 * Retrofit services, and mapping the replies into the app's model types. Account calls (guest
 * login, login, registration) go through authRestService, and all other calls use restService.
 * Most calls that take a catalog Locale send it as a BCP 47 language tag. Some methods return
 * plain model values and pass errors on, others wrap the reply in NetworkResult through
 * mapNetworkResponseWithError, and a few reduce it to a Boolean. The only fields are the injected
 * services and one date formatter, and order expects a checkout whose shippingInformation is set.
 */
package ch.evtevex.bring.connect.rest.service

import android.net.Uri

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectBasket
import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.BringConnectOrderDetail
import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.model.BringConnectPaymentMethods
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.BringConnectTransfer
import ch.evtevex.bring.connect.model.BringConnectUser
import ch.evtevex.bring.connect.model.BringSearchRequest
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectAuthService
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectBasketRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectCheckoutRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectGuestLoginRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectLoginRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectLoyaltyResquest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectPayPalRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectRegisterRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectSlotReservationRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectVoucherRequest
import ch.evtevex.bring.connect.rest.retrofit.request.ConnectMappingRequest
import ch.evtevex.bring.connect.rest.retrofit.request.ConnectQuantityItemRequest
import ch.evtevex.bring.connect.rest.retrofit.request.MappingTypes
import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponseWithError
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.utils.localeToBcp47Language
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.Single

import java.io.UnsupportedEncodingException
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

/**
 * Stateless facade over the two Retrofit interfaces. Each method builds its request, picks the
 * endpoint, and chooses the mapper that turns the reply into a model object.
 */
class BringConnectService @Inject constructor(
        private val restService: RetrofitBringConnectService,
        private val authRestService: RetrofitBringConnectAuthService,
        private val localizationSystem: BringLocalizationSystem,
        private val endpoints: BringEndpoints) {

    /**
     * Formats only the calendar date, as a four-digit year, month and day joined by hyphens. The
     * time of day is dropped and the date is taken in the DateTime's own zone.
     */
    private val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * Asks the server to map the given list items to partner products, requesting all four mapping
     * types at once. loadMappingForShoppingList sends the same request with only SHOPPING_LIST.
     */
    fun loadMapping(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            items: List<BringItem>,
            partnerPayload: Map<String, String>): Single<BringConnectMapping> {
        // List items are turned into request entries by mapCurrentListItems, the same helper
        // getRecommendations uses.
        val mappingItemRequests = mapCurrentListItems(items)

        // doOnError only logs. The error still reaches the subscriber, so callers must handle it
        // themselves.
        return restService
                .mapCurrentBringList(
                        localeToBcp47Language(catalogLanguage),
                        partnerId,
                        ConnectMappingRequest(
                                listUuid,
                                mappingItemRequests,
                                partnerPayload,
                                listOf(
                                        MappingTypes.SHOPPING_LIST,
                                        MappingTypes.PROMOTIONS,
                                        MappingTypes.SUGGESTIONS,
                                        MappingTypes.ADDITIONAL_PERSISTED_ITEMS)))
                .map { response -> mapMappingResponse(localizationSystem, response) }
                .doOnError { Timber.e(it, "Error mapping current list") }
    }

    /**
     * Same request and mapping as loadMapping, but restricted to the SHOPPING_LIST mapping type,
     * so the reply carries no promotions, suggestions or additional persisted items.
     */
    fun loadMappingForShoppingList(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            items: List<BringItem>,
            partnerPayload: Map<String, String>): Single<BringConnectMapping> {
        val mappingItemRequests = mapCurrentListItems(items)
        return restService
                .mapCurrentBringList(
                        localeToBcp47Language(catalogLanguage),
                        partnerId,
                        ConnectMappingRequest(listUuid, mappingItemRequests, partnerPayload, listOf(MappingTypes.SHOPPING_LIST)))
                .map { response -> mapMappingResponse(localizationSystem, response) }
                .doOnError { Timber.e(it, "Error mapping current list") }
    }

    /**
     * Reads the mapping stored on the server for a list without sending any items. The reply is
     * converted by the PersistedMappingMapper function object.
     */
    fun getPersistedMapping(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            partnerPayload: Map<String, String>): Single<ItemProductMapping> {
        return restService.getPersistedMapping(
                localeToBcp47Language(catalogLanguage),
                partnerId,
                listUuid,
                partnerPayload)
                .map(PersistedMappingMapper)
                .doOnError {
                    // Logged together with the list UUID; the error is still passed on to the
                    // subscriber.
                    Timber.e(it, "Could not load persisted mapping for list $listUuid")
                }
    }

    /**
     * Checkout without a delivery address (null in the request) that forwards partnerPayload.
     * Errors from the call or from mapCheckoutResponse are not caught here.
     */
    fun checkoutWithToken(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            productsWithQuantity: Map<String, ConnectProduct>,
            partnerPayload: Map<String, String>): Single<BringConnectCheckout> {
        val connectProductRequests = createOrderProductRequestObjects(productsWithQuantity)
        val request = BringConnectCheckoutRequest(
                listUuid,
                null,
                connectProductRequests,
                partnerPayload)
        return restService
                .checkout(localeToBcp47Language(catalogLanguage), partnerId, request)
                .map { mapCheckoutResponse(it) }
    }

    /**
     * Guest checkout: the address is required and sent in mapped form. Unlike checkoutWithToken,
     * no partner payload is sent, only an empty map.
     */
    fun checkoutWithDeliveryAddress(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            guestDeliveryAddress: BringConnectAddress,
            productsWithQuantity: Map<String, ConnectProduct>): Single<BringConnectCheckout> {
        val connectProductRequests = createOrderProductRequestObjects(productsWithQuantity)
        val mapConnectAddress = mapConnectAddress(guestDeliveryAddress)
        val request = BringConnectCheckoutRequest(
                listUuid,
                mapConnectAddress,
                connectProductRequests,
                emptyMap())
        return restService
                .checkout(localeToBcp47Language(catalogLanguage), partnerId, request)
                .map { mapCheckoutResponse(it) }
    }

    /**
     * Same request shape as checkoutWithToken, but sent to the transfer endpoint with no address
     * and no partner payload. The reply is converted by mapTransfer.
     */
    fun transferWithToken(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            productsWithQuantity: Map<String, ConnectProduct>): Single<BringConnectTransfer> {
        val connectProductRequests = createOrderProductRequestObjects(productsWithQuantity)
        val request = BringConnectCheckoutRequest(
                listUuid,
                null,
                connectProductRequests,
                emptyMap())
        return restService
                .transfer(localeToBcp47Language(catalogLanguage), partnerId, request)
                .map { mapTransfer(it) }
    }

    /**
     * The address is optional here. When it is null, the request matches the one transferWithToken
     * builds.
     */
    fun transferWithDeliveryAddress(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            guestDeliveryAddress: BringConnectAddress?,
            productsWithQuantity: Map<String, ConnectProduct>): Single<BringConnectTransfer> {
        val connectProductRequests = createOrderProductRequestObjects(productsWithQuantity)
        // mapConnectAddress takes a non-null address, so null is passed through without mapping.
        val mapConnectAddress = if (guestDeliveryAddress != null) mapConnectAddress(guestDeliveryAddress) else null
        val request = BringConnectCheckoutRequest(
                listUuid,
                mapConnectAddress,
                connectProductRequests,
                emptyMap())
        return restService
                .transfer(localeToBcp47Language(catalogLanguage), partnerId, request)
                .map { mapTransfer(it) }
    }

    /**
     * Places the order for a prior checkout with the chosen payment method and options. A
     * successful reply carries no value of its own and becomes an empty string.
     */
    fun order(
            listUuid: String,
            catalogLanguage: Locale,
            partnerId: String,
            checkout: BringConnectCheckout,
            paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod,
            partnerPayload: Map<String, String>,
            paymentOptions: Map<String, String>): Single<NetworkResult<String>> {
        // Throws a NullPointerException at call time, before any Single exists, when the checkout
        // has no shipping information. Callers must pass a checkout that has it.
        val shippingInformation = checkout.shippingInformation!!
        val orderRequest = mapConnectOrderRequest(
                listUuid,
                checkout,
                paymentMethod,
                paymentOptions,
                shippingInformation,
                partnerPayload)
        val request = restService.order(localeToBcp47Language(catalogLanguage), partnerId, orderRequest)
        return mapNetworkResponseWithError(request, { "" }, "")
    }

    /**
     * Builds the full search URL on the client and sends it to the path-based search call.
     */
    @Throws(UnsupportedEncodingException::class)
    fun searchProducts(
            catalogLanguage: Locale,
            partnerId: String,
            searchRequest: BringSearchRequest,
            partnerPayload: Map<String, String>
    ): Single<NetworkResult<BringConnectSearchResult>> {

        // A leading "rest/" is stripped before joining with connectApi, and the placeholder is
        // filled in. For example, path "rest/partners/{partnerId}/search?q=milk" with partnerId
        // "p1" becomes connectApi + "partners/p1/search?q=milk".
        val uri = Uri.parse((endpoints.connectApi + searchRequest.path.removePrefix("rest/"))
                .replace("{partnerId}", partnerId))

        val queryParameterNames = uri.queryParameterNames
        // Only the names already in the path are checked. If the search request and the partner
        // payload both contain the same name, both pairs are appended.
        val queryParameters = queryParameterNames.toSet()

        // parameters already contained in the request path are not appended again
        val uriBuilder = uri.buildUpon()
        (searchRequest.toQueryParameters() + partnerPayload.toList())
                .filter { !queryParameters.contains(it.first) }
                .forEach { uriBuilder.appendQueryParameter(it.first, it.second) }

        val url = uriBuilder.build().toString()
        // Logs the complete URL, including every appended query parameter.
        Timber.d("Calling ${url}")

        // The URL is already complete, so only the language tag is sent separately. The reply is
        // converted by mapProductsSearch.
        return mapNetworkResponseWithError(
                restService.getSearchProductsForPath(
                        localeToBcp47Language(catalogLanguage), url),
                { mapProductsSearch(this) })
    }

    /**
     * Loads one product by SKU. The SKU is also handed to mapConnectProductDetails, which receives
     * it alongside the reply.
     */
    fun loadProductDetails(
            catalogLanguage: Locale,
            partnerId: String,
            sku: String,
            partnerPayload: Map<String, String>
    )
            : Single<NetworkResult<BringConnectProductDetails>> {
        val observable = restService.loadProductDetails(localeToBcp47Language(catalogLanguage), partnerId, sku, partnerPayload)
        return mapNetworkResponseWithError(observable, { mapConnectProductDetails(sku, this) })
    }

    /**
     * Reports true only when the wrapped result is NetworkResult.Success; every other result
     * becomes false.
     */
    fun updateQuantity(
            catalogLanguage: Locale,
            partnerId: String,
            listUuid: String,
            sku: String,
            quantity: Int,
            unit: String): Single<Boolean> {

        // The first field of the request is sent as an empty string. Quantity and unit are passed
        // through unchanged.
        val connectQuantityItemRequest = ConnectQuantityItemRequest("", quantity, unit)
        // A successful reply is mapped to true. The full NetworkResult is logged before it is
        // reduced to a Boolean.
        return mapNetworkResponseWithError(restService.changeQuantity(
                localeToBcp47Language(catalogLanguage),
                partnerId,
                listUuid,
                sku,
                connectQuantityItemRequest),
                { true },
                true)
                .doOnSuccess { Timber.d("Quantity update result: %s", it) }
                .map { it is NetworkResult.Success }
    }

    /**
     * Loads the basket and maps it with mapBasket. Errors are passed on to the caller.
     */
    fun loadBasket(
            catalogLanguage: Locale,
            partnerId: String,
            basketRequest: BringConnectBasketRequest): Single<BringConnectBasket> {
        val request = restService.loadBasket(localeToBcp47Language(catalogLanguage), partnerId, basketRequest)
        // doOnError sits before map, so it logs failures of the call itself but not exceptions
        // thrown later by mapBasket.
        return request
                .doOnError { Timber.e(it, "Could not load basket") }
                .map { mapBasket(it) }
    }

    /**
     * Success is reported as true inside NetworkResult. No language tag is sent.
     */
    fun clearBasket(partnerId: String, listUuid: String): Single<NetworkResult<Boolean>> {
        return mapNetworkResponseWithError(restService.clearBasket(partnerId, listUuid), { true })
    }

    /**
     * Any call error reaches the subscriber unchanged, because no error mapping is applied.
     */
    fun getPaymentMethods(partnerId: String): Single<BringConnectPaymentMethods> {
        return restService
                .getPaymentMethods(partnerId)
                .map(PaymentMethodsMapper)
    }

    /**
     * Asks for delivery slots for a postal code between two dates. The slot days in the reply's
     * deliveryTimes are converted by mapDeliverySlots.
     */
    fun loadDeliveryOptions(
            partnerId: String,
            zipCode: String,
            startDate: DateTime,
            endDate: DateTime): Single<List<BringConnectDeliveryDay>> {

        // Sent as query parameters. For example, zip "8000" with two DateTimes on different days
        // yields zipCode, startDate and endDate, each date written as year-month-day.
        val params = mapOf("zipCode" to zipCode) +
                ("startDate" to startDate.toString(formatter)) +
                ("endDate" to endDate.toString(formatter))
        return restService
                .loadDeliverySlots(partnerId, params)
                .map { mapDeliverySlots(it.deliveryTimes) }
    }

    /**
     * Reserves one delivery slot by id. Success carries an empty string.
     */
    fun reserveSlot(partnerId: String, slotId: String): Single<NetworkResult<String>> {
        val request = BringConnectSlotReservationRequest(slotId)
        return mapNetworkResponseWithError(restService.reserveSlot(partnerId, request), { "" }, "")
    }

    /**
     * Returns only the access_token field of the guest login reply.
     */
    fun loginAsTempGuest(partnerId: String, request: BringConnectGuestLoginRequest): Single<String> {
        return authRestService
                .guestLogin(partnerId, request)
                .map { it.access_token }
    }

    /**
     * Logs in with a username and password. If a temporary token is given, it is sent as a header,
     * and the new access_token is returned.
     */
    fun login(temporaryToken: String?, partnerId: String, username: String, password: String): Single<String> {
        val optionalAuthHeaderMap = getOptionalAuthHeaderMap(temporaryToken)
        val request = BringConnectLoginRequest(username, password)
        return authRestService
                .login(optionalAuthHeaderMap, partnerId, request)
                .map { it.access_token }
    }

    /**
     * Any error, including a failed call, becomes Optional.absent(). Callers therefore cannot tell
     * a failure apart from a missing address.
     */
    fun loadShippingAddress(partnerId: String): Single<Optional<BringConnectAddress>> {
        return restService
                .getShippingAddress(partnerId)
                .map { Optional.fromNullable(mapShippingAddress(it.body())) }
                .onErrorReturnItem(Optional.absent())
    }

    /**
     * Same mapped request as saveShippingAddress, but sent to the update endpoint.
     */
    fun updateShippingAddress(
            partnerId: String, bringConnectAddress: BringConnectAddress): Single<NetworkResult<String>> {

        val request = mapConnectAddress(bringConnectAddress)
        return mapNetworkResponseWithError(
                restService.updateShippingAddress(partnerId, request), { "" }, "")
    }

    /**
     * Same mapped request as updateShippingAddress, but sent to the save endpoint.
     */
    fun saveShippingAddress(
            partnerId: String, bringConnectAddress: BringConnectAddress): Single<NetworkResult<String>> {

        val request = mapConnectAddress(bringConnectAddress)
        return mapNetworkResponseWithError(
                restService.saveShippingAddress(partnerId, request), { "" }, "")
    }

    /**
     * Registers a new user, copying the fields one by one and sending the gender as its key. The
     * optional temporary token is sent as a header, as in login.
     */
    fun register(temporaryToken: String?,
                 partnerId: String,
                 user: BringConnectRegistrationUser)
            : Single<NetworkResult<String>> {
        val request = BringConnectRegisterRequest(
                user.gender.key,
                user.company,
                user.department,
                user.firstName,
                user.lastName,
                user.birthday,
                user.zip,
                user.email,
                user.password,
                user.enableNewsletter)

        // Unlike the other string-returning calls here, no third argument is passed to
        // mapNetworkResponseWithError.
        return mapNetworkResponseWithError(
                authRestService.register(getOptionalAuthHeaderMap(temporaryToken), partnerId, request),
                { "" })
    }

    /**
     * Builds a one-entry header map when a token is present and an empty map otherwise. For
     * example, "abc" gives {X-BRING-PARTNER-CUSTOMER-ACCESS-TOKEN=abc}, and null gives {}.
     */
    private fun getOptionalAuthHeaderMap(temporaryToken: String?): Map<String, String> {
        return temporaryToken?.let {
            mapOf("X-BRING-PARTNER-CUSTOMER-ACCESS-TOKEN" to it)
        } ?: emptyMap()
    }

    /**
     * Returns the redirectUrl field of the reply.
     */
    fun getPayPalToken(partnerId: String, request: BringConnectPayPalRequest): Single<String> {
        return restService
                .getPayPalToken(partnerId, request)
                .map { it.redirectUrl }
    }

    /**
     * Loads recommendations either for one mapped item or for every item still to be purchased.
     * The currency is handed to mapRecommendations.
     */
    fun getRecommendations(
            itemMappingId: String?,
            partnerId: String,
            currency: String,
            currentListUuid: String,
            catalogLanguage: Locale,
            toBePurchasedItems: List<BringItem>,
            zipExtra: Map<String, String>): Single<NetworkResult<Optional<BringConnectRecommendations>>> {
        // The elvis branch runs only when itemMappingId is null. If an id is given but no item
        // matches, the request carries an empty item list rather than all items.
        val itemRequests = itemMappingId?.let { itemId ->
            mapCurrentListItems(toBePurchasedItems.filter { it.itemId == itemId })
        } ?: mapCurrentListItems(toBePurchasedItems)

        // Limits the reply to one product per item when several items are sent. For example, 3
        // items send productLimit=1, while 0 or 1 item sends no query parameter.
        val queryParameters = if (itemRequests.size > 1) mapOf("productLimit" to "1") else emptyMap()
        // A success wraps the mapped recommendations in Optional.of. Optional.absent() is the
        // third argument.
        return mapNetworkResponseWithError(
                restService.loadRecommendations(
                        localeToBcp47Language(catalogLanguage),
                        partnerId,
                        ConnectMappingRequest(currentListUuid, itemRequests, zipExtra),
                        queryParameters),
                { Optional.of(mapRecommendations(this, currency)) },
                Optional.absent())

    }

    /**
     * The doOnError is attached to the raw call, so the voucher code is logged before
     * mapNetworkResponseWithError sees the error.
     */
    fun applyVoucher(voucher: String, partnerId: String): Single<NetworkResult<String>> {
        val request = BringConnectVoucherRequest(voucher)
        return mapNetworkResponseWithError(
                restService.applyVoucher(partnerId, request)
                        .doOnError { Timber.e(it, "Could not apply voucher $voucher ") },
                { "" }, "")
    }

    /**
     * Removes a voucher, which is passed straight to the call with no request object, and logs
     * failures with the code.
     */
    fun removeVoucher(voucher: String, partnerId: String): Single<NetworkResult<String>> {
        return mapNetworkResponseWithError(
                restService.removeVoucher(partnerId, voucher)
                        .doOnError { Timber.e(it, "Could not remove voucher $voucher ") },
                { "" }, "")
    }

    /**
     * Loads the partner storefront with the partner payload and converts it with mapStorefront.
     */
    fun loadStorefront(
            partnerId: String,
            partnerPayload: Map<String, String>): Single<NetworkResult<BringConnectStorefront>> {

        return mapNetworkResponseWithError(
                restService.loadStorefront(partnerId, partnerPayload),
                { mapStorefront(this) })
    }

    /**
     * Unlike searchProducts, it takes a language string as is and fills in no partnerId
     * placeholder. It sends no partner payload and does not check the path's existing query names.
     */
    fun loadProductsSearchForPath(currentListArticleLanguage: String, path: String, sortOrder: String?): Single<NetworkResult<BringConnectSearchResult>> {
        var url = endpoints.connectApi + path.removePrefix("rest/")
        // searchOrder is appended only for a non-null, non-blank sortOrder. For example, "price"
        // turns ".../search?q=milk" into ".../search?q=milk&searchOrder=price".
        if (sortOrder.isNotNullOrBlank()) {
            val searchOrderUrl = Uri.parse(url)
            url = searchOrderUrl.buildUpon()
                    .appendQueryParameter("searchOrder", sortOrder)
                    .build()
                    .toString()
        }

        return mapNetworkResponseWithError(
                restService.getSearchProductsForPath(currentListArticleLanguage, url),
                { mapProductsSearch(this) })
    }

    /**
     * Loads all categories and converts them with mapConnectCategories.
     */
    fun getAllCategories(partnerId: String, partnerPayload: Map<String, String>)
            : Single<NetworkResult<List<BringConnectStorefront.CategoriesItem>>> {
        return mapNetworkResponseWithError(
                restService.getAllCategories(partnerId, partnerPayload),
                { mapConnectCategories(this) })
    }

    /**
     * The log sits after mapNetworkResponseWithError, so it fires only for errors that still reach
     * this stream.
     */
    fun loadOrderHistory(partnerId: String): Single<NetworkResult<List<BringConnectOrderHistoryEntry>>> {
        return mapNetworkResponseWithError(
                restService.getOrderHistory(partnerId),
                { mapOrderHistory(this) })
                .doOnError { Timber.e(it, "Could not load order history") }
    }

    /**
     * Loads one order by its identification and converts it with mapOrderDetailResponse.
     */
    fun loadOrderDetail(partnerId: String, orderIdentification: String): Single<NetworkResult<BringConnectOrderDetail>> {
        return mapNetworkResponseWithError(
                restService.getOrderDetail(partnerId, orderIdentification),
                { mapOrderDetailResponse(this) })
    }

    /**
     * Loads the partner account and converts it with mapUser.
     */
    fun getConnectUser(partnerId: String): Single<NetworkResult<BringConnectUser>> {
        return mapNetworkResponseWithError(
                restService.getUser(partnerId),
                { mapUser(this) })
    }

    /**
     * True only for a successful HTTP status in the Retrofit Response; the body is ignored.
     * Transport errors still reach the subscriber.
     */
    fun addConnectLoyaltyCard(partnerId: String, type: String, number: String): Single<Boolean> {
        return restService
                .addConnectLoyaltyCard(partnerId, BringConnectLoyaltyResquest(type, number))
                .map { it.isSuccessful }
    }

    /**
     * As with addConnectLoyaltyCard, only the HTTP status decides the result.
     */
    fun deleteConnectLoyaltyCard(partnerId: String): Single<Boolean> {
        return restService
                .deleteConnectLoyaltyCard(partnerId)
                .map { it.isSuccessful }
    }

    /**
     * Returns only the store status from the reply. BringStoreResponse.StoreStatus.NOT_SUPPORTED
     * is given as the third argument.
     */
    fun isZipCodeSupported(partnerId: String, postalCode: String): Single<NetworkResult<BringStoreResponse.StoreStatus>> {
        return mapNetworkResponseWithError(
                restService.isZipCodeSupported(partnerId, postalCode),
                { this.status },
                BringStoreResponse.StoreStatus.NOT_SUPPORTED)
    }

}
