/*
 * Coordinates discount data for the current shopping list. Remote requests go through the
 * discounts service. The locally stored discounts and preferences hold the selected store and the
 * zip code. Discount items are added to the list through the item importer, and list item details
 * record which discount each item is assigned to. Most calls return Rx Singles or Observables that
 * log failures and fall back to an empty or default result. Shared state is the remembered
 * providerId and two preferences: the store uuid and the zip code. The zip code is written back
 * only through the backend setting processor registered in init, so updatePostalCode reaches it
 * via processUserSetting.
 */
package ch.evtevex.bring.discounts

import android.annotation.SuppressLint
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.discounts.model.BringDiscountPantryMapping
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.model.BringDiscountsFront
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.discounts.model.BringTrackingDiscountPlaceholder
import ch.evtevex.bring.discounts.persistence.BringDiscountEntityMapper
import ch.evtevex.bring.discounts.persistence.BringDiscountsDao
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore
import ch.evtevex.bring.discounts.rest.BringDiscountsService
import ch.evtevex.bring.discounts.rest.BringProviderConfigurationLocalStore
import ch.evtevex.bring.discounts.rest.request.BringDiscountsMappingPayload
import ch.evtevex.bring.discounts.rest.request.BringDiscountsMappingPayload.BringDiscountsMappingItemPayload
import ch.evtevex.bring.discounts.rest.request.BringDiscountsMappingPayload.BringDiscountsMappingItemSource
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.rest.service.BringUserSettingsService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.properties.Delegates

/**
 * BackendUserSettingsProcessing is delegated to processor, so processUserSetting calls made here
 * reach the setting processors registered in init.
 */
