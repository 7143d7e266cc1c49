/*
 * Turns the discount endpoints of retrofitService into RxJava Singles of app model objects. Each
 * call method sends one request, converts the response body inside mapNetworkResponse with an
 * inline lambda or one of this package's converter classes, and then replaces any result that is
 * not NetworkResult.Success with an empty default, so callers get a plain value or an empty
 * Optional instead of a NetworkResult. Methods that take a server-given path join it onto
 * endpoints.discountsApi. The companion object holds the response-to-model mappers, which drop
 * entries missing required ids or coordinates and fill in defaults for absent optional fields.
 */
package ch.evtevex.bring.discounts.rest

import android.graphics.Color
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountCategory
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.model.BringDiscountStore
import ch.evtevex.bring.discounts.model.BringDiscountStoreMapMarker
import ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSearchResponse
import ch.evtevex.bring.discounts.model.BringDiscountStores
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.discounts.model.BringDiscounts
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.rest.request.BringDiscountsForItemIdsRequest
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.rest.request.BringDiscountStoreSelectorRequest
import ch.evtevex.bring.discounts.rest.request.BringDiscountsForItemIdsAndLimitRequest
import ch.evtevex.bring.discounts.rest.request.BringDiscountsMappingPayload
import ch.evtevex.bring.discounts.rest.request.DiscountValidityRequest
import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse
import ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.toColor
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

/**
 * Both dependencies are injected. endpoints is read only for discountsApi, the base URL that the
 * path-taking calls build on.
 */
