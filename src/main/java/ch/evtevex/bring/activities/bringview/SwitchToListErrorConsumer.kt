/*
 * Accepts errors passed to it as an Rx consumer and drops them.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object SwitchToListErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
	}
}
