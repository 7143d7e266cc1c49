/*
 * Presenter base that builds one view-state stream from the subclass intents, an optional initial
 * load and a relay fed on every attach. It reduces that stream on the computation scheduler and
 * renders on the main thread. Separate side-effect intents are merged and subscribed, and their
 * subscription is kept in the parent's container.
 */
package ch.evtevex.bring.base.activities.base

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.isDevelopmentBuild

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

abstract class BringMviBasePresenterSupportingSideeffects<V : BringMvpView<in VS>, VS : Any, R : BringMviReducer<VS>>(
		private val crashReporting: BringCrashReporting,
		stateLogging: Boolean = false,
		private val skipRenderOfInitialState: Boolean = false) : BringMviBasePresenter<V, VS, R>(crashReporting, stateLogging) {

	private val reattach = PublishRelay.create<R>()

	abstract fun buildIntents(): List<Observable<out R>>
	open fun initialDataLoad(): Observable<out R>? = null
	abstract fun buildSideEffectOnlyIntents(): List<Observable<String>>
	abstract fun getInitialValue(): VS
	open fun afterViewStateChanged(viewState: VS) {}

	open fun reattach(): R? {
		return null
	}

	override fun attachView(view: V) {
		super.attachView(view)
		reattach()?.let {
			// The relay reaches only current subscribers; on the first attach, bindIntents has
			// already subscribed to it inside super.attachView.
			reattach.accept(it)
		}
	}

	override fun bindIntents() {
		super.bindIntents()
		val initalValue = getInitialValue()
		// filterNotNull drops the null default of initialDataLoad, and skip(1) hides the seed that
		// scan emits. The identity comparison suppresses a render whenever a reducer returns the
		// same instance, for example after a caught failure.
		val viewStateObservable = Observable
				.merge((buildIntents() + initialDataLoad() + reattach).filterNotNull())
				.observeOn(Schedulers.computation())
				.scan(initalValue, { a, b -> viewStateReducer(a, b) })
				.skip(if (skipRenderOfInitialState) 1L else 0L)
				.distinctUntilChanged { t1, t2 -> t1 === t2 }
				.doOnNext(::afterViewStateChanged)
				.observeOn(AndroidSchedulers.mainThread())
		subscribeViewState(viewStateObservable) { view, viewState ->
			view.render(viewState)
		}

		// An error ends the merged side-effect stream; it is rethrown in development builds and
		// reported otherwise.
		Observable.merge(buildSideEffectOnlyIntents()).subscribe(
				{ Timber.i("executed \"$it\" sideeffect") },
				{
					if (isDevelopmentBuild()) throw it
					crashReporting.logAndReport(it, "failure in side effects")
				}
		)
				.let { addDisposable(it) }
	}
}
