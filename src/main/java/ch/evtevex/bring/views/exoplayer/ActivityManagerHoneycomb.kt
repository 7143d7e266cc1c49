/*
 * Reads the large-heap memory class from an ActivityManager, kept in its own object marked for the
 * Honeycomb API level.
 */
package ch.evtevex.bring.views.exoplayer

import android.annotation.TargetApi
import android.app.ActivityManager
import android.os.Build

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
internal object ActivityManagerHoneycomb {

    internal fun getLargeMemoryClass(activityManager: ActivityManager): Int {
        return activityManager.largeMemoryClass
    }
}
