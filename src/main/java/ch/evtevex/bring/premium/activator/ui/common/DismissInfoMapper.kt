/*
 * Maps every info-screen dismiss intent, whatever its value, to "Dismiss".
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Function

object DismissInfoMapper : Function<Boolean, String> {
    override fun apply(t: Boolean): String {
        return "Dismiss"
    }
}
