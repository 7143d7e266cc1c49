/*
 * Merges freshly loaded item information into the view state and rebuilds its cells: the last
 * modifying user, history, item detail, discount and sponsored engagement action. Optional inputs
 * are unwrapped to nullable values. The same values go both to the state mapper and to the copied
 * state, so the cells and the stored fields agree.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import java.util.Optional

class ItemDetailsInformationReducer(
  private val engagementAction: Optional<SponsoredProduct.EngagementAction>,
  private val historyAndUserData: Pair<BringUser?, Optional<BringListItemHistory>>,
  private val itemDetail: Optional<BringListItemDetail>,
  private val discount: Optional<ItemDetailsDiscountData>,
  private val matchingDiscounts: BringMatchingDiscounts,
  private val listContent: BringListContent,
  private val itemDetailsForCurrentList: List<BringListItemDetail>,
  private val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemDetailsReducer {
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    // An empty Optional becomes null here, and the user and history both come from the one pair.
    val history = historyAndUserData.second.orElse(null)
    val user = historyAndUserData.first
    val itemDetail = itemDetail.orElse(null)
    val discount = discount.orElse(null)
    val engagementAction = engagementAction.orElse(null)

    // A present discount replaces the matching discounts with an empty BringMatchingDiscounts.
    // With no discount, the given matching discounts are kept, so only one of the two kinds
    // reaches the mapper.
    val matchingDiscounts = if (discount != null) {
      BringMatchingDiscounts()
    } else {
      matchingDiscounts
    }

    val mapper = BringItemDetailsStateMapper(
      previousState = previousState,
      userThatModifiedLast = user,
      engagementAction = engagementAction,
      history = history,
      itemDetail = itemDetail,
      matchingDiscounts = matchingDiscounts,
      discount = discount,
      listContent = listContent,
      itemDetailsForCurrentList = itemDetailsForCurrentList,
      itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
    )

    // Item, list uuid and content mode carry over from previousState, and cells are rebuilt for
    // that same content mode.
    return previousState.copy(
      engagementAction = engagementAction,
      history = history,
      userThatModifiedLast = user,
      itemDetail = itemDetail,
      discount = discount,
      matchingDiscounts = matchingDiscounts,
      cells = mapper.getCells(previousState.contentMode),
    )
  }
}
