/*
 * Holds two RxJava 3 schedulers as shared global state and offers transformers that move RxJava 2
 * streams of each reactive type onto them. Callers must assign both schedulers before composing
 * any stream.
 */
package ch.evtevex.bring.utils.rx

import hu.akarnokd.rxjava3.bridge.RxJavaBridge

object ApplySchedulers {
    /**
     * Both schedulers are lateinit, so composing a stream before they are set throws
     * UninitializedPropertyAccessException. Reassigning them affects only streams composed
     * afterwards.
     */
    lateinit var uiScheduler2: io.reactivex.rxjava3.core.Scheduler

    lateinit var ioScheduler2: io.reactivex.rxjava3.core.Scheduler

    /*
     * The transformers serve RxJava 2 streams: they subscribe on the io scheduler and deliver on
     * the ui scheduler above, bridged to RxJava 2. The schedulers are read when a stream is
     * composed.
     */

    @JvmStatic
    fun <T : Any> applySchedulers2(): io.reactivex.ObservableTransformer<T, T> =
        io.reactivex.ObservableTransformer { observable ->
            observable
                .subscribeOn(RxJavaBridge.toV2Scheduler(ioScheduler2))
                .observeOn(RxJavaBridge.toV2Scheduler(uiScheduler2))
        }

    /**
     * Single variant: subscribeOn applies wherever it is placed, but observeOn only affects
     * operators added after this transformer.
     */
    @JvmStatic
    fun <T : Any> applySchedulersSingle2(): io.reactivex.SingleTransformer<T, T> =
        io.reactivex.SingleTransformer { single ->
            single
                .subscribeOn(RxJavaBridge.toV2Scheduler(ioScheduler2))
                .observeOn(RxJavaBridge.toV2Scheduler(uiScheduler2))
        }

    @JvmStatic
    fun <T : Any> applySchedulersMaybe2(): io.reactivex.MaybeTransformer<T, T> =
        io.reactivex.MaybeTransformer { maybe ->
            maybe
                .subscribeOn(RxJavaBridge.toV2Scheduler(ioScheduler2))
                .observeOn(RxJavaBridge.toV2Scheduler(uiScheduler2))
        }

    /**
     * Flowable variant: here observeOn also buffers items up to the default buffer size under
     * backpressure.
     */
    @JvmStatic
    fun <T : Any> applySchedulersFlowable2(): io.reactivex.FlowableTransformer<T, T> =
        io.reactivex.FlowableTransformer { flowable ->
            flowable
                .subscribeOn(RxJavaBridge.toV2Scheduler(ioScheduler2))
                .observeOn(RxJavaBridge.toV2Scheduler(uiScheduler2))
        }
}
