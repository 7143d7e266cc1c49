/*
 * Maps a load error to a reducer: IllegalStateException selects OfflineReducer, and every other
 * throwable selects ErrorReducer.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Function

object ErrorToReducerFunction : Function<Throwable, BringDiscountProviderChooserReducer> {

    override fun apply(error: Throwable): BringDiscountProviderChooserReducer {
        return if (error is IllegalStateException) {
            OfflineReducer
        } else {
            ErrorReducer
        }
    }

}
