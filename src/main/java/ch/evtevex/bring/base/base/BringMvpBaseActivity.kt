package ch.evtevex.bring.base.base

import android.os.Bundle
import android.view.MenuItem

import com.hannesdorfmann.mosby3.PresenterManager
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegateImpl
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback

/**
 * MVP base activity: onCreate creates and attaches the presenter, and onDestroy detaches and
 * destroys it, without the delegate's own callbacks.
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
		ActivityMvpDelegateImpl<V, P>(0).apply {
			mosbyViewId = null
			delegateCallback = this@BringMvpBaseActivity
			activity = this@BringMvpBaseActivity
		}
	}

	@Suppress("UNCHECKED_CAST")
	final override fun getMvpView() = this as V

	final override fun getPresenter() = presenter

	final override fun onContentChanged() {
		mvpDelegate.javaClass
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mvpDelegate.run {
			if (savedInstanceState != null) {
				this.javaClass
			}
			// The presenter must be stored before attachView, because getPresenter reads the
			// lateinit field.
			with(delegateCallback) {
				val newPresenter = createPresenter()
				setPresenter(newPresenter)
				getPresenter().attachView(getMvpView())
			}
		}
	}

	final override fun onDestroy() {
		super.onDestroy()
		mvpDelegate.run {
			this.javaClass
			with(delegateCallback) {
				// Detach comes before destroy, so the presenter never sees a destroyed state while
				// still attached.
				getPresenter().detachView()
				getPresenter().destroy()
			}
			val viewId = mosbyViewId
			// With no view id nothing was registered, so there is nothing to remove.
			if (viewId != null) {
				PresenterManager.remove(activity, viewId)
			}
		}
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

	final override fun onSaveInstanceState(outState: Bundle) {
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
