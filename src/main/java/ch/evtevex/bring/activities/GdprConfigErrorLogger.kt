/*
 * Logs a failure to load the GDPR config; its input must be a Throwable.
 */
package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object GdprConfigErrorLogger : Consumer<Any> {
	override fun accept(o: Any) {
		Timber.e(o as Throwable, "Something went wrong loading gdpr config")
	}
}
