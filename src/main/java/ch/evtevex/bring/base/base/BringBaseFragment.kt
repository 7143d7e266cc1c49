package ch.evtevex.bring.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.support.DaggerFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Baseclass for bring fragments;
 * Offers improved DisposableManagement
 */
abstract class BringBaseFragment : DaggerFragment(), BringCanShowProgressDialog, BringToastDialogHandler {

	@Inject
	lateinit var crashReporting: BringCrashReporting

	@Inject
	lateinit var screenTracker: ScreenTracker

	/**
	 * You don't need to dispose this yourself, it gets disposed in onStop()
	 */
	var disposables: CompositeDisposable? = null

	/**
	 * To save the view of the fragment instead of destroying it, set managedViewParams to a non null value.
	 * If you do so, you must call super.onViewCreated(view, savedInstanceState) in your fragment, otherwise
	 * onViewFirstCreated will never be called.
	 */
	protected open val managedViewParams: ManagedViewParams? = null
	private var managedView: View? = null

	protected var bringApplication: BringBaseApplication? = null

	val bringBaseActivity by lazy {
		activity as BringBaseActivity
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		bringApplication = activity?.application as? BringBaseApplication
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return if (managedViewParams != null) {
			super.onCreateView(inflater, container, savedInstanceState)
			Timber.d("Reusing saved view for ${javaClass.simpleName}: ${managedView != null}")
			// A view kept from an earlier onViewCreated is returned instead of inflating, so the
			// same View instance comes back each time the view is recreated.
			managedView ?: inflater.inflate(managedViewParams!!.layoutId, container, false)
		} else {
			super.onCreateView(inflater, container, savedInstanceState)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cleared only here, not in onDestroyView, so the kept view outlives view destruction for
		// as long as the fragment exists.
		managedView = null
		Timber.d("Destroy of saved view for ${javaClass.simpleName} ")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		managedViewParams?.let {
			// Runs only for the first view; a reused view skips this setup.
			if (managedView == null) {
				it.onViewFirstCreated(view)
			}
			managedView = view
		}
	}

	override fun onStart() {
		super.onStart()
		// A new container on every start, because onStop disposes the old one and a disposed
		// CompositeDisposable disposes anything added to it later.
		disposables = CompositeDisposable()

		if (performAutomaticScreenTracking()) {
			performScreenTracking()
		}
	}

	override fun onStop() {
		super.onStop()
		disposables?.apply {
			dispose()
		}
		disposables = null
	}

	override fun onPause() {
		super.onPause()
		// Pausing hides any progress dialog this fragment may have shown through the activity.
		dismissProgressDialog()
	}

	protected fun addDisposable(disposable: Disposable) {
		try {
			// Before onStart or after onStop the container is null and this throws; the error is
			// reported instead of crashing, and the disposable is not tracked.
			disposables!!.add(disposable)
		} catch (e: Exception) {
			crashReporting.logAndReport(e, "Could not add disposable because Fragment is already stopped")
		}
	}

	override fun showProgressDialog(resId: Int) {
		activity?.let {
			// Forwarded to the activity on the UI thread; does nothing if there is no activity or
			// it doesn't implement the interface.
			it.runOnUiThread {
				(it as? BringCanShowProgressDialog)?.showProgressDialog(resId)
			}
		}
	}

	override fun dismissProgressDialog() {
		activity?.let {
			it.runOnUiThread {
				(it as? BringCanShowProgressDialog)?.dismissProgressDialog()
			}
		}
	}

	override fun showProgressDialog() {
		activity?.let {
			it.runOnUiThread {
				(it as? BringCanShowProgressDialog)?.showProgressDialog()
			}
		}
	}

	override fun showToastDialog(type: ToastDialogType) {
		activity?.let { (it as? BringToastDialogHandler)?.showToastDialog(type) }
	}

	override fun showToastDialog(type: ToastDialogType, message: String) {
		activity?.let { (it as? BringToastDialogHandler)?.showToastDialog(type, message) }
	}

	override fun showToastDialog(type: ToastDialogType, title: String, message: String) {
		activity?.let { (it as? BringToastDialogHandler)?.showToastDialog(type, title, message) }
	}

	/**
	 * Force implementation of screen tracking name since it will be called by final implementation of performScreenTracking()
	 *
	 * @return The name, under which the class will get tracked
	 */
	abstract val screenTrackingName: String?

	/**
	 * When onStart() is called, depending on this value, the screen will or will not be tracked.
	 *
	 * @return Do perform tracking of this screen
	 */
	protected open fun performAutomaticScreenTracking(): Boolean {
		// Every screen is tracked on start unless it overrides this (the home view tracks itself).
		return true
	}

	/**
	 * Tracks the screen view in the ScreenTracker
	 */
	protected fun performScreenTracking() {
		// Only tracked cleanly between onStart and onStop, and requireActivity throws when the
		// fragment is not attached.
		addDisposable(screenTracker.trackScreen(requireActivity(), screenTrackingName))
	}

	/**
	 * Tracks the screen, regardless of performAutomaticScreenTracking()
	 */
	open fun willBeDisplayed() {
		performScreenTracking()
	}

	protected fun getColor(@ColorRes resId: Int): Int {
		return requireContext().getColor(resId)
	}

	data class ManagedViewParams(
			@param:LayoutRes
			val layoutId: Int,
			val onViewFirstCreated: (View) -> Unit,
	)

	/**
	 * Makes [toolbar] the activity's action bar with [title] and an up button.
	 */
	fun setToolbarForUpNavigation(toolbar: Toolbar, @StringRes title: Int, @DrawableRes homeIndicator: Int = 0) {
		bringBaseActivity.setToolbarForUpNavigation(toolbar, title, homeIndicator)
	}

	fun setToolbarForUpNavigation(toolbar: Toolbar, title: String, @DrawableRes homeIndicator: Int = 0) {
		bringBaseActivity.setToolbarForUpNavigation(toolbar, title, homeIndicator)
	}

	companion object {
		@JvmStatic
		fun setToolbar(fragment: BringMviBaseFragment<*, *>, integer: Int? /*homeAsUpIndicator (drawable id)*/, toolbar: Toolbar) {
			val activity = fragment.bringBaseActivity
			activity.setSupportActionBar(toolbar)
			val supportActionBar = activity.supportActionBar
			// The home-as-up indicator is only set when a drawable id is given, but the title is
			// always cleared.
			if (supportActionBar != null && integer != null) {
				supportActionBar.setDisplayHomeAsUpEnabled(true)
				supportActionBar.setDisplayShowHomeEnabled(true)
				supportActionBar.setHomeAsUpIndicator(integer)
			}
			activity.supportActionBar?.title = null
		}
	}

}
