/*
 * Turns each pull-to-refresh gesture on a SwipeRefreshLayout into an emitted Unit. subscribeActual
 * installs a Listener that is both the refresh callback and the observer's disposable, and
 * disposing it removes the callback from the view.
 */
package com.jakewharton.rxbinding4.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class SwipeRefreshLayoutRefreshObservable(
        private val view: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread returns false, no listener is registered.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer)
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any event can arrive.
        observer.onSubscribe(listener)
        view.setOnRefreshListener(listener)
    }

    private class Listener(
            private val view: SwipeRefreshLayout,
            private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // Events that arrive after disposal are dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // Clearing the listener releases the view's reference to this observer.
            view.setOnRefreshListener(null)
        }
    }
}
