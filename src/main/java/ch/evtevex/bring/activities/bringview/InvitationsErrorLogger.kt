/*
 * Logs a failed invitation load at error level through Timber, including the throwable's stack
 * trace.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object InvitationsErrorLogger : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "exception while loading invitations")
	}
}
