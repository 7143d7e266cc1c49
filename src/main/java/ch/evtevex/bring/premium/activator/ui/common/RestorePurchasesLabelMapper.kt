/*
 * Maps the finished restore-and-sync step to the label "RestorePurchases".
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Function

object RestorePurchasesLabelMapper : Function<Boolean, String> {
    override fun apply(t: Boolean): String {
        return "RestorePurchases"
    }
}
