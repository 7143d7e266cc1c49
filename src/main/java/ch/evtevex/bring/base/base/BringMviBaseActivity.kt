/*
 * An MVI base activity that forwards lifecycle events to a Mosby ActivityMviDelegateImpl, which
 * attaches the presenter as this view. The delegate receives onCreate, onStart, onStop,
 * onSaveInstanceState and onDestroy, each after the super call. The remaining callbacks only touch
 * the lazy delegate. The presenter comes from injection and is never created here.
 */
package ch.evtevex.bring.base.base

import android.os.Bundle

import com.hannesdorfmann.mosby3.ActivityMviDelegate
import com.hannesdorfmann.mosby3.ActivityMviDelegateImpl
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import javax.inject.Inject

abstract class BringMviBaseActivity<V : MvpView, P : MviPresenter<V, *>> : BringBaseActivity(), MvpView,
	MviDelegateCallback<V, P> {

	@Inject
	lateinit var presenter: P

	/**
	 * The delegate is built on first access, so onCreate or any earlier touch creates it with this
	 * activity as both callback and view.
	 */
	val mviDelegate: ActivityMviDelegate<*, *> by lazy {
		ActivityMviDelegateImpl<V, P>(this, this)
	}

	/**
	 * The presenter replays its latest view state on attach, so the view keeps no flag of its own,
	 * as in the older BringMviBaseActivity.
	 */
	override fun setRestoringViewState(restoringViewState: Boolean) {
	}

	/**
	 * The presenter is a lateinit field, so it must be injected before the delegate asks for it,
	 * or reading it throws.
	 */
	override fun createPresenter(): P = presenter

	@Suppress("UNCHECKED_CAST")
	final override fun getMvpView(): V = this as V

	final override fun onContentChanged() {
		// Reading javaClass only forces the lazy delegate to exist; no delegate callback runs.
		mviDelegate.javaClass
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mviDelegate.onCreate(savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()
		mviDelegate.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		mviDelegate.javaClass
	}

	final override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		mviDelegate.javaClass
	}

	final override fun onRestart() {
		super.onRestart()
		mviDelegate.javaClass
	}

	override fun onResume() {
		super.onResume()
		mviDelegate.javaClass
	}

	/**
	 * Returning null keeps no custom instance across a configuration change.
	 */
	final override fun onRetainCustomNonConfigurationInstance(): Any? {
		mviDelegate.javaClass
		return null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mviDelegate.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		mviDelegate.onStart()
	}

	override fun onStop() {
		super.onStop()
		mviDelegate.onStop()
	}
}
