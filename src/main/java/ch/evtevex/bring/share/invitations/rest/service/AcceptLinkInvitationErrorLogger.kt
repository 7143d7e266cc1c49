/*
 * RxJava error consumer that logs any throwable from accepting an invitation at error level via
 * Timber, without recovering or rethrowing.
 */
package ch.evtevex.bring.share.invitations.rest.service

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object AcceptLinkInvitationErrorLogger : Consumer<Throwable> {
	@Throws(Exception::class)
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "An error occurred while accepting invitation")
	}
}
