/*
 * Logs an inspirations indicator failure through Timber at error level, together with the
 * throwable.
 */
package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object BringMainViewActivityIndicatorErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "failed to update inspirations indicator")
    }
}
