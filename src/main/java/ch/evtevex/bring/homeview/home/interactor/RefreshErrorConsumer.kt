/*
 * Logs a failed refresh sync; the error itself still travels down the stream.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object RefreshErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "failed syncing current list content")
    }
}
