/*
 * Logs a failure to load the order history through Timber at error level.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer
import timber.log.Timber

private object OrderHistoryErrorLogger : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		Timber.e(t, "Could not load order history")
	}
}
