/*
 * Receives errors as an Rx consumer and ignores each one, doing no work.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object MenuItemSecondErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
	}
}
