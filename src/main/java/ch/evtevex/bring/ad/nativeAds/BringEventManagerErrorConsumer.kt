/*
 * Has an empty accept, so any Throwable handed to this shared instance is dropped without being
 * logged or rethrown.
 */
package ch.evtevex.bring.ad.nativeAds

import io.reactivex.functions.Consumer

/**
 * Ignores errors.
 */
internal object BringEventManagerErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
