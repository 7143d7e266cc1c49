/*
 * Logs a basket loading failure through Timber at error level, keeping the throwable.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer
import timber.log.Timber

private object BasketLoadErrorLogger : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Timber.e(e, "error loading basket")
	}
}
