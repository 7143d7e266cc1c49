package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import org.reactivestreams.Publisher

class RepeatConnectionTransformer<T : Any> : FlowableTransformer<T, T> {

    /**
     * Shares one upstream, resubscribes whenever it completes, and replays earlier items to late
     * observers.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.publish().refCount() // all observers wait for the connection
            .repeat() // repeat when the billing client disconnected
            .replay().refCount() // same instance for all observers
    }
}
