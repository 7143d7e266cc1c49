/*
 * Logs any throwable at error level with a fixed message about the category overview failing to
 * load.
 */
package ch.evtevex.bring.connect

import io.reactivex.functions.Consumer

import timber.log.Timber

object CategoryLoadErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Could not load category overview")
    }
}
