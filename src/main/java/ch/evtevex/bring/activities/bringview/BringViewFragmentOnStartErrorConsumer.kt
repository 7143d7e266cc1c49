/*
 * An Rx error consumer that only logs each Throwable through Timber.e.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object BringViewFragmentOnStartErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		Timber.e(t)
	}
}
