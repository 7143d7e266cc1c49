/*
 * Logs each error it receives through Timber, with the trigger string given at construction added
 * to the message.
 */
package ch.evtevex.bring.ad.sponsoredproduct.tracking

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class TriggerErrorConsumer(private val trigger: String) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "failed to execute trigger: $trigger")
    }
}
