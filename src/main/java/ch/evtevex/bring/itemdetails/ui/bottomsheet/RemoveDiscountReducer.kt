/*
 * Drops the discount from the view state. The item detail loses its assignment, the discount is
 * cleared, and the cells are rebuilt from the result.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

internal class RemoveDiscountReducer(
  private val listContent: BringListContent,
  private val itemDetailsForCurrentList: List<BringListItemDetail>,
  private val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemDetailsReducer {
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    // If itemDetail is null it stays null; otherwise only the pricing fields are cleared.
    // The discount is no longer assigned to the item.
    val itemDetail = previousState.itemDetail?.copy(
      assignedTo = null,
    )

    // The mapper gets the cleared itemDetail and a null discount, so the rebuilt cells no longer
    // show the discount.
    val mapper = BringItemDetailsStateMapper(
      previousState = previousState,
      itemDetail = itemDetail,
      discount = null,
      listContent = listContent,
      itemDetailsForCurrentList = itemDetailsForCurrentList,
      itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
    )

    // matchingDiscounts is not touched here and keeps its previous value in state.
    return previousState.copy(itemDetail = itemDetail, discount = null, cells = mapper.getCells(previousState.contentMode))
  }
}
