/*
 * An MVI base fragment that passes its lifecycle to a Mosby FragmentMviDelegateImpl, which binds
 * the injected presenter to this fragment as its view. The delegate receives onCreate,
 * onViewCreated, onActivityCreated, onStart, onStop, onSaveInstanceState, onDestroyView and
 * onDestroy, each after the super call. The other callbacks only read the lazy delegate.
 * getMvpView casts the fragment to V, so a subclass must implement its own view interface.
 */
package ch.evtevex.bring.base.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.hannesdorfmann.mosby3.FragmentMviDelegate
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import javax.inject.Inject

import timber.log.Timber

abstract class BringMviBaseFragment<V : MvpView, P : MviPresenter<V, *>> : BringBaseFragment(),
	MviDelegateCallback<V, P> {

	@Inject
	lateinit var presenter: P

	init {
		// DEBUG is a static flag on the delegate class, so every instance turns on delegate
		// logging for all fragments.
		FragmentMviDelegateImpl.DEBUG = true
	}

	/**
	 * Built lazily on first use, with this fragment as callback and view.
	 */
	val mvpDelegate: FragmentMviDelegate<V, P> by lazy {
		FragmentMviDelegateImpl<V, P>(this, this)
	}

	/**
	 * The presenter replays its latest view state on attach, so the view keeps no flag of its own,
	 * as in the older BringMviBaseActivity.
	 */
	override fun setRestoringViewState(restoringViewState: Boolean) {
	}

	/**
	 * The delegate takes the injected presenter.
	 */
	final override fun createPresenter(): P = presenter

	@Suppress("UNCHECKED_CAST")
	final override fun getMvpView(): V = try {
		// The error is logged and then rethrown, so a subclass that lacks V still fails at once.
		this as V
	} catch (e: ClassCastException) {
		Timber.e(e, "Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Activity implements YourMvpViewInterface\".")
		throw e
	}

	final override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		mvpDelegate.onActivityCreated(savedInstanceState)
	}

	final override fun onAttach(context: Context) {
		super.onAttach(context)
		// Reading javaClass only creates the delegate if it does not exist; nothing is forwarded.
		mvpDelegate.javaClass
	}

	final override fun onAttachFragment(childFragment: Fragment) {
		super.onAttachFragment(childFragment)
		mvpDelegate.javaClass
	}

	final override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		mvpDelegate.javaClass
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mvpDelegate.onCreate(savedInstanceState)
	}

	final override fun onDestroy() {
		super.onDestroy()
		mvpDelegate.onDestroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The delegate receives the view teardown here before onDestroy, so the view is let go
		// while the fragment still lives.
		mvpDelegate.onDestroyView()
	}

	final override fun onDetach() {
		super.onDetach()
		mvpDelegate.javaClass
	}

	override fun onPause() {
		super.onPause()
		mvpDelegate.javaClass
	}

	override fun onResume() {
		super.onResume()
		mvpDelegate.javaClass
	}

	final override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mvpDelegate.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		mvpDelegate.onStart()
	}

	override fun onStop() {
		super.onStop()
		mvpDelegate.onStop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The delegate needs the created view, so this forward runs after super.onViewCreated.
		mvpDelegate.onViewCreated(view, savedInstanceState)
	}
}
