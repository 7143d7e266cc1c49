/*
 * Accepts each Boolean emission and does nothing with the value.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object OnStartBooleanConsumer : Consumer<Boolean> {
	override fun accept(t: Boolean) {
	}
}
