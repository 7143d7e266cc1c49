/*
 * Wraps each emitted wallet in a WalletReducer. It is used when the first-run branch does not
 * apply.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.WalletReducer
import ch.evtevex.bring.wallet.common.model.BringWallet
import io.reactivex.rxjava3.functions.Function

object WalletReducerMapper : Function<BringWallet, WalletReducer> {

	override fun apply(it: BringWallet): WalletReducer = WalletReducer(wallet = it)
}
