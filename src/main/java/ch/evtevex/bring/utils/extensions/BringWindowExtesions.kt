/*
 * Reads the display width and hides or shows system bars. It picks between the API 30 (R) window
 * APIs and older calls by SDK_INT, or uses the compat insets controller. Showing the status bar
 * waits until the decor view is laid out.
 */
package ch.evtevex.bring.utils.extensions

import android.graphics.Point
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Window.getDisplayWidth(): Int {
	// From R on, width comes from the current window bounds; earlier releases read the default
	// display size.
	return if (SDK_INT >= Build.VERSION_CODES.R) {
		val windowsMetrics = this.windowManager.currentWindowMetrics
		windowsMetrics.bounds.width()
	} else {
		val size = Point()
		this.windowManager.defaultDisplay.getSize(size)
		size.x
	}
}


fun Window.hideNavigationBars() {
	val windowCompat = WindowInsetsControllerCompat(this, this.decorView)
	windowCompat.hide(WindowInsetsCompat.Type.navigationBars())
	// A swipe brings the navigation bars back and they stay shown, unlike the transient bars of
	// goFullScreen.
	windowCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
}

fun Window.showStatusBar() {
	if (SDK_INT >= Build.VERSION_CODES.R) {
		val rootView = this.decorView
		// The controller is used only after a finished layout with none pending; otherwise a
		// one-shot layout listener removes itself and shows the bar then.
		if (rootView.isLaidOut && !rootView.isLayoutRequested) {
			val insetsController = this.insetsController
			insetsController?.show(WindowInsets.Type.statusBars())
		} else {
			rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(
						v: View,
						left: Int,
						top: Int,
						right: Int,
						bottom: Int,
						oldLeft: Int,
						oldTop: Int,
						oldRight: Int,
						oldBottom: Int
				) {
					v.removeOnLayoutChangeListener(this)
					val insetsController = this@showStatusBar.insetsController
					insetsController?.show(WindowInsets.Type.statusBars())
				}
			})
		}
	} else {
		// Before R, clearing the fullscreen flag is what brings the status bar back.
		this.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
	}
}

/**
 * Hides the status and navigation bars; they come back for a while when the user swipes from the
 * screen edge.
 */
fun Window.goFullScreen() {
	val windowCompat = WindowInsetsControllerCompat(this, this.decorView)
	windowCompat.hide(WindowInsetsCompat.Type.systemBars())
	windowCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

/**
 * Shows the status and navigation bars again after [goFullScreen].
 */
fun Window.exitFullScreen() {
	WindowInsetsControllerCompat(this, this.decorView).show(WindowInsetsCompat.Type.systemBars())
}
