/*
 * Turns the sync step's Boolean into true before the purchase label is applied.
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Function

object ProductPurchasedPostStepMapper : Function<Boolean, Boolean> {
    override fun apply(t: Boolean): Boolean {
        return true
    }
}
