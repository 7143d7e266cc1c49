/*
 * Reads the large memory class from an ActivityManager, under an API level 11 target annotation.
 */
package ch.evtevex.bring.inspirations.views.exoplayer

import android.annotation.TargetApi
import android.app.ActivityManager

@TargetApi(11)
internal object ActivityManagerHoneycomb {

	internal fun getLargeMemoryClass(activityManager: ActivityManager): Int = activityManager.largeMemoryClass
}
