/*
 * Maps every dismiss emission, true or false, to the constant "TrackConfirmationDismiss".
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import io.reactivex.rxjava3.functions.Function

class TrackConfirmationDismissMapper : Function<Boolean, String> {
	override fun apply(it: Boolean): String = "TrackConfirmationDismiss"
}
