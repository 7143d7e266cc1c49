/*
 * Accepts a nullable Throwable from search setup and ignores it.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object SearchSetupErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable?) {
	}
}
