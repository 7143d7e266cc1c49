package ch.evtevex.bring.search.front.ui

import android.app.Activity
import android.util.TypedValue

/**
 * Space the search sheet leaves free at the top of the screen when fully expanded: the status bar
 * plus the height of an action bar, so the sheet never covers the screen's toolbar.
 */
object BottomsheetGeneralExtension {

    @JvmStatic
    fun totalOffset(activity: Activity): Int {
        val resources = activity.resources
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        val typedValue = TypedValue()
        val actionBarHeight = if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }
        return statusBarHeight + actionBarHeight
    }
}
