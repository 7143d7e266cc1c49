/*
 * Measures, once after the next layout, the root view's height minus the bottom system-bar inset
 * and passes it to a callback.
 */
package ch.evtevex.bring.utils.extensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class AvailableScreenHeightListener(private val view: View, private val onHeightCalculated: (height: Int) -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		// Removed first so it fires only once.
		this.view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
		val screenHeight = this.view.rootView.height
		val insets = ViewCompat.getRootWindowInsets(this.view)
		// With no insets yet, bottom is 0: a root of 2400 reports 2400.
		val bottom = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
		val availableScreenHeight = screenHeight - bottom
		this.onHeightCalculated(availableScreenHeight)
	}
}
