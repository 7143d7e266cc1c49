/*
 * Builds a one-way view-state pipeline on top of MviPresenter. On the first attach, reducer
 * streams from the subclass, an optional initial load and the reattach relay are merged and folded
 * with scan, starting from initialValue on the computation scheduler. The resulting states are
 * pushed to viewStateBehaviorSubject on the main thread. Each attach then subscribes the view to
 * that subject and binds the intent relays. detachView drops only those per-view subscriptions, so
 * the state stream outlives a detach. destroy disposes everything and resets the flags, so the
 * next attach builds the pipeline again.
 */
package ch.evtevex.bring.base.mvi

import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.UnicastSubject

import timber.log.Timber

abstract class BringMviBasePresenter<V : BringMviView<in VS>, VS : Any, R : BringMviReducer<VS>>(
    val crashReporting: BringCrashReporting,
    val stateLogging: Boolean,
    val skipRenderOfInitialState: Boolean) : MviPresenter<V, VS>() {

    /**
     * Merged into the reduced intents, so reducers pushed here by onReattach after the first
     * attach still flow through the same scan.
     */
    val reattach: PublishRelay<R> = PublishRelay.create()
    var disposables: CompositeDisposable? = null

    abstract val initialValue: VS

    abstract fun buildIntents(): List<Observable<out R>>

    abstract fun buildSideEffectOnlyIntents(): List<Observable<String>>

    override fun attachView(view: V) {

        log("attachView() called with: view = [$view]")

        // Recreated only when the pipeline is rebuilt, so side-effect subscriptions survive detach
        // and reattach.
        if (viewAttachedFirstTime) disposables = CompositeDisposable()

        if (viewAttachedFirstTime) {

            // all intents, the initial load and re-attach changes are reduced into view states
            log("bindIntents() called")

            // filterNotNull drops the null that initialDataLoad returns by default.
            val intentsObservable = Observable.merge(
                (buildIntents() +
                initialDataLoad() +
                reattach).filterNotNull())

            // scan emits initialValue first, then one state per reducer in arrival order.
            val uiStates = intentsObservable
                .observeOn(Schedulers.computation())
                .scan(initialValue, BiFunction { previewState, reducer ->
                    viewStateReducer(previewState, reducer)
                })


            // Compares by reference, so a reducer that returns the same instance causes no render.
            // An equal but new instance still renders. skip(1) drops the initialValue emission
            // from scan.
            val viewStates = uiStates.distinctUntilChanged(BiPredicate { previous: VS, current: VS -> previous === current })
                .skip(if (skipRenderOfInitialState) 1L else 0L)
                .doOnNext { afterViewStateChanged(it) }
                .observeOn(AndroidSchedulers.mainThread())

            if (subscribeViewStateMethodCalled) {
                throw IllegalStateException("subscribeViewState() method is only allowed to be called once")
            }
            subscribeViewStateMethodCalled = true

            viewStateConsumer = MviPresenter.ViewStateConsumer { view: V, viewState: VS -> view.render(viewState) }

            // viewStateDisposable is kept so that destroy, not detachView, ends this subscription.
            val disposableObserver = DisposableViewStateObserver(viewStateBehaviorSubject)
            viewStates.subscribe(disposableObserver)
            viewStateDisposable = disposableObserver

            // intents that only trigger side effects and never reach the view state
            disposables?.add(
                Observable.fromIterable(buildSideEffectOnlyIntents())
                    .flatMap { it }
                    .subscribe(
                        { intent -> log("executed \"$intent\" sideeffect") },
                        { crashReporting.logAndReport(it, "error in sideeffect intent") }))
        }

        // A fresh subscription per attached view, disposed again in detachView.
        viewStateConsumer?.let { viewStateConsumer ->
            viewRelayConsumerDisposable = viewStateBehaviorSubject.subscribe { viewState ->
                viewStateConsumer.accept(view, viewState)
            }
        }

        for (binder in intentRelaysBinders) {
            // The casts to Any erase each binder's generic types, so the view's intent can be
            // forwarded into its relay subject.
            val intentRelay = binder.intentRelaySubject as UnicastSubject<Any>
            val viewIntent = binder.intentBinder.bind(view) as Observable<Any>

            if (intentDisposables == null) {
                intentDisposables = CompositeDisposable()
            }

            intentDisposables?.let {
                val intentObserver = DisposableIntentObserver(intentRelay)
                viewIntent.subscribe(intentObserver)
                it.add(intentObserver)
            }
        }

        // Cleared only after binding, so later attaches skip building the pipeline.
        viewAttachedFirstTime = false

        // Runs on every attach, including the first. Its subscription is not added to any
        // disposable.
        onReattach()?.subscribe(reattach)
    }

    final override fun detachView() {

        log("detachView() called with")

        // The state stream and side effects keep running, so the states reduced while detached are
        // delivered on the next attach.
        viewRelayConsumerDisposable?.dispose()
        viewRelayConsumerDisposable = null

        intentDisposables?.let { it.dispose() }
        intentDisposables = null
    }

    final override fun destroy() {

        viewStateDisposable?.dispose()
        viewAttachedFirstTime = true
        intentRelaysBinders.clear()
        subscribeViewStateMethodCalled = false
        disposables?.dispose()
    }

    open fun afterViewStateChanged(viewState: VS) {
        log("Reduced ${viewState.hashCode()} and ready for rendering")
    }

    open fun initialDataLoad(): Observable<out R>? {
        return null
    }

    open fun onReattach(): Observable<out R>? {
        return null
    }

    /**
     * A failing reducer yields the previous state instead of an error, which would otherwise
     * terminate scan and stop all further state updates.
     */
    open fun viewStateReducer(previousState: VS, changes: R): VS {

        return try {

            val startTime = System.currentTimeMillis()
            val newState = changes.reduce(previousState)

            if (stateLogging) {
                log("--> before $previousState")
                log("reducing with ${changes::class.java.simpleName} (${Thread.currentThread().name})")

                // Uses equals, unlike the reference check in distinctUntilChanged, so this log can
                // report "same" for a state that still renders.
                val newStateDiffer = newState != previousState
                log("view state changed? $newStateDiffer")
                if (newStateDiffer) {
                    log("<-- after $newState")
                } else {
                    log("<-- after (same)")
                }

                log("reduction took: ${System.currentTimeMillis() - startTime}ms")
            }

            newState
        } catch (e: Throwable) {
            crashReporting.logAndReport(e, "caught exception in reducer")
            previousState
        }
    }

    fun log(s: String) {
        Timber
            .tag("[" + javaClass.simpleName + "]")
            .v(s)
    }
}
