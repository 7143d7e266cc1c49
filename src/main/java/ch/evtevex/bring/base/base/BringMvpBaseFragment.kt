/*
 * Forwards each fragment lifecycle callback to a Mosby FragmentMvpDelegateImpl, so an injected
 * presenter is attached to this fragment as its view and later detached. Every override calls
 * super first and then the delegate. The delegate gets its presenter and view back through the
 * MvpDelegateCallback methods below, which hand out the injected presenterImpl and this fragment
 * cast to V. Because of that, presenterImpl must be injected before the delegate first asks for
 * it.
 */
package ch.evtevex.bring.base.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback
import javax.inject.Inject

abstract class BringMvpBaseFragment<V : MvpView, P : MvpPresenter<V>> : BringBaseFragment(), MvpDelegateCallback<V, P> {
	@Inject
	internal lateinit var presenterImpl: P

	/**
	 * Built on first use, and this fragment is passed as both the hosting fragment and the
	 * callback.
	 */
	val mvpDelegate: FragmentMvpDelegateImpl<V, P> by lazy {
		FragmentMvpDelegateImpl(this, this, false, false)
	}

	final override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		mvpDelegate.onActivityCreated(savedInstanceState)
	}

	final override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		mvpDelegate.onAttach(activity)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mvpDelegate.onCreate(savedInstanceState)
	}

	final override fun onDestroy() {
		super.onDestroy()
		mvpDelegate.onDestroy()
	}

	final override fun onDetach() {
		super.onDetach()
		mvpDelegate.onDetach()
	}

	final override fun onPause() {
		super.onPause()
		mvpDelegate.onPause()
	}

	override fun onResume() {
		super.onResume()
		mvpDelegate.onResume()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mvpDelegate.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		mvpDelegate.onStart()
	}

	final override fun onStop() {
		super.onStop()
		mvpDelegate.onStop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mvpDelegate.onViewCreated(view, savedInstanceState)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		mvpDelegate.onDestroyView()
	}

	/**
	 * The cast is unchecked, so a subclass that does not implement V fails only later, at the
	 * point where the view is used.
	 */
	final override fun getMvpView(): V {
		@Suppress("UNCHECKED_CAST")
		return this as V
	}

	/**
	 * Both this and getPresenter return the same injected instance, so the delegate never builds a
	 * presenter of its own.
	 */
	final override fun createPresenter(): P {
		return presenterImpl
	}

	final override fun getPresenter(): P {
		return presenterImpl
	}

	/** Update Presenter instance **/
	final override fun setPresenter(presenter: P) {
		this.presenterImpl = presenter
	}
}
