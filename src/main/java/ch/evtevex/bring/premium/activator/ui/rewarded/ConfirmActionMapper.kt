/*
 * Maps any deeplink emission to the constant "ConfirmAction", discarding the input.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import io.reactivex.rxjava3.functions.Function

class ConfirmActionMapper : Function<String, String> {
	override fun apply(it: String): String = "ConfirmAction"
}
