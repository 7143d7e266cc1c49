/*
 * Logs a failure while mapping the shopping list through Timber at error level.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer
import timber.log.Timber

private object ShoppingListMappingErrorLogger : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Timber.e(e, "error in mapping current list")
	}
}
