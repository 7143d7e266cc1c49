package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.`BringListItemDetailManager$moveItemDetailsToList$1`
import ch.evtevex.bring.core.itemdetails.`BringListItemDetailManager$moveItemDetailsToList$2`
import ch.evtevex.bring.core.itemdetails.`BringLocalListItemDetailStore$moveItemDetailsToList$1`
import ch.evtevex.bring.core.itemdetails.`BringLocalListItemDetailStore$moveItemDetailsToList$2`
import ch.evtevex.bring.discounts.ui.providerlanding.MoveItemEvent

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Runs after the removal step and ignores its result, including the false emitted when nothing was
 * removed. Item details move from oldList to event.listUuid.
 */
internal class MoveItemToListFunction constructor(val interactor: BringItemDetailsInteractor, val event: MoveItemEvent, val oldList: String) : Function<Any, SingleSource<*>> {
    override fun apply(o: Any): SingleSource<*> {
            val itemId = event.item.itemId
            val image = event.image
            val listUuid1 = event.listUuid
            // oldList is the source and listUuid1 is the target. Swapping them would move the
            // details the other way.
            val listUuid2 = oldList
            val listItemDetailManager = interactor.listItemDetailManager
            val lisrItemStore = (listItemDetailManager.listItemDetailStore)
            // The local details are read from the source list first. The store steps run next,
            // then the manager steps that carry the image.
            return lisrItemStore.getLocalItemDetails(listUuid2, itemId)
                    .flatMap(`BringLocalListItemDetailStore$moveItemDetailsToList$1`(lisrItemStore, listUuid1, itemId))
                    .map(`BringLocalListItemDetailStore$moveItemDetailsToList$2`.INSTANCE)
                    .flatMap(`BringListItemDetailManager$moveItemDetailsToList$1`(image, listItemDetailManager, listUuid1, itemId))
                    .map(`BringListItemDetailManager$moveItemDetailsToList$2`.INSTANCE)
    }
}
