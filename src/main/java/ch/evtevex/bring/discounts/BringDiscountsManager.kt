package ch.evtevex.bring.discounts

import android.annotation.SuppressLint
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.persistence.BringDiscountsCleanupWorker
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.discounts.rest.BringDiscountsService
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserSettingsService
import ch.evtevex.bring.location.BringUserLocationManager
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessing
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.work.BringWorkManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.Delegates

@Singleton
class BringDiscountsManager @Inject constructor(
        private val discountsService: BringDiscountsService,
        private val userLocationManager: BringUserLocationManager,
        private val userSettings: BringUserSettings,
        private val discountsPreferences: BringDiscountsPreferences,
        workManager: BringWorkManager,
        private val listItemDetailManager: BringListItemDetailManager,
        private val listItemImporter: BringListItemImporter,
        private val trackingManager: BringDiscountsTrackingManager,
        private val userSettingsService: BringUserSettingsService,
        private val processor: BringBackendUserSettingsProcessor,
        private val discountHomeViewTrackingProvider: BringDiscountHomeViewTrackingProvider,
) : BringBackendUserSettingsProcessing by processor {

    // null values never replace a known provider id
    internal var providerId: String? by Delegates.vetoable<String?>(null) { _, _, newValue ->
        newValue != null
    }

    val storeUuid
        get() = discountsPreferences.preferences.readStringPreference(PREFERENCE_DISCOUNTS_STORE_ID)

    /**
     * A non-blank stored zip code wins. Otherwise the postal code of the last server location is
     * used, and the result may be null.
     */
    internal val userZipCode: String?
        get() = discountsPreferences.preferences.readStringPreference(PREFERENCE_DISCOUNTS_USER_ZIP_CODE)
            .nullIfBlank() ?: userLocationManager.locationPreferences.lastServerLocation?.postalCode

    init {
        // Keeps the backend setting mirrored in the local preference that userZipCode reads first.
        processor.registerUserSettingProcessor("userShoppingPostalCode") { setting ->
            discountsPreferences.preferences.writeStringPreference(PREFERENCE_DISCOUNTS_USER_ZIP_CODE, setting.value)
        }

        // The cleanup worker is scheduled 20 seconds after this singleton is created.
        workManager.scheduleDelayedWork(
            "bring-job-list-item-clean-up",
            20,
            TimeUnit.SECONDS,
            BringDiscountsCleanupWorker::class.java)
    }

    fun updateUserLocationWithLatest(): Single<Boolean> {
        // Read before the location update so the new postal code is compared with the zip code in
        // use beforehand.
        val currentPostalCode = userZipCode

        return userLocationManager
            .updateUserLocationWithLatestLocation(userSettings.bringUserUuid)
            .flatMap {
                // An empty location result emits false and leaves the postal code untouched.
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

    /**
     * Any load failure yields an empty mapping, so callers never see an error.
     */
    fun loadDiscountsForPath(path: String): Single<BringDiscountsMapping> {
        return discountsService
            .loadDiscountsForPath(
                path.replace("{userUuid}", userSettings.bringUserUuid),
                userZipCode,
                storeUuid)
            .doOnSuccess { this.providerId = it.providerId }
            .doOnError { Timber.e(it, "Could not load other discounts for path $path") }
            .onErrorReturnItem(BringDiscountsMapping())
    }

    /**
     * An explicit providerId wins over the last one remembered from a successful load.
     */
    fun loadOtherDiscounts(parameters: String?, providerId: String?): Single<BringDiscountsMapping> {
        return discountsService
            .loadOtherDiscountsWithParameters(
                userSettings.bringUserUuid,
                parameters,
                userZipCode = userZipCode,
                storeUuid = storeUuid,
                providerId = providerId ?: this.providerId)
            .doOnSuccess { this.providerId = it.providerId }
            .doOnError { Timber.e(it, "Could not load other discounts with parameters $parameters") }
            .onErrorReturnItem(BringDiscountsMapping())
    }

    fun addOrRemoveDiscounts(
        currentDiscountStatus: DiscountStatus,
        discount: BringDiscount,
        trackings: Map<String, List<BringConfigurableTracking>>
    ): Single<Optional<BringItem>> {

        // the first two statuses toggle the specification of the mapped item
        return when (currentDiscountStatus.ordinal) {

            // Relies on the declaration order of DiscountStatus: the first two constants toggle
            // the mapped item's specification, and all others toggle purchase status. Reordering
            // the enum changes which branch runs.
            0, 1 -> {
                // Only a transition to selected is tracked as an add.
                if (!currentDiscountStatus.selected) {
                    trackingManager.trackToTrackingManager(
                        trackings,
                        "DiscountMapperAdd", "click", discount)
                }
                // A missing mapping item id becomes an empty item id.
                val importItem = BringImportItem(discount.mappingItemId ?: "", discount.existingItemSpec, null, null, null)
                listItemImporter
                    .importItemToCurrentList(importItem, BringListItemImporter.MergeStrategy.TOGGLE_SPECIFICATION)
                    .flatMap { bringItem -> updateAssignedUuid(bringItem, discount, currentDiscountStatus) }
                    .doOnError { Timber.e(it, "Could not change specification for discount ${discount.uuid}") }
                    .onErrorReturnItem(Optional.empty())
            }

            else -> {
                if (!currentDiscountStatus.selected) {
                    // Adding to an already assigned mapping is tracked as a mapper add, not as a
                    // plain discount add.
                    if (DiscountStatus.MAPPING_ALREADY_ASSIGNED_UNSELECTED == currentDiscountStatus) {
                        trackingManager.trackToTrackingManager(
                            trackings,
                            "DiscountMapperAdd", "click", discount)
                    } else {
                        trackingManager.trackToTrackingManager(
                            trackings,
                            "DiscountsAdd", "click", discount)
                    }
                }
                // Without a new item id, the discount name is used as the item id.
                val importItem = BringImportItem(
                    discount.newItemId ?: discount.name,
                    discount.newItemSpec,
                    discount.newItemIcon,
                    discount.newItemSection)

                listItemImporter
                    .importItemToCurrentList(importItem, BringListItemImporter.MergeStrategy.TOGGLE_PURCHASE_STATUS)
                    .flatMap { bringItem -> updateAssignedUuid(bringItem, discount, currentDiscountStatus) }
                    .doOnError { Timber.e(it, "Could not select item for discount ${discount.uuid}") }
                    .onErrorReturnItem(Optional.empty())
            }
        }
    }

    /**
     * Emits empty when there is no current list or the import produced no item. Otherwise it emits
     * the imported item, not the detail manager's result.
     */
    fun updateAssignedUuid(bringItemOptional: Optional<BringItem>, discount: BringDiscount,
                           currentDiscountStatus: DiscountStatus): Single<Optional<BringItem>> {
        val listUuid = userSettings.bringListUuid
        val bringItem = bringItemOptional.orElse(null)

        if (listUuid == null || bringItem == null) {
            return Single.just(Optional.empty())
        }

        // A selected discount is being deselected, so its assignment is cleared. Otherwise the
        // item is assigned to the discount's uuid.
        return if (currentDiscountStatus.selected) {
            listItemDetailManager.resetAssignedTo(listUuid, bringItem)
        } else {
            listItemDetailManager.assignAssignedTo(listUuid, bringItem, discount.uuid)
        }
            .map { bringItemOptional }
    }

    /* ***PRECONDITION*** The permissionState must be checked externally! */
    @SuppressLint("MissingPermission")
    fun checkIfZipCodeNeedToBeSet(permissionState: LocationPermissionState): Single<Boolean> {
        // Asks for a location only when permission is granted and no zip code is stored. Every
        // other case emits true without any lookup.
        return if (LocationPermissionState.GRANTED == permissionState &&
            discountsPreferences.preferences.readStringPreference(PREFERENCE_DISCOUNTS_USER_ZIP_CODE)
                .nullIfBlank().isNullOrBlank()) {
            updateUserLocationWithLatest()
        } else {
            Single.just(true)
        }
    }

    /**
     * Emits true when zipCode differs from currentPostalCode. The server result only decides
     * whether the returned setting is processed locally.
     */
    fun updatePostalCode(zipCode: String, currentPostalCode: String?): Single<Boolean> {
        return userSettingsService
            .putUserSetting(userSettings.bringUserUuid, "userShoppingPostalCode", zipCode)
            .doOnSuccess {
                // Only a successful response reaches processUserSetting, whose registered
                // "userShoppingPostalCode" handler stores the zip code in the discounts
                // preferences.
                if (it is NetworkResult.Success) {
                    processUserSetting(it.data)
                }
            }
            .map { it is NetworkResult.Success }
            .map { zipCode != currentPostalCode }
    }
}

internal val PREFERENCE_DISCOUNTS_STORE_ID = "storeId"
internal val PREFERENCE_DISCOUNTS_USER_ZIP_CODE = "userZipCode"
