/*
 * Forwards view intents from an RxJava stream into a subject, passing completion on and rethrowing
 * any upstream error as an IllegalStateException.
 */
package ch.evtevex.bring.base.mvi

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.Subject

class DisposableIntentObserver<I>(
        val subject: Subject<I>
) : DisposableObserver<I>() {
    override fun onComplete() {
        subject.onComplete()
    }

    override fun onError(e: Throwable) {
        throw IllegalStateException("View intents must not throw errors", e)
    }

    override fun onNext(t: I) {
        // Null items are dropped instead of forwarded.
        t?.let(subject::onNext)
    }
}
