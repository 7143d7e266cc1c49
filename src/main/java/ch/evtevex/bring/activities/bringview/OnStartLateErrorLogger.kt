/*
 * Logs each Throwable handed to it at error level via Timber.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object OnStartLateErrorLogger : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		Timber.e(t)
	}
}
