package ch.evtevex.bring.utils

import android.view.View

// section: utils for easy handling of view visibilities
object VisibilityUtil {

	/**
	 * Toggles the visibility between 2 Views. If one view is switch into view, the second is View.GONE and vice versa.
	 * @param view1 The first View, visible if [showView1] is true
	 * @param view2 The second View
	 * @param showView1 true if you want to set [view1] to visible, and [view2] to gone.<br></br>false otherwise.
	 */
	@JvmStatic
	fun toggleMutualExclusiveVisibilityGone(view1: View, view2: View, showView1: Boolean) {
		// Exactly one of the two is visible. GONE also removes the view from layout, unlike
		// INVISIBLE.
		view1.visibility = if (showView1) View.VISIBLE else View.GONE
		view2.visibility = if (showView1) View.GONE else View.VISIBLE
	}

	@JvmStatic
	fun toggleVisibilityGone(view: View, visible: Boolean) {
		// false means GONE, not INVISIBLE.
		view.visibility = if (visible) View.VISIBLE else View.GONE
	}
}
