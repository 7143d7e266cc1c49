/*
 * Models a queued change to list content, either an item attribute change or a move or removal of
 * an item, each with a timestamp, uuid, list uuid, optional item id and batch operation. The
 * attribute variant takes its item id and operation as given. The list variant works both out in
 * its init block from which of purchase, recently and remove is non-blank. Each variant has a
 * secondary constructor that leaves primaryKey null.
 */
package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.location.model.GeoLocation

sealed class BringPendingChangeRequest {
    /**
     * Null when built through either secondary constructor; otherwise it is whatever the caller
     * passes to the primary constructor.
     */
    abstract val primaryKey: Int?
    abstract val timestamp: Long
    abstract val uuid: String
    abstract val listUuid: String
    abstract val itemId: String?
    abstract val operation: BringBatchUpdateOperation

    data class BringPendingAttributeChangeRequest(
        override val primaryKey: Int?,
        override val timestamp: Long,
        override val uuid: String,
        override val itemId: String?,
        override val listUuid: String,
        override val operation: BringBatchUpdateOperation,
        val attribute: BringItemAttribute?
    ) : BringPendingChangeRequest() {
        /**
         * Leaves primaryKey null and passes every other value through unchanged.
         */
        constructor(
            timestamp: Long,
            uuid: String,
            itemId: String?,
            listUuid: String,
            operation: BringBatchUpdateOperation,
            attribute: BringItemAttribute?
        ) : this(null, timestamp, uuid, itemId, listUuid, operation, attribute)
    }

    data class BringPendingListChangeRequest(
        override val primaryKey: Int?,
        override val timestamp: Long,
        override val uuid: String,
        override val listUuid: String,
        val purchase: String?,
        val recently: String?,
        val remove: String?,
        val specification: String?,
        val latitude: Double,
        val longitude: Double,
        val altitude: Double,
        val accuracy: Double,
        val retryCount: Int
    ) : BringPendingChangeRequest() {

        override val itemId: String?
        override val operation: BringBatchUpdateOperation

        /**
         * A null location stores 0.0 for latitude, longitude, altitude and accuracy, retryCount
         * defaults to 0, and primaryKey is left null.
         */
        constructor(
            timestamp: Long,
            uuid: String,
            listUuid: String,
            toPurchaseItemId: String,
            toRecentlyItemId: String,
            itemIdToRemove: String,
            specification: String,
            location: GeoLocation?,
            retryCount: Int = 0
        ) : this(
            null, timestamp, uuid, listUuid,
            toPurchaseItemId, toRecentlyItemId, itemIdToRemove, specification,
            location?.latitude ?: 0.toDouble(),
            location?.longitude ?: 0.toDouble(),
            location?.altitude ?: 0.toDouble(),
            location?.accuracy ?: 0.toDouble(),
            retryCount
        )

        init {
            // The first non-blank of purchase, recently and remove decides the item and the operation
            itemId = purchase.nullIfBlank()
                ?: recently.nullIfBlank()
                ?: remove.nullIfBlank()
            // If all three are null or blank, itemId is null and the operation falls to REMOVE;
            // for example purchase "" with recently "x" gives itemId "x" and TO_RECENTLY.
            operation = when {
                purchase.isNotNullOrBlank() -> BringBatchUpdateOperation.TO_PURCHASE
                recently.isNotNullOrBlank() -> BringBatchUpdateOperation.TO_RECENTLY
                else                        -> BringBatchUpdateOperation.REMOVE
            }
        }
    }
}
