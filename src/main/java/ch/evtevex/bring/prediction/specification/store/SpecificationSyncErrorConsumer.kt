/*
 * Logs a failed specification sync with its throwable. Through doOnError, the error still reaches
 * the subscriber.
 */
package ch.evtevex.bring.prediction.specification.store

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class SpecificationSyncErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "failed to load specification models")
    }
}
