/*
 * Receives each Unit emission as an Rx consumer and ignores it.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object MenuItemSecondUnitConsumer : Consumer<Unit> {
	override fun accept(t: Unit) {
	}
}
