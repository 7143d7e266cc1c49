/*
 * Reducer that rebuilds the view menu when the Connect activation level changes. reduce maps
 * OVER_THRESHOLD to true and UNDER_THRESHOLD to false, then passes that to
 * newMenuForActivationLevel, which builds the menu from the current list's status and the stored
 * flags and saves the threshold flag in the copied state. NO_CHANGE returns the previous state
 * object itself, so the menu and flag stay as they were.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.connect.BringConnectActivationManager.ActivationLevel
import ch.evtevex.bring.lib.model.BringListStatus

class BringConnectActivationReducer(
        private val connectEnabled: Boolean,
        private val activationThresholdReached: ActivationLevel,
        private val isLoyaltyCardsEnabled: Boolean) : BringViewStateReducer {

    override fun reduce(previousState: BringViewState): BringViewState {
        return when (activationThresholdReached) {
            ActivationLevel.OVER_THRESHOLD -> newMenuForActivationLevel(previousState, activationThresholdReached = true, isLoyaltyCardsEnabled = isLoyaltyCardsEnabled)
            ActivationLevel.NO_CHANGE -> previousState
            ActivationLevel.UNDER_THRESHOLD -> newMenuForActivationLevel(previousState, activationThresholdReached = false, isLoyaltyCardsEnabled = isLoyaltyCardsEnabled)
        }
    }

    /**
     * The threshold and loyalty flags come in as parameters, while the connect-enabled flag always
     * comes from the constructor.
     */
    fun newMenuForActivationLevel(previousState: BringViewState, activationThresholdReached: Boolean, isLoyaltyCardsEnabled: Boolean): BringViewState {
        // If the current list, its list or the status is null, the menu is built as for an
        // unregistered list.
        val listStatus = previousState.currentList?.list?.status ?: BringListStatus.UNREGISTERED

        return previousState.copy(
                menu = buildBringViewMenu(
                        listStatus,
                        isConnectEnabled = connectEnabled,
                        connectActivationThresholdReached = activationThresholdReached,
                        isLoyaltyCardsEnabled = isLoyaltyCardsEnabled),
                connectActivationThresholdReached = activationThresholdReached)
    }
}
