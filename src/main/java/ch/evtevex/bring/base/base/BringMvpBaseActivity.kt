package ch.evtevex.bring.base.base

import android.os.Bundle
import android.view.MenuItem

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegateImpl
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback

/**
 * MVP base activity: in onCreate the delegate creates and attaches the presenter, and in onDestroy
 * it detaches and destroys it.
 */
abstract class BringMvpBaseActivity<V : MvpView, P : MvpPresenter<V>> : BringBaseActivity(),
	MvpDelegateCallback<V, P> {

	/**
	 * Reading it before onCreate throws UninitializedPropertyAccessException.
	 */
	private lateinit var presenter: P

	/**
	 * mosbyViewId stays null, so no presenter is cached in PresenterManager for this activity.
	 */
	val mvpDelegate: ActivityMvpDelegateImpl<V, P> by lazy {
		ActivityMvpDelegateImpl<V, P>(this, this, false)
	}

	@Suppress("UNCHECKED_CAST")
	final override fun getMvpView() = this as V

	final override fun getPresenter() = presenter

	final override fun onContentChanged() {
		mvpDelegate.javaClass
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The delegate creates the presenter, stores it before attachView (getPresenter reads the
		// lateinit field) and attaches the view.
		mvpDelegate.onCreate(savedInstanceState)
	}

	final override fun onDestroy() {
		super.onDestroy()
		// The delegate detaches the view before destroying the presenter, so the presenter never
		// sees a destroyed state while still attached. No presenter is kept, so none is registered.
		mvpDelegate.onDestroy()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar home/up button finishes this activity instead of navigating to a parent.
		if (item.itemId == android.R.id.home) {
			finish()
			return true
		}

		return super.onOptionsItemSelected(item)
	}

	final override fun onPause() {
		super.onPause()
		mvpDelegate.javaClass
	}

	final override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		mvpDelegate.javaClass
	}

	final override fun onRestart() {
		super.onRestart()
		mvpDelegate.javaClass
	}

	override fun onResume() {
		super.onResume()
		mvpDelegate.javaClass
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mvpDelegate.javaClass
	}

	override fun onStart() {
		super.onStart()
		mvpDelegate.javaClass
	}

	final override fun onStop() {
		super.onStop()
		mvpDelegate.javaClass
	}

	/**
	 * Replaces the stored presenter and does not detach the previous one.
	 */
	final override fun setPresenter(presenter: P) {
		this.presenter = presenter
	}
}
