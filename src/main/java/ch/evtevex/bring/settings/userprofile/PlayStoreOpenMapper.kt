/*
 * Maps any Boolean to the constant marker "PlayStoreOpen", ignoring its value.
 */
package ch.evtevex.bring.settings.userprofile

import io.reactivex.rxjava3.functions.Function

object PlayStoreOpenMapper : Function<Boolean, Any> {
	override fun apply(it: Boolean): Any {
		return "PlayStoreOpen"
	}
}
