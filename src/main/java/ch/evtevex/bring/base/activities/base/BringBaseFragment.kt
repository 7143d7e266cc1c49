/*
 * Supplies a base for Dagger-injected fragments that ties Rx subscriptions, screen tracking,
 * back-press handling and a progress dialog to the fragment lifecycle. Each onStart creates a
 * fresh CompositeDisposable and tracks the screen through it when performAutomaticScreenTracking
 * allows. If the fragment implements OnBackPressedCallback, onStart also registers it with the
 * host activity. onStop disposes the container and undoes that registration. Subclasses that
 * supply managedViewParams keep one inflated view across view recreations until onDestroy, and
 * their first-creation callback runs only for the first view. The progress dialog is created
 * through the application object and dismissed on every pause.
 */
package ch.evtevex.bring.base.activities.base

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.tracking.BringScreenTracker
import dagger.android.support.DaggerFragment
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

abstract class BringBaseFragment : DaggerFragment(), BringCanShowProgressDialog {

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var screenTracker: BringScreenTracker

    private var progressDialog: Dialog? = null

    /**
     * Cached after first use; the cast fails if the fragment is not attached to a
     * BringBaseActivity, so read this only while attached.
     */
    protected val bringBaseActivity: BringBaseActivity by lazy {
        activity as BringBaseActivity
    }

    /**
     * Non-null only between onStart and onStop; addDisposable relies on this to detect a stopped
     * fragment.
     */
    private var disposables: CompositeDisposable? = null

    private var bringApplication: BringBaseApplication? = null
    /**
     * Holds the view kept for reuse when managedViewParams is set. It is cleared in onDestroy
     * rather than onDestroyView, so it survives view destruction while this fragment instance
     * lives.
     */
    private var managedView: View? = null

    /**
     * Data class holding the [layoutId] of the view to inflate and a callback for the first
     * creation of that view.
     */
    data class ManagedViewParams(val layoutId: Int, val onViewFirstCreated: (rootView: View) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * A safe cast: if the application is not a BringBaseApplication the field stays null, and
         * both showProgressDialog methods then leave progressDialog null.
         */
        bringApplication = activity?.application as? BringBaseApplication
    }

    /**
     * Override this property with an instance of [ManagedViewParams] to persist this fragment's
     * view between recreations. The [ManagedViewParams.onViewFirstCreated] callback will only
     * be invoked once.
     */
    protected open val managedViewParams: ManagedViewParams? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return if (managedViewParams != null) {
            // The superclass result is discarded; the stored view is returned if one exists,
            // otherwise the layout is inflated without attaching it to the container.
            super.onCreateView(inflater, container, savedInstanceState)
            Timber.d("Reusing saved view for ${this.javaClass.simpleName}: ${managedView != null}")
            managedView ?: inflater.inflate(managedViewParams!!.layoutId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        managedViewParams?.apply {
            // The view is stored only after this check, so the callback sees the first view and
            // never a reused one.
            if (managedView == null) {
                onViewFirstCreated.invoke(view)
            }
            managedView = view
        }
    }

    override fun onStart() {
        super.onStart()
        // Created before tracking starts because performScreenTracking adds its subscription
        // through addDisposable, which needs this container.
        disposables = CompositeDisposable()
        if (performAutomaticScreenTracking()) {
            performScreenTracking()
        }
        // Registration lasts only from onStart to onStop, so a stopped fragment receives no back
        // presses from the activity.
        if (this is OnBackPressedCallback) {
            bringBaseActivity.registerOnBackPressedCallback(this)
        }
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    override fun onStop() {
        super.onStop()

        // Disposing ends every subscription added since onStart. Nulling the field makes later
        // addDisposable calls fail and be reported.
        disposables?.dispose()
        disposables = null
        if (this is OnBackPressedCallback) {
            bringBaseActivity.unregisterOnBackPressedCallback(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        managedView = null
        Timber.d("Destroy of saved view for ${this.javaClass.simpleName} ")
    }

    override fun dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that is not showing
        // stays referenced.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    fun showProgressDialog(res: Int) {
        activity?.also {
            progressDialog = bringApplication?.showProgressDialog(it, res)
        }
    }

    override fun showProgressDialog() {
        activity?.also {
            progressDialog = bringApplication?.showProgressDialog(it)
        }
    }

    protected fun performScreenTracking() {
        // trackScreen's RxJava 3 disposable is bridged to RxJava 2 because the container is an
        // RxJava 2 CompositeDisposable.
        addDisposable(RxJavaBridge.toV2Disposable(screenTracker.trackScreen(requireActivity(),
                                                screenTrackingName)))
    }

    protected open fun performAutomaticScreenTracking(): Boolean {
        return true
    }

    /**
     * Passes homeIndicator 0 by default, which setHomeAsUpIndicator treats as the theme's default
     * indicator, whereas the String overload defaults to ic_navigation_up_icon.
     */
    protected fun setToolbarForUpNavigation(toolbar: Toolbar,
                                            title: Int,
                                            homeIndicator: Int = 0) {
        setToolbarForUpNavigation(toolbar, getString(title), homeIndicator)
    }

    protected fun setToolbarForUpNavigation(toolbar: Toolbar,
                                            title: String,
                                            homeIndicator: Int = R.drawable.ic_navigation_up_icon) {
        // The toolbar must become the support action bar before supportActionBar returns it for
        // the calls below.
        bringBaseActivity.setSupportActionBar(toolbar)
        bringBaseActivity.supportActionBar?.title = title
        bringBaseActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        bringBaseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bringBaseActivity.supportActionBar?.setHomeAsUpIndicator(homeIndicator)
    }

    fun addDisposable(disposable: Disposable) {
        // Outside onStart..onStop the field is null, so !! throws. The exception is reported, and
        // the disposable is neither added nor disposed.
        try {
            disposables!!.add(disposable)
        } catch (e: Exception) {
            crashReporting.logAndReport(e, "Could not add disposable because Fragment is already stopped")
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, and the same
     * holds for getDrawable.
     */
    protected fun getColor(id: Int): Int {
        return ContextCompat.getColor(requireContext(), id)
    }

    protected fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(requireContext(), id)
    }

    protected abstract val screenTrackingName: String?

    fun requireLifecycleAtLeastStarted(doOnStart: () -> Unit) {
        // A newly added observer is brought up to the current lifecycle state, so doOnStart runs
        // at once if the fragment is already started, otherwise at the next ON_START. Removing
        // itself afterwards makes it run only once.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun executeDoOnStart() {
                doOnStart()
                lifecycle.removeObserver(this)
            }
        })
    }
}
