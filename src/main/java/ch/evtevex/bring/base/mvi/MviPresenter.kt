/*
 * Base MVI presenter on top of mosby's MviPresenter contract. intent() pairs a view binder with a
 * fresh UnicastSubject relay and records the pair in intentRelaysBinders. View state is kept in a
 * BehaviorSubject. The legacy detachView(Boolean) maps onto detachView() and destroy().
 */
package ch.evtevex.bring.base.mvi

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.UnicastSubject

abstract class MviPresenter<V : MvpView, VS> : com.hannesdorfmann.mosby3.mvi.MviPresenter<V, VS> {


    var viewStateDisposable: DisposableViewStateObserver<VS>? = null
    var viewRelayConsumerDisposable: Disposable? = null

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    val viewStateBehaviorSubject: BehaviorSubject<VS> = BehaviorSubject.create<VS>()

    /**
     * Initial capacity is four, and each intent() call appends one pair.
     */
    val intentRelaysBinders = ArrayList<IntentRelayBinderPair<*>>(4)

    var viewAttachedFirstTime = true

    var viewStateConsumer: ViewStateConsumer<V, VS>? = null

    var intentDisposables: CompositeDisposable? = null

    var subscribeViewStateMethodCalled = false

    init {
        intentRelaysBinders.clear()
    }

    /**
     * The pre-3.0 detach of mosby's MvpPresenter: detaches the view and, unless the presenter is
     * kept for a recreated view, destroys it.
     */
    @Deprecated("Use detachView() and destroy()", ReplaceWith("detachView()"))
    final override fun detachView(retainInstance: Boolean) {
        detachView()
        // When retainInstance is true the presenter is only detached; when it is false it is also
        // destroyed.
        if (!retainInstance) {
            destroy()
        }
    }

    fun <I : Any> intent(binder: ViewIntentBinder<V, I>): UnicastSubject<I> {
        // A UnicastSubject allows a single observer and buffers items until that observer
        // subscribes; Flowable.bufferSize() is only its capacity hint.
        val intentRelay: UnicastSubject<I> = UnicastSubject.create<I>(Flowable.bufferSize())
        val pair = IntentRelayBinderPair<I>(intentRelay, binder)
        intentRelaysBinders.add(pair)
        return intentRelay
    }

	inner class IntentRelayBinderPair<I : Any>(val intentRelaySubject: UnicastSubject<I>, val intentBinder: ViewIntentBinder<V, I>)


    fun interface ViewIntentBinder<in V : MvpView, I : Any> {

		fun bind(view: V): Observable<I>
	}


	fun interface ViewStateConsumer<in V : MvpView, VS> {

		fun accept(view: V, viewState: VS)
	}
}
