/*
 * Logs a failed user item removal together with its throwable.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object DeleteUserItemErrorConsumer : Consumer<Any> {
    override fun accept(o: Any) {
        // Any input that is not a Throwable fails this cast.
        o as Throwable
        Timber.e(o, "failed to remove user item")
    }
}
