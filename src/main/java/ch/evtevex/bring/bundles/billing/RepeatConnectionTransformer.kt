/*
 * share multicasts the upstream, repeat resubscribes whenever it completes, and replay with
 * refCount hands past items to later subscribers.
 */
package ch.evtevex.bring.bundles.billing

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class RepeatConnectionTransformer<T> : FlowableTransformer<T, T> {
    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.share()
                .repeat()
                .replay()
                .refCount()
    }
}
