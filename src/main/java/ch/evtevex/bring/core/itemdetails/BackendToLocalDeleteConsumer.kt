/*
 * Deletes the local item detail rows of one list whose uuid is missing from the backend's current
 * list of item details. The uuids are taken from the backend details with ItemDetailUuidSelector,
 * skipping nulls, and joined into the NOT IN clause, with listUuid bound as the only argument.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.core.itemdetails.persistence.ItemDetailUuidSelector
import ch.evtevex.bring.utils.extensions.joinToSQLList
import io.reactivex.rxjava3.functions.Consumer

class BackendToLocalDeleteConsumer(
    private val localListItemDetailStore: BringLocalListItemDetailStore,
    private val listUuid: String
) : Consumer<List<BringListItemDetail>> {

    /**
     * The first two conditions exclude rows with a null or empty uuid, so local details that never
     * got a uuid are kept.
     */
    override fun accept(backendItemDetails: List<BringListItemDetail>) {
        // Delete local item details whose uuid is no longer known to the backend
        localListItemDetailStore.listItemDetailDao.briteDatabase.delete(
            "ITEM_DETAILS",
            "itemDetailUuid IS NOT NULL AND itemDetailUuid <> '' AND itemDetailUuid NOT IN (" +
                backendItemDetails.mapNotNull(ItemDetailUuidSelector()).joinToSQLList { it } + ") AND listUuid = ?",
            listUuid
        )
    }
}
