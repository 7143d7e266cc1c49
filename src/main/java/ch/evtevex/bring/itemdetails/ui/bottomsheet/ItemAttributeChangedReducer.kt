/*
 * Applies a changed item to the view state. The new item, list content and item details feed a
 * state mapper together with the previous state, and the mapper's cells for the current content
 * mode replace the old ones.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

internal class ItemAttributeChangedReducer(
  private val item: BringItem,
  private val listContent: BringListContent,
  private val itemDetailsForCurrentList: List<BringListItemDetail>,
  private val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemDetailsReducer {
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    val mapper = BringItemDetailsStateMapper(
      previousState = previousState,
      item = item,
      listContent = listContent,
      itemDetailsForCurrentList = itemDetailsForCurrentList,
      itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
    )

    // Only item and cells change, while history, discount and other loaded data carry over from
    // previousState. Cells are rebuilt by the mapper rather than patched, so every row reflects
    // the new item.
    return previousState.copy(item = item, cells = mapper.getCells(previousState.contentMode))
  }
}
