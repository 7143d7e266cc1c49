/*
 * Sealed event with one case that wraps the customize screen's button action.
 */
package ch.evtevex.bring.wallet.ui.model

import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction

sealed class BringCustomizeWalletItemEvent {
    data class ButtonClickedEvent(val action: CustomizeWalletItemScreenAction) : BringCustomizeWalletItemEvent()
}
