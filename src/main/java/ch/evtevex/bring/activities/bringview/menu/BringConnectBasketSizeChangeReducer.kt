/*
 * Rebuilds the menu when the basket size changes, putting the new size in the primary badge slot.
 * The secondary badge, list status and stored activation flag are kept from the previous state.
 */
package ch.evtevex.bring.activities.bringview.menu

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.buildBringViewMenu

class BringConnectBasketSizeChangeReducer(
  private val newBasketSize: Int,
  private val isConnectEnabled: Boolean,
  private val isLoyaltyCardsEnabled: Boolean,
) : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    val status = previousState.nordaDexListStatus()
    val menu = previousState.menuItems
    // Only menuItems is replaced, so an earlier activation result survives this rebuild.
    return previousState.copy(
      menuItems = buildBringViewMenu(
        status,
        newBasketSize,
        menu.secondaryItem?.visualization?.badge,
        isConnectEnabled,
        previousState.connectActivationReached,
        isLoyaltyCardsEnabled
      )
    )
  }
}
