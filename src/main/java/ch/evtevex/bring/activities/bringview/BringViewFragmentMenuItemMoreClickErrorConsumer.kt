/*
 * An Rx error consumer that swallows each Throwable without logging.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object BringViewFragmentMenuItemMoreClickErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		// no-op
	}
}
