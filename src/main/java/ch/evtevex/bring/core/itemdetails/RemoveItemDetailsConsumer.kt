/*
 * When the optional holds a detail, deletes that item's details locally. The stored image is
 * removed first through the image storage, then all ITEM_DETAILS rows with the same list uuid and
 * item id are deleted. An empty optional does nothing.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class RemoveItemDetailsConsumer(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Consumer<Optional<BringListItemDetail>> {

    override fun accept(bringListItemDetailOptional: Optional<BringListItemDetail>) {
        bringListItemDetailOptional.ifPresent { itemDetail ->

            // Remove item images
            localListItemDetailStore.itemDetailImageStorage.removeImage(
                itemDetail.listUuid,
                itemDetail.itemId,
                itemDetail.imageUrl
            )

            // Matching on listUuid and itemId rather than uuid also removes rows that never
            // received a uuid.
            localListItemDetailStore.listItemDetailDao.briteDatabase.delete(
                "ITEM_DETAILS",
                "listUuid=? AND itemId=?",
                itemDetail.listUuid,
                itemDetail.itemId
            )
        }
    }
}
