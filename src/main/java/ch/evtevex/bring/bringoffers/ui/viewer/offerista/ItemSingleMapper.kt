/*
 * Looks up an existing list item that matches the add-to-list discount, so the add step can reuse
 * that item instead of creating a new one.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class ItemSingleMapper(
    private val interactor: BringBrochureGalleryInteractor,
    private val event: AddToListEvent,
) : Function<BringListContent, Optional<BringItem>> {

  override fun apply(content: BringListContent): Optional<BringItem> {
    val a2l = event.discount

    // The search order is purchase by item id, then purchase by case-insensitive name, then
    // recently by id, then recently by name. The first hit wins, so a purchase item named "milk"
    // beats a recently item with the matching id.
    val existingItem =
        content.purchase.find { it.itemId == a2l.newItemId }
            ?: content.purchase.find { it.name.equals(a2l.name, ignoreCase = true) }
            ?: content.recently.find { it.itemId == a2l.newItemId }
            ?: content.recently.find { it.name.equals(a2l.name, ignoreCase = true) }

    // When nothing matches, the result is an empty Optional.
    return Optional.ofNullable(existingItem)
  }
}
