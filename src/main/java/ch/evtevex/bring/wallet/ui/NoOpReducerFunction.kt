/*
 * Discards a save result of any type and emits the no-op reducer.
 */
package ch.evtevex.bring.wallet.ui

import io.reactivex.rxjava3.functions.Function

object NoOpReducerFunction : Function<Any, WalletNoOpReducer> {

    override fun apply(result: Any): WalletNoOpReducer = WalletNoOpReducer
}
