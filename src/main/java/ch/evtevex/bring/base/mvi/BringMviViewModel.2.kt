package ch.evtevex.bring.base.mvi

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Bridges an Rx [Observable] into a [Flow]; the subscription is disposed when the flow collector goes away.
 */
fun <T : Any> Observable<T>.toFlow(dispatcher: CoroutineDispatcher): Flow<T> {
    return callbackFlow {
        // trySend never suspends inside the Rx callback; its result is ignored, so a value that
        // cannot be buffered is dropped.
        val disposable = subscribe(
                { value -> trySend(value) },
                { error -> close(error) },
                { close() },
        )
        // awaitClose keeps the producer open until the collector cancels or the channel closes,
        // then disposes the Rx subscription.
        awaitClose { disposable.dispose() }
    }.flowOn(dispatcher)
}

/**
 * Bridges a [Flow] into an Rx [Observable]; collection runs in [scope] on [dispatcher] and is cancelled on dispose.
 */
fun <T : Any> Flow<T>.toObservable(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
): Observable<T> {
    return Observable.create { emitter ->
        val job = scope.launch(dispatcher) {
            try {
                collect { value ->
                    if (emitter.isDisposed) {
                        cancel()
                    } else {
                        emitter.onNext(value)
                    }
                }
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Once disposed, the error is not passed to the emitter.
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                } else {
                    cancel(CancellationException("Flow to Observable cancelled after downstream disposed", e))
                }
            }
        }
        // Disposing the Observable cancels the collecting coroutine.
        emitter.setCancellable { job.cancel() }
    }
}
