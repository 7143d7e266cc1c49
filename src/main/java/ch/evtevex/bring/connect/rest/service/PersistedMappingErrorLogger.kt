/*
 * Logs a failure to fetch the persisted product mapping through Timber at error level, naming the
 * list by its listUuid.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer
import timber.log.Timber

private class PersistedMappingErrorLogger(private val listUuid: String) : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Timber.e(e, "error in getting persisted mapping for list $listUuid")
	}
}
