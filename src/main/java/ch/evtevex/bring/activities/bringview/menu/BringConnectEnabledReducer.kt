/*
 * Rebuilds the menu for a new Connect enabled flag, keeping both badges, the list status and the
 * stored activation flag from the previous state.
 */
package ch.evtevex.bring.activities.bringview.menu

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.buildBringViewMenu

class BringConnectEnabledReducer(
  private val connectEnabled: Boolean,
  private val isLoyaltyCardsEnabled: Boolean,
) : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    val status = previousState.nordaDexListStatus()
    val menu = previousState.menuItems
    // An earlier primary badge is passed through even when connectEnabled is false;
    // buildBringViewMenu decides what happens to it.
    return previousState.copy(
      menuItems = buildBringViewMenu(
        status,
        menu.primaryItem?.visualization?.badge,
        menu.secondaryItem?.visualization?.badge,
        connectEnabled,
        previousState.connectActivationReached,
        isLoyaltyCardsEnabled
      )
    )
  }
}
