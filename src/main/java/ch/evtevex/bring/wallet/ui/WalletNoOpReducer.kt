/*
 * Reducer that hands back the previous state unchanged.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer

object WalletNoOpReducer : BringMviReducer<BringWalletViewState> {
  override fun reduce(previousState: BringWalletViewState) = previousState
}
