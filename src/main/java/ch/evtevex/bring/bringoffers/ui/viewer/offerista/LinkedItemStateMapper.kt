/*
 * Works out how a discount is linked to the purchase list by scanning each item's attributes for a
 * BringBrochureDiscountAttribute with this uuid.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

/** Finds the purchase list item linked to the given discount. */
internal class LinkedItemStateMapper(
    private val interactor: BringBrochureGalleryInteractor,
    private val discountUuid: String,
) : Function<BringListContent, LinkedItemState> {
  override fun apply(listContent: BringListContent): LinkedItemState {
    // Only the purchase list is searched, and the first matching item wins.
    val existingItem =
        listContent.purchase.firstOrNull { item ->
          item.attributes
              .filterIsInstance<BringBrochureDiscountAttribute>()
              .any { it.uuid == discountUuid }
        }
    // Without a match, the state holds a null uuid, a null specification and false. A blank
    // specification also becomes null.
    return LinkedItemState(
        existingItem?.uuid,
        existingItem?.specification?.takeIf { it.isNotBlank() },
        existingItem != null,
    )
  }
}
