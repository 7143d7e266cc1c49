/*
 * Turns a purchase deeplink into a selected list item. It pulls the item id out of the deeplink
 * path, looks the id up in the current list content and selects the item through the list content
 * manager. It then tracks the addition and returns the item. As an RxJava function, it runs once
 * for each list content value it is mapped over.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import android.net.Uri

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

import java.util.Optional
import java.util.UUID

class AddItemToListFunction(private val interactor: BringSpecialsLandingInteractor, private val deeplinkUri: Uri) : Function<BringListContent, Optional<BringItem>> {

    override fun apply(currentListItems: BringListContent): Optional<BringItem> {
        // Group 2 of the regex is the item id, so "/internal/items/purchase/abc" and
        // "/items/purchase/abc" both yield "abc". A null path is treated as empty. Any path that
        // does not match ends the call with an empty Optional, and nothing is selected or tracked.
        val itemIdToPurchase = BringSpecialsLandingInteractor.PURCHASE_DEEPLINK_PATH_REGEX.matchEntire(deeplinkUri.path.orEmpty())?.groupValues?.get(2)
            ?: return Optional.empty()

        val listItem = currentListItems.getItemByItemId(itemIdToPurchase)

        // An id that is absent from the list creates a new user item. The cast to BringItem relies
        // on every branch returning one.
        val itemToLongPress = when {
            listItem == null -> interactor.listContentManager.createNewUserBringItemAndSelect(itemIdToPurchase, "")
            currentListItems.isInToBePurchased(listItem) -> {
                //item is already to be purchased: select a copy under a new uuid
                interactor.listContentManager.selectBringItemWithSpecification(
                    listItem.copy(uuid = UUID.randomUUID().toString()),
                    "",
                    BringItemModificationType.MANUAL_EDIT)
                        .first
            }
            else -> {
                //item is not yet to be purchased: select it as it is
                interactor.listContentManager.selectBringItemWithSpecification(listItem, "", BringItemModificationType.MANUAL_EDIT)
                    .first
            }
        } as BringItem

        // Tracking runs only after a selection, and it uses the item that was actually selected,
        // which may be the copy with a new uuid.
        interactor.trackAddItem(itemToLongPress, deeplinkUri)

        return Optional.of(itemToLongPress)
    }
}
