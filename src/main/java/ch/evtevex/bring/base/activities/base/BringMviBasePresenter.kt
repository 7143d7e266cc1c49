/*
 * Base presenter for Mosby MVI screens that folds reducer objects into view states and owns a
 * container for Rx subscriptions. viewStateReducer delegates to the reducer's reduce and logs the
 * states before and after when stateLogging is set. Outside development builds, a failing
 * reduction keeps the previous state. The container is created in attachView before the base class
 * runs and is disposed in destroy, so subscriptions given to addDisposable last for the
 * presenter's whole life rather than for one attach.
 */
package ch.evtevex.bring.base.activities.base

import androidx.annotation.CallSuper

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.isDevelopmentBuild

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

abstract class BringMviBasePresenter<V : MvpView, VS : Any, R : BringMviReducer<VS>>(
		private val crashReporting: BringCrashReporting,
		private val stateLogging: Boolean) : MviBasePresenter<V, VS>() {

	private var disposables: CompositeDisposable? = null

	/**
	 * Example: if reduce throws on state S, the error is logged and reported. A development build
	 * rethrows it; otherwise S itself is returned, so the stream continues with the same instance.
	 */
	open fun viewStateReducer(previousState: VS, changes: R): VS {
		return try {
			val toc = BringTicToc.tic()
			if (stateLogging) {
				Timber.v("[${this.javaClass.simpleName}] --> before $previousState")
				Timber.v("[${this.javaClass.simpleName}] reducing ${changes.javaClass.simpleName} on ${previousState.javaClass.simpleName}: $changes")
			}
			val newState = changes.reduce(previousState)
			if (stateLogging) {
				Timber.v("[${this.javaClass.simpleName}] view state changed? ${newState != previousState}")
				Timber.v("[${this.javaClass.simpleName}] <-- after $newState")
				Timber.v(toc.tocs("reduction took: "))
			}
			newState
		} catch (throwable: Throwable) {
			Timber.e(throwable)
			crashReporting.logAndReport(throwable, "caught exception in reducer")
			if (isDevelopmentBuild()) throw throwable
			previousState
		}
	}

	@CallSuper
	override fun attachView(view: V) {
		Timber.v("attachView() called with: view = [$view] (${this.javaClass.simpleName})")
		// The container is created on the first attach and kept until destroy. Until the first
		// attach it is null and addDisposable drops its argument.
		if (disposables == null || disposables?.isDisposed == true) {
			disposables = CompositeDisposable()
		}
		// The container is created before super.attachView so that it exists when the base class
		// binds intents during the first attach.
		super.attachView(view)
	}

	@CallSuper
	override fun detachView() {
		Timber.d("detachView() called with: (${this.javaClass.simpleName})")
		super.detachView()
	}

	@CallSuper
	override fun bindIntents() {
		Timber.v("bindIntents() called (${this.javaClass.simpleName})")
	}


	@CallSuper
	override fun destroy() {
		super.destroy()
		disposables?.dispose()
	}

	@CallSuper
	override fun unbindIntents() {
		Timber.v("unbindIntents() called (${this.javaClass.simpleName})")
		super.unbindIntents()
	}

	protected fun addDisposable(disposable: Disposable) {
		disposables?.add(disposable)
	}
}
