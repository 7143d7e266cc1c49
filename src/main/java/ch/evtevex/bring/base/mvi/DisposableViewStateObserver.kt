/*
 * Pushes each non-null view state from an RxJava stream into a BehaviorSubject, which keeps the
 * latest value; completion is ignored and an upstream error is rethrown as an exception.
 */
package ch.evtevex.bring.base.mvi

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DisposableViewStateObserver<VS>(
        val subject: BehaviorSubject<VS>
) : DisposableObserver<VS>() {
    override fun onComplete() {
        // completion of the view state stream is ignored
    }

    override fun onError(e: Throwable) {
        throw IllegalStateException("ViewState observable must not reach error state - onError()", e)
    }

    override fun onNext(t: VS) {
        t?.let(subject::onNext)
    }
}
