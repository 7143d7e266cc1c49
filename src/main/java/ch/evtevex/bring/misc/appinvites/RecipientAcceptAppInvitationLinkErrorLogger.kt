/*
 * Logs a throwable at error level with a fixed message and does not rethrow it.
 */
package ch.evtevex.bring.misc.appinvites

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object RecipientAcceptAppInvitationLinkErrorLogger : Consumer<Throwable> {

    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "failed to process app invitation link")
    }
}
