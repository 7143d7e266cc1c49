/*
 * Maps any Boolean to the constant marker "PremiumActivator", ignoring its value.
 */
package ch.evtevex.bring.settings.userprofile

import io.reactivex.rxjava3.functions.Function

object PremiumActivatorMapper : Function<Boolean, Any> {
	override fun apply(it: Boolean): Any {
		return "PremiumActivator"
	}
}
