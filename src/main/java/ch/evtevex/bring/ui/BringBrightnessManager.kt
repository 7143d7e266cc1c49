/*
 * Raises the window brightness of an activity to full while the observed lifecycle is resumed, and
 * puts the earlier value back on pause. The constructor registers the instance as an observer, so
 * the annotated callbacks drive it. previousBrightness carries the window's value from
 * setBrightnessToMax to restoreBrightness.
 */
package ch.evtevex.bring.ui

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference

class BringBrightnessManager(private val weakReference: WeakReference<Activity>, lifecycle: Lifecycle): LifecycleObserver {

    /**
     * Null until setBrightnessToMax reaches a live activity, and reset to null when it is given
     * none; restore does nothing while it is null.
     */
    private var previousBrightness: Float? = null

    init {
        lifecycle.addObserver(this)
    }

    fun setBrightnessToMax(activity: Activity?) {
        previousBrightness = setBrightness(activity, 1F)
    }

    fun restoreBrightness(activity: Activity?) {
        if (activity != null && previousBrightness != null) {
            setBrightness(activity, previousBrightness!!)
        }
    }

    private fun setBrightness(activity: Activity?, brightness: Float): Float? {
        activity?.let {
            val window = it.window
            val layoutParams = window.attributes
            val previousBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = brightness
            window.attributes = layoutParams
            return previousBrightness
        }

        return null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setBrightnessToMax(weakReference.get())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        restoreBrightness(weakReference.get())
    }
}
