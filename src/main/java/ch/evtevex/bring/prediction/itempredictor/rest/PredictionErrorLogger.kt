/*
 * RxJava error consumer that logs a failed item prediction at info level, together with the item
 * key.
 */
package ch.evtevex.bring.prediction.itempredictor.rest

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class PredictionErrorLogger(private val itemKey: String) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        Timber.i(e, "item prediction failed for $itemKey")
    }
}
