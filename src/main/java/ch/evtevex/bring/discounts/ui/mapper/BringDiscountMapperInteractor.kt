/*
 * Loads what the discount mapper screen needs into one Single: the current list snapshot, other
 * discounts, optional mapping discounts for the purchase items, and the item details that have
 * assignments. Both discount requests are combined with Single.zip, and each success is reported
 * to the tracking manager. The combiner then builds a DiscountsInitialReducer with the location
 * permission state and the column count. A failed mapping fetch is logged and replaced by an empty
 * mapping, so the zip can still complete.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringUserLocationManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringDiscountMapperInteractor @Inject internal constructor(
    private val discountsManager: BringDiscountsManager,
    private val listContentManager: BringListContentManager,
    private val discountsTrackingManager: BringDiscountsTrackingManager,
    private val userLocationManager: BringUserLocationManager,
    private val listItemDetailManager: BringListItemDetailManager,
    private val userSettings: BringUserSettings) {

    /**
     * Returns the current list's item details whose assignedTo is not blank. With no list uuid
     * set, the result is an empty list.
     */
    fun getItemDetailsForCurrentList(): List<BringListItemDetail> {
        return userSettings.bringListUuid?.let { listUuid ->
            listItemDetailManager.getAllListItemDetailsForListAsList(listUuid).filter { it.assignedTo.isNotNullOrBlank() }
        } ?: emptyList()
    }

    fun loadData(parameters: BringDiscountMapperParameters): Single<*> {
        // The snapshot is taken once, up front, so the mapping request and the reducer work from
        // the same list state.
        val initialList = listContentManager.listContentSnapshotBlocking

        val otherDiscountsSingle =
            parameters.otherDiscountsDataPath?.let {
                discountsManager.loadDiscountsForPath(it)
            } ?: discountsManager.loadOtherDiscounts(
                parameters.queryParams,
                parameters.providerId)

        val mappingsSingle =
            if (parameters.loadMappings) {
                val purchase = initialList.purchase
                val mappingDiscountsSingle =
                    if (purchase.isEmpty()) {
                        // without items in the purchase list there is nothing to map
                        Single.just(BringDiscountsMapping())
                    } else {
                        // The providerId from the parameters is used before the manager's stored
                        // one, and a successful response overwrites the stored providerId.
                        discountsManager.discountsService
                            .fetchMappingDiscounts(
                                discountsManager.userSettings.bringUserUuid,
                                purchase.map { it.itemId },
                                zipCode = discountsManager.userZipCode,
                                storeUuid = discountsManager.storeUuid,
                                providerId = parameters.providerId ?: discountsManager.providerId)
                            .doOnSuccess { discountsManager.providerId = it.providerId }
                            .doOnError {
                                Timber.e(
                                    it,
                                    "Could not load discount mappings for ${purchase.joinToString { item -> item.itemId }}")
                            }
                            .onErrorReturnItem(BringDiscountsMapping())
                    }
                // Tracking fires for every mapping result, including the empty mapping returned
                // for an empty purchase or after an error.
                mappingDiscountsSingle
                    .doOnSuccess {
                        discountsTrackingManager.trackDiscountsOpen(it.trackings, it.discountsShowingCount)
                    }
            } else {
                Single.just(BringDiscountsMapping())
            }

        // Zip emits only after both Singles succeed. Errors from the other-discounts Single are
        // not caught here, so they fail the whole result.
        return Single.zip(mappingsSingle,
            otherDiscountsSingle.doOnSuccess {
                discountsTrackingManager.trackDiscountsOpen(it.trackings, it.discountsShowingCount)
            },
            { mappingDiscounts, allDiscounts ->
                val listItemsForCurrentList = getItemDetailsForCurrentList()
                DiscountsInitialReducer(
                    mappingDiscounts,
                    allDiscounts,
                    initialList,
                    userLocationManager.getLocationPermissionState(),
                    listItemsForCurrentList,
                    parameters.columnCount)
            })
    }
}
