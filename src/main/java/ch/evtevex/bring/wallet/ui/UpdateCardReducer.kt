/*
 * Applies a partial edit to the card customization state, where each non-null argument replaces
 * its field and other states pass through.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance

class UpdateCardReducer(
  val appearance: WalletCardAppearance? = null,
  val showOnMain: Boolean? = null,
) : BringMviReducer<BringWalletViewState> {
  override fun reduce(previousState: BringWalletViewState): BringWalletViewState = when (previousState) {
    is BringWalletViewState.BringWalletCustomizeCardViewState -> {
      // A null argument keeps the previous value, so UpdateCardReducer(showOnMain = true) leaves
      // the appearance untouched.
      previousState.copy(
        cardAppearance = appearance ?: previousState.cardAppearance,
        showOnMain = showOnMain ?: previousState.showOnMain
      )
    }

    else -> previousState
  }
}
