/*
 * Declares the wallet screen as an MVI view that renders BringWalletViewState.
 */
package ch.evtevex.bring.wallet.ui.wallet

import ch.evtevex.bring.base.mvi.BringMviView

interface BringWalletView : BringMviView<BringWalletViewState>
