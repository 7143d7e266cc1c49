/*
 * Maps the finished post-purchase sync to the label "purchase product".
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Function

object PurchaseProductLabelMapper : Function<Boolean, String> {
    override fun apply(t: Boolean): String {
        return "purchase product"
    }
}
