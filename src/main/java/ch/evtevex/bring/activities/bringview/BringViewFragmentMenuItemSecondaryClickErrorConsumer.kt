/*
 * An Rx error consumer that swallows each Throwable without logging it.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object BringViewFragmentMenuItemSecondaryClickErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		// no-op
	}
}
