/*
 * Rebuilds the Bring view menu when the Connect activation level changes: OVER_THRESHOLD and
 * UNDER_THRESHOLD become true and false, and NO_CHANGE leaves the state untouched. Both existing
 * badges are carried over, so only the activation flag and the menu built from it change.
 */
package ch.evtevex.bring.activities.bringview.menu

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.buildBringViewMenu
import ch.evtevex.bring.connect.BringConnectActivationManager

class BringConnectActivationReducer(
  private val activationThresholdReached: BringConnectActivationManager.ActivationLevel,
  private val isConnectEnabled: Boolean,
  private val isLoyaltyCardsEnabled: Boolean,
) : BringViewStateReducer {

  /**
   * With no else branch, any new ActivationLevel value needs its own branch here for this to
   * compile.
   */
  override fun reduce(previousState: BringViewState): BringViewState = when (activationThresholdReached) {
    BringConnectActivationManager.ActivationLevel.OVER_THRESHOLD -> newMenuForActivationLevel(
      previousState,
      true,
      isConnectEnabled,
      isLoyaltyCardsEnabled
    )
    BringConnectActivationManager.ActivationLevel.UNDER_THRESHOLD -> newMenuForActivationLevel(
      previousState,
      false,
      isConnectEnabled,
      isLoyaltyCardsEnabled
    )
    // The same state instance is returned, so neither the menu nor connectActivationReached
    // changes.
    BringConnectActivationManager.ActivationLevel.NO_CHANGE -> previousState
  }

  private fun newMenuForActivationLevel(
    previousState: BringViewState,
    activationThresholdReached: Boolean,
    isConnectEnabled: Boolean,
    isLoyaltyCardsEnabled: Boolean,
  ): BringViewState {
    val status = previousState.nordaDexListStatus()
    val menu = previousState.menuItems
    // The flag is stored so the other menu reducers pass the same value when they rebuild.
    return previousState.copy(
      menuItems = buildBringViewMenu(
        status, menu.primaryItem?.visualization?.badge, menu.secondaryItem?.visualization?.badge, isConnectEnabled,
        activationThresholdReached,
        isLoyaltyCardsEnabled
      ),
      connectActivationReached = activationThresholdReached
    )
  }
}