@Singleton
class BringDiscountsManager @Inject constructor(
        val discountsService: BringDiscountsService,
        private val discountsLocalStore: BringDiscountsLocalStore,
        val userSettings: BringUserSettings,
        val discountsPreferences: BringDiscountsPreferences,
        workManager: BringWorkManager,
        private val listItemDetailManager: BringListItemDetailManager,
        private val listItemImporter: BringListItemImporter,
        private val trackingManager: BringDiscountsTrackingManager,
        private val userSettingsService: BringUserSettingsService,
        private val processor: BringBackendUserSettingsProcessor,
        val providerLocalStoreManager: BringProviderConfigurationLocalStore,
        @Named("discountsOnMainEnabled") val discountsOnMainEnabled: BinaryFeatureToggle,
        @Named("discountsOnMainAvailable") val discountsOnMainAvailable: BinaryFeatureToggle,
        val listContentManager: BringListContentManager,
        private val crashReporting: BringCrashReporting,
        val statisticsService: BringStatisticsService,
        private val userLocationManager: BringLocationManager,
) : BackendUserSettingsProcessing by processor {

    // null values never replace a known provider id
    internal var providerId: String? by Delegates.vetoable<String?>(null) { _, _, newValue ->
        newValue != null
    }

    /**
     * Written only by saveSelectedStoreForProvider after the server confirms a store; it stays
     * null until then.
     */
    val storeUuid
        get() = discountsPreferences.preferences.readStringPreference(PREFERENCE_DISCOUNTS_STORE_ID, null)

    /**
     * A stored zip code wins. A missing or blank one falls back to the postal code of the last
     * server location: a stored "" becomes null through nullIfBlank, so the location's code is
     * used.
     */
    internal val userZipCode: String?
        get() = discountsPreferences.preferences.readStringPreference(PREFERENCE_DISCOUNTS_USER_ZIP_CODE, null)
            .nullIfBlank() ?: userLocationManager.locationPreferences.lastServerLocation?.postalCode

    /**
     * The item details of the current list; empty without a current list.
     */
    val itemDetailsForCurrentList: List<BringListItemDetail>
        get() = userSettings.bringListUuid
            ?.let { listItemDetailManager.getAllListItemDetailsForListAsList(it) }
            ?: emptyList()

    /**
     * The stored discounts (those assigned to list items) that are active now. A discount without
     * dates counts as active.
     */
    val validDiscounts: List<BringDiscountEntity>
        get() {
            // Taken once so that every discount is compared against the same instant.
            val now = DateTime.now()
            return try {
                // DISTINCT collapses rows that are identical across all selected columns into one
                // entity.
                val cursor = discountsLocalStore.discountsDao.database.rawQuery(
                    "SELECT DISTINCT uuid, name, providerId, providerDiscountId, mappingItemId, newItemId, existingItemSpec, newItemSpec, tag, activeFrom, activeTo FROM DISCOUNTS",
                    arrayOf<String>()
                )
                val discounts = BringDiscountEntityMapper.mapAll(cursor)
                cursor.close()
                // A discount is dropped when it starts after now or ended before now. For example,
                // activeFrom tomorrow makes isAfter true and excludes the discount; activeTo
                // yesterday excludes it too. A null date yields null, which is not true, so that
                // bound never excludes.
                discounts.filter { discount ->
                    discount.activeFrom?.isAfter(now) != true && discount.activeTo?.isBefore(now) != true
                }
            } catch (t: Throwable) {
                // Any failure, including a database error, yields an empty list rather than an
                // error to the caller.
                Timber.e(t, "failed to load discounts from database")
                emptyList()
            }
        }

    init {
        // When processUserSetting receives the "userShoppingPostalCode" setting, its value lands
        // in the preference that userZipCode and checkIfZipCodeNeedToBeSet read.
        processor.registerUserSettingProcessor("userShoppingPostalCode") { setting ->
            discountsPreferences.preferences.writeStringPreference(PREFERENCE_DISCOUNTS_USER_ZIP_CODE, setting.value)
        }

        // Queues the cleanup worker 20 seconds after this manager is constructed.
        workManager.scheduleDelayedWork(
            "bring-job-list-item-clean-up",
            20,
            TimeUnit.SECONDS,
            ch.evtevex.bring.discounts.persistence.BringDiscountsCleanupWorker::class.java)
    }

    /**
     * Per provider, the number of discounts that match the purchase items. An empty purchase or a
     * failed request gives an empty Optional.
     */
    fun loadDiscountDigestForPurchaseItems(purchase: List<BringItem>): Single<Optional<BringDiscountsDigest>> {
        // Only item ids are sent. Errors are logged and replaced with an empty Optional, so
        // subscribers never see an error.
        return discountsService.fetchDiscountsDigest(purchase.map { it.itemId })
            .doOnError { Timber.e(it, "Could not load the discount digest") }
            .onErrorReturnItem(Optional.empty())
    }

    fun getDiscountProviderConfiguration(providerId: String): Single<Optional<BringDiscountProvider>> {
        // An unknown provider id gives an empty Optional rather than an error.
        return providerLocalStoreManager.discountProviderConfiguration
            .map { Optional.ofNullable(it.getProvider(providerId)) }
    }

    /**
     * Loads the discount front of a provider and the discounts of each of its modules. Modules
     * are loaded side by side; the front is emitted once all of them are loaded.
     */
    fun loadDiscountFront(providerId: String, purchase: List<BringItem>): Observable<BringDiscountsFront> {
        // concatMapEager subscribes to all module loads at once but emits the results in the
        // response's module order. toList waits for every module, so one failing module load fails
        // the whole front.
        return discountsService.loadDiscountsFront(providerId)
            .flatMap { response ->
                Observable.fromIterable(response.modules)
                    .concatMapEager { module -> loadModule(providerId, purchase, module.mapModuleToModel()).toObservable() }
                    .toList()
                    .map { modules -> BringDiscountsFront(providerId, modules, true) }
            }
            .toObservable()
    }

    private fun loadModule(
        providerId: String,
        purchase: List<BringItem>,
        module: BringDiscountsFront.BringDiscountModule,
    ): Single<BringDiscountsFront.BringDiscountModule> {
        // Each module type gets its own request. A DiscountsListModule without a path, and any
        // other module type, is passed on unchanged.
        return when (module) {
            is BringDiscountsFront.BringDiscountModule.MappingModule ->
                discountsService.fetchMatchingDiscounts(providerId, ArrayList(purchase.map { it.itemId }))
                    .map { module.copy(discounts = it) }

            is BringDiscountsFront.BringDiscountModule.DiscountsListModule ->
                module.path?.let { path ->
                    discountsService.fetchDiscounts(providerId, path).map { module.copy(discounts = it) }
                } ?: Single.just(module)

            is BringDiscountsFront.BringDiscountModule.DiscountCategoriesModule ->
                discountsService.fetchAllDiscounts(providerId, storeParameters())
                    .map { module.copy(discounts = it) }

            is BringDiscountsFront.BringDiscountModule.DiscountPantryMappingModule ->
                loadCycleTimePredictions()
                    .flatMap { predictions ->
                        discountsService.fetchMatchingDiscountsWithLimit(
                            providerId,
                            predictions.map { it.itemId },
                            module.limitNumberOfMappings,
                            module.limitNumberOfMappingsPerItem
                        ).map { mapping -> module.copy(pantryMapping = toPantryMapping(mapping, predictions)) }
                    }

            else -> Single.just(module)
        }
    }

    /**
     * The zip code and the selected store narrow the discounts of a provider; unset values are left
     * out.
     */
    private fun storeParameters(): Map<String, String> {
        // Example: zip "8000" with a blank store uuid gives {"zipCode"="8000"}; with neither set,
        // the map is empty.
        val parameters = mutableMapOf<String, String>()
        userZipCode?.let { parameters["zipCode"] = it }
        storeUuid.nullIfBlank()?.let { parameters["storeUuid"] = it }
        return parameters
    }

    private fun loadCycleTimePredictions(): Single<List<BringListPantry.BringCycleTimePrediction>> {
        // Without a current list no request is made and the pantry module is loaded with no item
        // ids.
        val listUuid = userSettings.bringListUuid ?: return Single.just(emptyList())
        // Non-success results and errors both become an empty prediction list, so the pantry
        // module load itself does not fail here.
        return statisticsService.getItemPredictionsForList(listUuid, userSettings.currentListArticleLanguage)
            .map { (it as? NetworkResult.Success)?.data?.cycleTimePredictions.orEmpty() }
            .onErrorReturnItem(emptyList())
    }

    private fun toPantryMapping(
        mapping: BringDiscountsMapping,
        predictions: List<BringListPantry.BringCycleTimePrediction>,
    ): BringDiscountPantryMapping {
        // Current and upcoming discounts are both matched against the same predictions.
        return BringDiscountPantryMapping(
            currentDiscounts = BringDiscountPantryMapping.getDiscountPantryMappingCategory(mapping.currentDiscounts, predictions),
            upcomingDiscounts = BringDiscountPantryMapping.getDiscountPantryMappingCategory(mapping.upcomingDiscounts, predictions)
        )
    }

    /**
     * The discounts of a provider for the pantry items (cycle time predictions) of the given list.
     */
    fun loadDiscountsForPantryMapping(listUuid: String, listArticleLanguage: String, providerId: String): Observable<Optional<BringDiscountPantryMapping>> {
        // A non-success result gives empty predictions, while a thrown error ends in an empty
        // Optional. This path uses fetchMatchingDiscounts without the per-module limits.
        return statisticsService.getItemPredictionsForList(listUuid, listArticleLanguage)
            .map { (it as? NetworkResult.Success)?.data?.cycleTimePredictions.orEmpty() }
            .toObservable()
            .flatMap { predictions ->
                discountsService.fetchMatchingDiscounts(providerId, ArrayList(predictions.map { it.itemId }))
                    .map { Optional.of(toPantryMapping(it, predictions)) }
                    .toObservable()
            }
            .doOnError { Timber.e(it, "Could not load the pantry discounts of $providerId") }
            .onErrorReturnItem(Optional.empty())
    }

    /**
     * The discounts of a provider for the items of the payload, from the provider's mapping path.
     */
    fun getMappingDiscountsForProvider(
        discountProvider: BringDiscountProvider,
        mappingDiscountsPath: String,
        payload: BringDiscountsMappingPayload,
    ): Single<BringDiscountsMapping> {
        // The provider is identified only by its providerId; the rest of discountProvider is not
        // sent.
        return discountsService.fetchMappingDiscountsForPath(discountProvider.providerId, mappingDiscountsPath, payload)
    }

    /**
     * Builds the mapping payload from the purchase of the list and the pantry item ids.
     */
    fun getMappingPayload(purchase: List<BringItem>, pantryItemIds: List<String>): BringDiscountsMappingPayload {
        // List items come first, then pantry items. Duplicates are kept, so an item id present in
        // both appears twice, once with each source.
        return BringDiscountsMappingPayload(
            purchase.map { BringDiscountsMappingItemPayload(BringDiscountsMappingItemSource.LIST, it.itemId) } +
                pantryItemIds.map { BringDiscountsMappingItemPayload(BringDiscountsMappingItemSource.PANTRY, it) }
        )
    }

    /**
     * The current discounts that match an item, with the display settings of their provider. A
     * failed search gives no discounts.
     */
    fun getMatchingDiscountsForBringItem(itemId: String): Observable<BringMatchingDiscounts> {
        // A single item id is searched, and an empty result gives a default
        // BringMatchingDiscounts.
        return discountsService.fetchMatchingDiscountsForSearch(listOf(itemId))
            .flatMap { mappingOptional ->
                if (!mappingOptional.isPresent) {
                    Single.just(BringMatchingDiscounts())
                } else {
                    val mapping = mappingOptional.get()
                    // A missing provider configuration still yields the discounts, but with no
                    // currency symbol and a null logo and currency.
                    getDiscountProviderConfiguration(mapping.providerId).map { providerOptional ->
                        val provider = providerOptional.orElse(null)
                        BringMatchingDiscounts(
                            discounts = mapping.currentDiscounts.category,
                            showCurrencySymbol = provider?.displayCurrencySymbol ?: false,
                            providerLogoUrl = provider?.discountLogoUrl,
                            currency = provider?.currency
                        )
                    }
                }
            }
            .onErrorReturnItem(BringMatchingDiscounts())
            .toObservable()
    }

    /**
     * Selects a store of the provider and keeps its uuid as the store used for loading discounts.
     */
    fun saveSelectedStoreForProvider(providerId: String, storeUuid: String): Single<Optional<BringDiscountUserStore>> {
        // The preference is written only when the server returns a store. An empty Optional leaves
        // the previously saved store uuid in place.
        return discountsService.saveStore(providerId, storeUuid)
            .doOnSuccess { userStore ->
                if (userStore.isPresent) {
                    discountsPreferences.preferences.writeStringPreference(PREFERENCE_DISCOUNTS_STORE_ID, storeUuid)
                }
            }
    }

    fun resetAssignedTo(listUuid: String, itemId: String): Single<Optional<BringListItemDetail>> {
        return listItemDetailManager.resetAssignedTo(listUuid, itemId)
    }

    /**
     * The part of the specification that the discount added: the spec of its mapped item if the
     * specification holds it, otherwise the spec of its new item.
     */
    fun getSpecToBeRemoved(existingItemSpec: String?, newItemSpec: String?, specification: String): String {
        // Example: existing spec "1l", new spec "2l", specification "1l, bio" gives "1l".
        // Specification "2l" gives "2l". Specification "bio" gives "".
        return when {
            !existingItemSpec.isNullOrBlank() && specification.contains(existingItemSpec) -> existingItemSpec
            !newItemSpec.isNullOrBlank() && specification.contains(newItemSpec) -> newItemSpec
            else -> ""
        }
    }

    /**
     * Tracks that an item with an assigned discount was removed from the list; the discount is
     * read from the stored discounts.
     */
    fun trackDiscountUuid(item: BringItem, discountUuid: String, type: DiscountOnMainRemovedType) {
        // A query failure is reported and treated as not found. When no discount matches the uuid,
        // the method returns without tracking.
        val discount = try {
            val cursor = discountsLocalStore.discountsDao.database.rawQuery(
                BringDiscountsDao.listDiscountsWithMatchingUuidQuery(arrayListOf(discountUuid)),
                arrayOf(discountUuid)
            )
            val discounts = BringDiscountEntityMapper.mapAll(cursor)
            cursor.close()
            discounts.firstOrNull()
        } catch (t: Throwable) {
            crashReporting.logAndReport(t, "failed to load discount $discountUuid")
            null
        } ?: return
        // Uses the cached configuration without a request. A missing provider still tracks, with
        // null campaign fields.
        val provider = providerLocalStoreManager.getCachedDiscountProviderConfiguration().getProvider(discount.providerId)
        trackingManager.track(
            type.trigger,
            BringTrackingDiscountPlaceholder(
                providerId = discount.providerId,
                campaign = provider?.campaign,
                userBehaviourCampaign = provider?.userBehaviourCampaign,
                discountUuid = discount.discountUuid,
                providerDiscountId = discount.providerDiscountId,
                itemId = item.itemId,
            ),
            null
        )
    }

    fun updateUserLocationWithLatest(): Single<Boolean> {
        // Read before the location update so the result can tell whether the zip code changed.
        val currentPostalCode = userZipCode

        return userLocationManager
            .updateUserLocationWithLatestLocation(userSettings.bringUserUuid)
            .flatMap {
                // A missing location or one without a postal code gives false and leaves the user
                // settings untouched.
                val postalCode = it.orElse(null)?.postalCode
                if (postalCode != null) {
                    updatePostalCode(postalCode, currentPostalCode)
                } else {
                    Single.just(false)
                }
            }
            .doOnError { Timber.e(it, "Could not update user location") }
            .onErrorReturnItem(false)
    }

    fun loadDiscountsForPath(path: String): Single<BringDiscountsMapping> {
        // With no remembered provider, an empty provider id is sent.
        val providerId = this.providerId ?: ""
        // The {userUuid} placeholder in the path is replaced with the user's uuid. A successful
        // load remembers its provider id, and on error an empty mapping for the id that was sent
        // is returned.
        return discountsService
            .fetchDiscounts(providerId, path.replace("{userUuid}", userSettings.bringUserUuid))
            .doOnSuccess { this.providerId = it.providerId }
            .doOnError { Timber.e(it, "Could not load other discounts for path $path") }
            .onErrorReturnItem(BringDiscountsMapping(providerId))
    }

    /**
     * An explicit providerId wins over the last one remembered from a successful load. The
     * parameters are a query string ("a=1&b=2").
     */
    fun loadOtherDiscounts(parameters: String?, providerId: String?): Single<BringDiscountsMapping> {
        // With neither id known, no request is made and an empty mapping with provider id "" is
        // returned.
        val requestedProviderId = providerId ?: this.providerId ?: return Single.just(BringDiscountsMapping(""))
        val queryParameters = storeParameters().toMutableMap()
        // "a=1&b=2" adds a=1 and b=2. "c" has no '=' and is dropped. "d=x=y" splits only once,
        // into d="x=y". Keys such as zipCode override the store parameters.
        parameters?.split("&")
            ?.mapNotNull { parameter -> parameter.split("=", limit = 2).takeIf { it.size == 2 } }
            ?.forEach { (key, value) -> queryParameters[key] = value }
        return discountsService
            .fetchAllDiscounts(requestedProviderId, queryParameters)
            .doOnSuccess { this.providerId = it.providerId }
            .doOnError { Timber.e(it, "Could not load other discounts with parameters $parameters") }
            .onErrorReturnItem(BringDiscountsMapping(requestedProviderId))
    }

    /**
     * The first two statuses (the mapped item is on the list) toggle the discount's specification
     * on that item; the others toggle the purchase status of the discount's new item. The item is
     * then assigned to the discount, or unassigned when the discount was selected.
     */
    fun addOrRemoveDiscounts(
        discount: BringDiscount,
        currentDiscountStatus: DiscountStatus,
    ): Observable<Optional<BringItem>> {
        // With MAPPING_SELECTED or MAPPING_UNSELECTED the importer toggles the existing spec; with
        // any other status it toggles the purchase status of the new item.
        val result = when (currentDiscountStatus) {
            DiscountStatus.MAPPING_SELECTED,
            DiscountStatus.MAPPING_UNSELECTED -> {
                // A missing mappingItemId becomes an empty item id, and only the existing spec is
                // passed.
                val importItem = BringImportItem(discount.mappingItemId ?: "", discount.existingItemSpec, null, null, null)
                listItemImporter
                    .importItemToCurrentList(importItem, BringListItemImporter.MergeStrategy.TOGGLE_SPECIFICATION)
                    .flatMap { bringItem -> updateAssignedUuid(bringItem, discount, currentDiscountStatus) }
                    .doOnError { Timber.e(it, "Could not change specification for discount ${discount.uuid}") }
                    .onErrorReturnItem(Optional.empty())
            }

            else -> {
                // Without a newItemId, the discount name is used as the item id.
                val importItem = BringImportItem(
                    discount.newItemId ?: discount.name,
                    discount.newItemSpec,
                    discount.newItemIcon,
                    discount.newItemSection,
                    null)

                // Import errors are logged and become an empty Optional, so the Observable never
                // errors.
                listItemImporter
                    .importItemToCurrentList(importItem, BringListItemImporter.MergeStrategy.TOGGLE_PURCHASE_STATUS)
                    .flatMap { bringItem -> updateAssignedUuid(bringItem, discount, currentDiscountStatus) }
                    .doOnError { Timber.e(it, "Could not select item for discount ${discount.uuid}") }
                    .onErrorReturnItem(Optional.empty())
            }
        }
        return result.toObservable()
    }

    fun updateAssignedUuid(bringItemOptional: Optional<BringItem>, discount: BringDiscount,
                           currentDiscountStatus: DiscountStatus): Single<Optional<BringItem>> {
        // The assignment needs both a current list and an imported item. Otherwise nothing is
        // assigned and an empty Optional is emitted.
        val listUuid = userSettings.bringListUuid
        val bringItem = bringItemOptional.orElse(null)

        if (listUuid == null || bringItem == null) {
            return Single.just(Optional.empty())
        }

        // A selected status clears the assignment, otherwise the discount uuid is assigned. In
        // both cases the imported item, not the updated detail, is emitted.
        return if (currentDiscountStatus.selected) {
            listItemDetailManager.resetAssignedTo(listUuid, bringItem.itemId).map { bringItemOptional }
        } else {
            listItemDetailManager.assignAssignedTo(listUuid, bringItem.itemId, discount.uuid).map { bringItemOptional }
        }
    }

    /* ***PRECONDITION*** The permissionState must be checked externally! */
    @SuppressLint("MissingPermission")
    fun checkIfZipCodeNeedToBeSet(permissionState: LocationPermissionState): Single<Boolean> {
        // Reads the stored preference directly, so a zip code known only from the location
        // fallback does not count. Without permission or with a stored zip code this emits true;
        // otherwise it emits whether the location update changed the zip code.
        return if (LocationPermissionState.GRANTED == permissionState &&
            discountsPreferences.preferences.readStringPreference(PREFERENCE_DISCOUNTS_USER_ZIP_CODE, null)
                .nullIfBlank().isNullOrBlank()) {
            updateUserLocationWithLatest()
        } else {
            Single.just(true)
        }
    }

    /**
     * Stores the user's choice for discounts on main where discountsOnMainEnabled reads it; emits
     * the stored choice.
     */
    fun doDiscountsOnMainChanged(enabled: Boolean): Single<Boolean> {
        // The write happens only on subscription; an unsubscribed Single stores nothing.
        return Single.fromCallable {
            discountsPreferences.preferences.writeBooleanPreference("enabledDiscountsOnMain", enabled)
            enabled
        }
    }

    fun updatePostalCode(zipCode: String, currentPostalCode: String?): Single<Boolean> {
        // A successful response is passed to processUserSetting, which triggers the processor
        // registered in init. Request errors propagate to the caller.
        return userSettingsService
            .putUserSetting(userSettings.bringUserUuid, "userShoppingPostalCode", zipCode)
            .doOnSuccess {
                if (it is NetworkResult.Success) {
                    processUserSetting(it.data)
                }
            }
            .map { it is NetworkResult.Success }
            .map { zipCode != currentPostalCode }
    }

    /**
     * Where an item with an assigned discount was removed from the list.
     */
    enum class DiscountOnMainRemovedType(val trigger: String) {
        /**
         * The trigger strings are passed to trackingManager.track by trackDiscountUuid.
         */
        BROWSE("DiscountOnMainRemovedBrowse"),
        SEARCH("DiscountOnMainRemovedSearch"),
        SPECIALS("DiscountOnMainRemovedSpecials"),
    }
}

/**
 * These preference keys are shared by the accessors, the setting processor and
 * saveSelectedStoreForProvider in this manager.
 */
internal val PREFERENCE_DISCOUNTS_STORE_ID = "storeId"
internal val PREFERENCE_DISCOUNTS_USER_ZIP_CODE = "userZipCode"
