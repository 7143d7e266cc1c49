/*
 * Logs a failure while mapping the current list through Timber at error level.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer
import timber.log.Timber

private object CurrentListMappingErrorLogger : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Timber.e(e, "error in mapping current list")
	}
}
