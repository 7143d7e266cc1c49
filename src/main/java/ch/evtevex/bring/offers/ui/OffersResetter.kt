/*
 * Resets offer tracking from the current screen. It reads the density and pixel size of the
 * activity's default display and passes them, with a client built from the activity, to the
 * manager's tracking reset. A null activity does nothing.
 */
package ch.evtevex.bring.offers.ui

import android.app.Activity
import android.graphics.Point
import android.util.DisplayMetrics

import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.utils.BringOffersScreenInformation
import ch.evtevex.bring.offers.utils.generateClient

fun reinitializeTracking(activity: Activity?, offersManager: BringOffersManager) {
    activity?.let {
        val point = Point()
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        activity.windowManager.defaultDisplay.getSize(point)
        offersManager.resetTracking(BringOffersScreenInformation(metrics.density, point.x, point.y), activity.generateClient())
    }
}
