/*
 * Supplies a base for injected dialog fragments that sets up the dialog window and ties screen
 * tracking and Rx subscriptions to the start-to-stop span. Subclasses opt into a full-screen style
 * through isFullscreenDialog, which is read in onCreate for the theme and in onStart for the
 * window size and animations. They must also state canceledOnTouchOutside, which is read in
 * onCreateView. Each onStart creates a fresh CompositeDisposable and adds the screen-tracking
 * subscription, and onStop disposes it and nulls the field.
 */
package ch.evtevex.bring.base.activities.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import ch.evtevex.bring.base.R
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.BringScreenTracker
import dagger.android.support.DaggerAppCompatDialogFragment
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BringDialogFragment : DaggerAppCompatDialogFragment() {

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var screenTracker: BringScreenTracker

    private var disposables: CompositeDisposable? = null

    protected open val isFullscreenDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, so it has to run here in
        // onCreate.
        if (isFullscreenDialog) {
            setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Transparent background for the dialog window
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        colorDrawable.alpha = 120
        // The safe calls skip the window setup when the fragment has no dialog.
        dialog?.window?.setBackgroundDrawable(colorDrawable)

        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Read in onCreateView. Specify here, if the dialog should dismiss itself when clicking outside of it
     *
     * @return true, if the dialog should be cancelled when touching outside. False, if it should stay open.
     */
    protected abstract val canceledOnTouchOutside: Boolean

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so its window exists by the time its size and animations
        // are set here.
        if (isFullscreenDialog) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setWindowAnimations(R.style.FullScreenDialogAnimation)
        }

        // Created before the addDisposable call just below, which would otherwise find null and
        // report an error.
        disposables = CompositeDisposable()
        addDisposable(RxJavaBridge.toV2Disposable(screenTracker.trackScreen(requireActivity(), screenTrackingName)))
    }

    override fun onStop() {
        super.onStop()
        disposables?.dispose()
        disposables = null
    }

    protected fun addDisposable(disposable: Disposable) {
        try {
            // Between onStop and the next onStart the field is null, so !! throws. The exception
            // is reported, and the disposable is neither added nor disposed.
            disposables!!.add(disposable)
        } catch (e: Exception) {
            crashReporting.logAndReport(e, "Could not add disposable because Fragment is already stopped")
        }
    }

    protected abstract val screenTrackingName: String?
}
