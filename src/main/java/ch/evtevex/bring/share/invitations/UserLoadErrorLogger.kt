/*
 * Logs user loading failures at error level without handling them; the error still propagates.
 */
package ch.evtevex.bring.share.invitations

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object UserLoadErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Load user error")
    }
}
