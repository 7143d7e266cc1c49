/*
 * Logs an error from the industry brochures request, with its stack trace, before
 * IndustryBrochuresErrorMapper replaces it with a value.
 */
package ch.evtevex.common.offers.rest.service

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object IndustryBrochuresErrorLogger : Consumer<Throwable> {
	override fun accept(it: Throwable) {
		Timber.e(it, "Could not parse response")
	}
}
