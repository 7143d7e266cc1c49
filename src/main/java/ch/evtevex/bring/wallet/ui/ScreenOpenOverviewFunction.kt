/*
 * Wraps the wallet read on overview open in the reducer that initialises the overview state.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringWallet
import io.reactivex.rxjava3.functions.Function

object ScreenOpenOverviewFunction : Function<BringWallet, BringMviReducer<BringWalletViewState>> {

    override fun apply(wallet: BringWallet): BringMviReducer<BringWalletViewState> {
        return InitOverviewReducer(wallet = wallet)
    }
}
