/*
 * Discards the delete result after its side effects and emits the no-op reducer.
 */
package ch.evtevex.bring.wallet.ui

import io.reactivex.rxjava3.functions.Function

object DeleteResultNoOpFunction : Function<Boolean, WalletNoOpReducer> {

    override fun apply(success: Boolean): WalletNoOpReducer = WalletNoOpReducer
}
