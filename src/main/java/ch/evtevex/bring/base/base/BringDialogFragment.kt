/*
 * A dialog fragment base that tracks the screen while it is started, styles the dialog window and
 * lets subclasses raise toast dialogs. onStart opens a fresh CompositeDisposable that holds the
 * screen tracking subscription, and onStop disposes it and sets it back to null. The three
 * showToastDialog overloads all hand their toast to the injected BringToastService.
 */
package ch.evtevex.bring.base.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.evtevex.bring.base.dialogs.BringToast
import ch.evtevex.bring.base.dialogs.BringToastService
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.support.DaggerAppCompatDialogFragment

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Optional

import javax.inject.Inject

abstract class BringDialogFragment : DaggerAppCompatDialogFragment(), BringToastDialogHandler {

	@Inject
	lateinit var crashReporting: BringCrashReporting

	@Inject
	lateinit var screenTracker: ScreenTracker

	@Inject
	lateinit var toastService: BringToastService

	/**
	 * Subclasses override this to change whether a touch outside closes the dialog; onCreateView
	 * applies it.
	 */
	open val canceledOnTouchOutside: Boolean = true

	/**
	 * This is null outside the onStart to onStop window, and each onStart makes a new container.
	 */
	var disposables: CompositeDisposable? = null

	final override fun onStart() {
		super.onStart()
		disposables = CompositeDisposable()
		val disposable = screenTracker.trackScreen(requireActivity(), screenTrackingName)
		// Only the add is guarded, so a failure there is reported to crash reporting and does not
		// escape onStart.
		try {
			disposables!!.add(disposable)
		} catch (e: Exception) {
			crashReporting.logAndReport(e, "Could not add disposable because Fragment is already stopped")
		}
	}

	final override fun onStop() {
		super.onStop()
		// Disposing ends the tracking subscription for this start cycle.
		disposables?.dispose()
		disposables = null
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val background = ColorDrawable(0)
		background.alpha = 120
		// The dialog is null when the fragment is not shown as a dialog, so these calls use safe
		// access.
		dialog?.window?.setBackgroundDrawable(background)
		dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	abstract val screenTrackingName: String?

	final override fun showToastDialog(type: ToastDialogType) {
		toastService.requestToastDialog(type)
	}

	final override fun showToastDialog(type: ToastDialogType, message: String) {
		toastService.requestToastDialog(type, message)
	}

	final override fun showToastDialog(type: ToastDialogType, title: String, message: String) {
		// Unlike the other overloads, this builds the toast here, stores it as pending and also
		// pushes it on the stream.
		val bringToast = BringToast(type, message, title)
		toastService.pendingToast = bringToast
		toastService.pendingToastStream.onNext(Optional.of(bringToast))
	}
}
