/*
 * Logs an error raised while loading invitations; the error itself still travels down the stream.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object InvitationLoadErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "exception while loading invitations")
    }
}
