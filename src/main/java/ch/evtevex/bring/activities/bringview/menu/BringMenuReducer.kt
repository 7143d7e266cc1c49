/*
 * Builds the menu from an injected current user list and Connect settings, not from the state's
 * own list as the other menu reducers do. The activation flag and secondary badge still come from
 * the previous state.
 */
package ch.evtevex.bring.activities.bringview.menu

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.buildBringViewMenu
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.core.model.BringCurrentUserList

class BringMenuReducer(
  private val connectSettings: BringConnectSettings,
  private val currentUserList: BringCurrentUserList,
  private val isConnectEnabled: Boolean,
  private val isLoyaltyCardsEnabled: Boolean,
) : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    // With connect enabled the primary badge shows the stored basket size of the current list
    val badgePrimary = when {
      isConnectEnabled -> connectSettings.getBasketSizeForList(currentUserList.listUuid)
      else -> previousState.menuItems.primaryItem?.visualization?.badge
    }
    // The status is currentUserList.status rather than nordaDexListStatus(), so it can differ from
    // the state's currentList when the two disagree.
    return previousState.copy(
      menuItems = buildBringViewMenu(
        currentUserList.status,
        badgePrimary,
        previousState.menuItems.secondaryItem?.visualization?.badge,
        isConnectEnabled,
        previousState.connectActivationReached,
        isLoyaltyCardsEnabled
      )
    )
  }
}
