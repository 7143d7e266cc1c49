/*
 * Accepts errors from the age confirmation call and ignores them silently.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object RestrictionConfirmErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
	}
}
