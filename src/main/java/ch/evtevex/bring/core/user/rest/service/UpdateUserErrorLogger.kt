/*
 * Logs a Throwable as an error; updateUser logs each error with it before mapping that error to a
 * failure.
 */
package ch.evtevex.bring.core.user.rest.service

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class UpdateUserErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "Could not parse response")
    }
}
