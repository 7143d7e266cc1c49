package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Function

object RestorePurchasesTrueMapper : Function<Boolean, Boolean> {
    /**
     * Ignores the sync result and always emits true.
     */
    override fun apply(t: Boolean): Boolean {
        return true
    }
}
