/*
 * Copies an optional item detail to another list. A present detail becomes a new detail with a
 * null uuid, the target list uuid and the given item id, and keeps its icon, section, image path,
 * remote URL and assignee. It is then created through the store's backend call, and the result is
 * mapped by MoveItemDetailsToListTrueFunction.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class MoveItemDetailsToListMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore,
    private val moveToListUuid: String,
    private val itemId: String
) : Function<Optional<BringListItemDetail>, Single<Boolean>> {

    override fun apply(itemDetailToMove: Optional<BringListItemDetail>): Single<Boolean> {
        return if (itemDetailToMove.isPresent) {
            val detail = itemDetailToMove.get()
            val bringListItemDetail = BringListItemDetail(
                uuid = null,
                listUuid = moveToListUuid,
                itemId = itemId,
                userIconItemId = detail.userIconItemId,
                userSectionId = detail.userSectionId,
                localPath = detail.localPath,
                remoteUrl = detail.remoteUrl,
                assignedTo = detail.assignedTo
            )

            localListItemDetailStore.createBringListItemDetailInBackend(
                listUuid = moveToListUuid,
                itemId = itemId,
                details = bringListItemDetail,
                reinit = false,
                background = false
            ).map(MoveItemDetailsToListTrueFunction)
        } else {
            // An absent detail leaves nothing to move, so false is emitted without any backend
            // call.
            Single.just(false)
        }
    }
}