class BringDiscountsService @Inject constructor(
        val retrofitService: RetrofitBringDiscountsService,
        val endpoints: BringEndpoints) {

    /**
     * Emits true exactly when the result is NetworkResult.Success. The body is passed through
     * unchanged with an empty string as mapNetworkResponse's default, so only the success flag
     * reaches the caller.
     */
    internal fun deleteStore(providerId: String, favouriteUuid: String): Single<Boolean> =
            retrofitService.deleteStore(providerId, favouriteUuid)
                    .mapNetworkResponse({ this }, "")
                    .map { it is NetworkResult.Success }

    /**
     * Loads a provider's discounts from a path chosen by the server rather than from a fixed
     * route. An unsuccessful result becomes an empty mapping that still carries providerId.
     */
    fun fetchDiscounts(providerId: String, path: String): Single<BringDiscountsMapping> {
        val baseUrl = endpoints.discountsApi
        // removePrefix drops one leading slash, so "/v1/x" and "v1/x" produce the same URL after
        // the base.
        val completeUrl = baseUrl + path.removePrefix("/")

        // The same empty mapping is passed to mapNetworkResponse and is also the fallback for
        // non-success results, so both paths end in a mapping with no discounts.
        return retrofitService.loadDiscountsForPath(completeUrl)
                .mapNetworkResponse({ mapAllDiscountsMappings(providerId, this) }, BringDiscountsMapping(providerId = providerId))
                .map { (it as? NetworkResult.Success)?.data ?: BringDiscountsMapping(providerId = providerId) }
    }

    /**
     * Each item id is wrapped in its own request Item, so an empty list sends a request with no
     * items. The response is mapped under the caller's providerId.
     */
    fun fetchMatchingDiscounts(providerId: String, items: ArrayList<String>): Single<BringDiscountsMapping> =
            retrofitService.fetchMappingDiscounts(providerId, BringDiscountsForItemIdsRequest(items.map { BringDiscountsForItemIdsRequest.Item(it) }))
                    .mapNetworkResponse({ mapAllDiscountsMappings(providerId, this) }, BringDiscountsMapping(providerId = providerId))
                    .map { (it as? NetworkResult.Success)?.data ?: BringDiscountsMapping(providerId = providerId) }

    /**
     * providerId and discount inside the lambda are read from the response body. mapDiscount
     * returns null for a discount lacking its uuid, provider discount id or category, so the
     * Optional is empty in that case and also when the call does not succeed.
     */
    fun loadDiscountForUuid(discountUuid: String): Single<Optional<BringDiscount>> =
            retrofitService.fetchDiscount(discountUuid)
                    .mapNetworkResponse({ Optional.ofNullable(mapDiscount(providerId, discount)) }, Optional.empty())
                    .map { (it as? NetworkResult.Success)?.data ?: Optional.empty() }

    /**
     * query may be null and is handed to retrofitService as it is. On a non-success result the
     * fallback BringDiscountStores() is built without providerId, whereas the mapping methods keep
     * it.
     */
    fun searchStores(providerId: String, query: String?): Single<BringDiscountStores> =
            retrofitService.searchStores(providerId, query)
                    .mapNetworkResponse {
                        // A marker found in the body keeps its image and gets a black foreground
                        // or white background only for the colour it lacks. No marker at all gives
                        // a default BringDiscountStoreMapMarker. A null store list becomes empty,
                        // and mapSearchStore drops stores that miss an id, the zip code or a
                        // coordinate.
                        BringDiscountStores(
                                providerId = providerId,
                                mapMarker = mapMarker?.let { marker ->
                                    BringDiscountStoreMapMarker(
                                            encodedBase64Image = marker.image,
                                            foregroundColor = marker.foregroundColor ?: "#000000",
                                            backgroundColor = marker.backgroundColor ?: "#FFFFFF")
                                } ?: BringDiscountStoreMapMarker(),
                                stores = stores.orEmpty().mapNotNull(::mapSearchStore)
                        )
                    }
                    .map { (it as? NetworkResult.Success)?.data ?: BringDiscountStores() }

    /**
     * The digest counts, per provider, the discounts that match the given items.
     */
    fun fetchDiscountsDigest(itemIds: List<String>): Single<Optional<BringDiscountsDigest>> =
            retrofitService.fetchDiscountsDigest(BringDiscountsForItemIdsRequest(itemIds.map { BringDiscountsForItemIdsRequest.Item(it) }))
                    .mapNetworkResponse { DigestResponseFunction().invoke(this) }
                    .map(LoadDiscountDigestOptional)

    /**
     * The body is passed on unchanged. LoadDiscountFrontMapping replaces a non-success result with
     * a front response holding providerId and an empty list.
     */
    fun loadDiscountsFront(providerId: String): Single<BringDiscountsFrontResponse> =
            retrofitService.loadDiscountsFront(providerId)
                    .mapNetworkResponse { this }
                    .map(LoadDiscountFrontMapping(providerId))

    /**
     * All discounts of a provider (current and upcoming, by category).
     */
    fun fetchAllDiscounts(providerId: String, parameters: Map<String, String>): Single<BringDiscountsMapping> =
            retrofitService.fetchAllDiscounts(providerId, parameters)
                    .mapNetworkResponse { MappingResponseFunction(providerId).invoke(this) }
                    .map(FetchAllDiscountsMapping(providerId))

    /**
     * Discounts of a provider that match the items of the payload (list, recently used, pantry);
     * the path comes from the provider configuration.
     */
    fun fetchMappingDiscountsForPath(providerId: String, path: String, payload: BringDiscountsMappingPayload): Single<BringDiscountsMapping> =
            retrofitService.loadMappingDiscountsForPath(endpoints.discountsApi + path.removePrefix("/"), payload)
                    .mapNetworkResponse { MappingResponseFunctionWithProvider(providerId).invoke(this) }
                    .map(FetchMappingDiscountsMapping(providerId))

    /**
     * Discounts of a provider that match the given items, limited in total and per item.
     */
    fun fetchMatchingDiscountsWithLimit(
            providerId: String,
            itemIds: List<String>,
            limitNumberOfMappings: Int,
            limitNumberOfMappingsPerItem: Int,
    ): Single<BringDiscountsMapping> =
            retrofitService.fetchMappingDiscountsForUrl(
                    endpoints.discountsApi + "v1/providers/$providerId/mappings/",
                    BringDiscountsForItemIdsAndLimitRequest(
                            itemIds.map { BringDiscountsForItemIdsAndLimitRequest.Item(it) },
                            limitNumberOfMappings,
                            limitNumberOfMappingsPerItem))
                    .mapNetworkResponse { MappingResponseFunction(providerId).invoke(this) }
                    .map(FetchMatchingDiscountsWithLimitMapping(providerId))

    /**
     * The search answers with the discounts of one provider, named in the response; a response
     * without provider gives an empty Optional.
     */
    fun fetchMatchingDiscountsForSearch(itemIds: List<String>): Single<Optional<BringDiscountsMapping>> =
            retrofitService.fetchDiscountsForSearch(BringDiscountsForItemIdsRequest(itemIds.map { BringDiscountsForItemIdsRequest.Item(it) }))
                    .mapNetworkResponse({
                        // The provider id comes from the response, and nullIfBlank makes a blank
                        // id count as missing, so either case gives an empty Optional.
                        Optional.ofNullable(providerId.nullIfBlank()?.let { mapAllDiscountsMappings(it, this) })
                    }, Optional.empty())
                    .map(FetchMatchingDiscountsForSearchOptional)

    /**
     * providerId goes both into the route and into the request body. An empty Optional means
     * either that the response lacked a required store field or that the call did not succeed.
     */
    fun saveStore(providerId: String, storeUuid: String): Single<Optional<BringDiscountUserStore>> =
            retrofitService.saveStore(providerId, BringDiscountStoreSelectorRequest(providerId, storeUuid))
                    .mapNetworkResponse { UserStoreSelectorFunction().invoke(this) }
                    .map(SaveSelectedStoreOptional)

    /**
     * Returns the uuids of the given discounts that are no longer valid.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkDiscountValidity(discountUuids: List<String>): Single<List<String>> =
            retrofitService.checkDiscountValidity(DiscountValidityRequest(discountUuids))
                    .mapNetworkResponse { ValidityOrRecommendationsFunction(0).invoke(this) as List<String> }
                    .map(CheckDiscountValidityFunction)

    /**
     * These mappers need no service instance, so the converter classes in this package can call
     * mapAllDiscountsMappings directly.
     */
    companion object {

        // City and zip code are copied as given. The current and upcoming sections are mapped
        // separately, and every discount in both sections gets the same providerId.
        fun mapAllDiscountsMappings(providerId: String, mappingResponse: BringDiscountsMappingResponse): BringDiscountsMapping =
                BringDiscountsMapping(
                        cityName = mappingResponse.cityName,
                        providerId = providerId,
                        zipCode = mappingResponse.zipCode,
                        currentDiscounts = mapDiscounts(providerId, mappingResponse.currentDiscounts),
                        upcomingDiscounts = mapDiscounts(providerId, mappingResponse.upcomingDiscounts))

        // Never returns null: a missing section yields a default BringDiscounts.
        private fun mapDiscounts(providerId: String, discountResponse: BringDiscountsMappingResponse.Discounts?): BringDiscounts {
            if (discountResponse == null) {
                return BringDiscounts()
            }
            // A missing total or count becomes 0. A category is kept only if it has a non-blank
            // name and a non-empty discount list. Example: a named category with two discounts,
            // one of them without a uuid, keeps one discount; a category with three valid
            // discounts but a blank name is dropped; a null categories list gives an empty list.
            return BringDiscounts(
                    total = discountResponse.total ?: 0,
                    count = discountResponse.count ?: 0,
                    category = discountResponse.categories?.mapNotNull { c ->
                        if (c.name.isNotNullOrBlank() && c.discounts.isNullOrEmpty().not()) {
                            // A kept category can still end up with an empty list if every one of
                            // its discounts fails mapDiscount.
                            BringDiscountCategory(c.name, c.discounts.mapNotNull { mapDiscount(providerId, it) })
                        } else null
                    }.orEmpty()
            )
        }

        // Returns null unless both name and providerId are non-blank. A missing colour falls back
        // to a fixed hex value, and missing newProvider and displayCurrencySymbol fall back to
        // false. Selected stores that lack store data or a user store uuid are left out.
        // isFavourite comes from the caller, not from the response.
        private fun mapDiscountProviders(provider: BringProviderConfigurationResponse.Provider, isFavourite: Boolean): BringDiscountProvider? =
                when {
                    provider.name.isNotNullOrBlank() && provider.providerId.isNotNullOrBlank() -> BringDiscountProvider(
                            provider.providerId,
                            provider.campaign,
                            provider.userBehaviourCampaign,
                            provider.name,
                            provider.claim,
                            provider.providerColor ?: "#B5731A",
                            chooserLogoUrl = provider.chooserLogoUrl,
                            landingPageLogoUrl = provider.landingPageLogoUrl,
                            landingPageHeaderImageUrl = provider.landingPageHeaderImageUrl,
                            discountLogoUrl = provider.discountLogoUrl,
                            discountDefaultSort = provider.discountDefaultSort,
                            capabilities = provider.capabilities,
                            selectedStores = provider.selectedStores.mapNotNull { mapUserStore(it, provider.providerId) },
                            newProvider = provider.newProvider ?: false,
                            displayCurrencySymbol = provider.displayCurrencySymbol ?: false,
                            currency = provider.currency,
                            discountsOnOffersPath = provider.discountsOnOffersDataPath,
                            mappingDiscountsOnOffersDataPath = provider.mappingDiscountsOnOffersDataPath,
                            showDiscountsIfNotFavoured = provider.showDiscountsIfNotFavoured,
                            isFavoured = isFavourite
                    )
                    else -> null
                }

        // Favourite providers are flagged true and available ones false. Entries that fail
        // mapDiscountProviders are dropped, and a provider listed in both inputs appears in both
        // outputs with different flags. tracking is copied unchanged.
        fun mapProviderConfiguration(providerConfiguration: BringProviderConfigurationResponse): BringDiscountProviderConfiguration = BringDiscountProviderConfiguration(
                favouriteProviders = providerConfiguration.favouriteProviders.mapNotNull { mapDiscountProviders(it, true) },
                availableProviders = providerConfiguration.availableProviders.mapNotNull { mapDiscountProviders(it, false) },
                tracking = providerConfiguration.tracking)

        // Returns null unless discountUuid, providerDiscountId and category are all non-blank.
        // mapDiscounts and loadDiscountForUuid both rely on this null to discard a discount.
        internal fun mapDiscount(providerId: String, discount: BringDiscountResponse): BringDiscount? {
            if (!(discount.discountUuid.isNotNullOrBlank() && discount.providerDiscountId.isNotNullOrBlank() && discount.category.isNotNullOrBlank())) {
                return null
            }

            // A missing name, description or insteadOf becomes an empty string. A blank image URL,
            // discount text, mapping id or new-item field becomes null. Prices, dates, region,
            // existingItemSpec and tracking are copied as they arrive.
            return BringDiscount(
                    providerDiscountId = discount.providerDiscountId,
                    uuid = discount.discountUuid,
                    providerId = providerId,
                    name = discount.name ?: "",
                    imageUrl = discount.imageUrl.nullIfBlank(),
                    description = discount.description ?: "",
                    price = discount.price,
                    oldPrice = discount.oldPrice,
                    insteadOf = discount.insteadOf ?: "",
                    discount = discount.discount.nullIfBlank(),
                    activeFrom = discount.activeFrom,
                    activeTo = discount.activeTo,
                    category = discount.category,
                    region = discount.region,
                    mappingItemId = discount.mappingItem.nullIfBlank(),
                    newItemId = discount.newItemId.nullIfBlank(),
                    newItemSpec = discount.newItemSpec.nullIfBlank(),
                    newItemIcon = discount.newItemIcon.nullIfBlank(),
                    newItemSection = discount.newItemSection.nullIfBlank(),
                    existingItemSpec = discount.existingItemSpec,
                    highlight = discount.highlight?.let { highlight ->
                        if (highlight.text != null && highlight.textColor != null && highlight.backgroundColor != null) {
                            // A highlight needs its text and both colours; if any of them is null,
                            // the discount gets no highlight. toColor receives Color.WHITE
                            // together with the background string and Color.BLACK together with
                            // the text colour string.
                            BringDiscount.Highlight(
                                    text = highlight.text,
                                    backgroundColor = toColor(Color.WHITE, highlight.backgroundColor),
                                    textColor = toColor(Color.BLACK, highlight.textColor))
                        } else null
                    },
                    tag = discount.tag.nullIfBlank(),
                    tracking = discount.tracking)
        }

        // A selected store is kept only when its store passes mapStore and it has a userStoreUuid.
        // providerId comes from the enclosing provider, not from the store.
        private fun mapUserStore(selectedStore: BringProviderConfigurationResponse.SelectedStore, providerId: String): BringDiscountUserStore? =
                mapStore(selectedStore.store)?.let { store ->
                    if (selectedStore.userStoreUuid != null) {
                        BringDiscountUserStore(
                                userStoreUuid = selectedStore.userStoreUuid,
                                providerId = providerId,
                                storeDetails = store
                        )
                    } else null
                }

        /**
         * Same requirements as mapStore, for the stores of a store search.
         */
        private fun mapSearchStore(store: BringDiscountStoreSearchResponse.Store): BringDiscountStore? {
                // Copying the properties into locals lets the null checks below smart-cast them,
                // which Kotlin does not always allow for properties read directly.
                val uuid = store.uuid
                val providerStoreId = store.providerStoreId
                val zipCode = store.zipCode
                val latitude = store.latitude
                val longitude = store.longitude
                return if (uuid != null && providerStoreId != null && zipCode != null && latitude != null && longitude != null) {
                    BringDiscountStore(
                            uuid = uuid,
                            providerStoreId = providerStoreId,
                            name = store.name,
                            logoUrl = store.logoUrl,
                            zipCode = zipCode,
                            city = store.city,
                            address = store.address,
                            latitude = latitude,
                            longitude = longitude)
                } else null
        }

        // Requires both coordinates, uuid, providerStoreId and zip code, and returns null
        // otherwise. name, logoUrl, city and address may be null in the result.
        private fun mapStore(store: BringProviderConfigurationResponse.Store): BringDiscountStore? =
                if (store.latitude != null && store.longitude != null && store.uuid != null && store.providerStoreId != null && store.zipCode != null) {
                    BringDiscountStore(
                            uuid = store.uuid,
                            providerStoreId = store.providerStoreId,
                            name = store.name,
                            logoUrl = store.logoUrl,
                            zipCode = store.zipCode,
                            city = store.city,
                            address = store.address,
                            latitude = store.latitude,
                            longitude = store.longitude)
                } else null
    }

}
