/*
 * Consumer that logs a throwable at error level as an unparseable response, without recovering or
 * rethrowing.
 */
package ch.evtevex.bring.share.invitations.rest.service

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object SendInvitationParseErrorLogger : Consumer<Throwable> {
	@Throws(Exception::class)
	override fun accept(it: Throwable) {
		Timber.e(it, "Could not parse response")
	}
}
