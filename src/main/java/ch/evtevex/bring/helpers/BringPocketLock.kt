/*
 * Turns the proximity sensor into a pocket lock for an activity held by weak reference. While the
 * lock is enabled, a covered reading starts a 1200 ms timer. If nothing cancels it, the timer
 * shows a blocking dialog and takes a proximity screen-off wake lock. An uncovered reading cancels
 * the timer, dismisses the dialog and releases the lock. The sensor callback and the timer task,
 * which posts its work to the main thread, share the timer, dialog, wake lock and locked flag.
 */
package ch.evtevex.bring.helpers

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.PowerManager
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.makeToastWithImage
import ch.evtevex.bring.widgets.BringPocketLockDialog

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

class BringPocketLock(private val activity: WeakReference<AppCompatActivity>) : SensorEventListener {

  /**
   * True from the moment the delayed lock fires until the next uncovered reading; it decides
   * whether the unlock toast appears.
   */
  private var pocketLocked = false
  private var lockDialog: BringPocketLockDialog? = null
  private var enabled: Boolean = false
  private var timer: Timer? = null
  private var wakeLock: PowerManager.WakeLock? = null

  /**
   * Stays null if the activity is already gone or the proximity wake lock can't be created. In
   * that case locking still shows the dialog.
   */
  init {
    try {
      activity.get()?.let {
        val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, BringPocketLock::class.java.simpleName)
      }
    } catch (e: Exception) {
      Timber.e(e, "Proximity wake lock not supported.")
    }
  }

  fun enable() {
    activity.get()?.let {
      Timber.d("enable pocket lock.")
      val sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_UI)
      it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      enabled = true
    }
  }

  fun disable() {
    enabled = false
    Timber.d("disable pocket lock.")
    activity.get()?.let {
      val sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager
      sensorManager.unregisterListener(this)
      it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      invalidateTimer()
      val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
      // Releases the wake lock when the screen reports as interactive or on, or when no lock has
      // fired. It stays held only while the screen is off and the pocket lock is engaged.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && powerManager.isInteractive || powerManager.isScreenOn) {
        releaseWakeLockIfHeld()
      }
      if (!pocketLocked) {
        releaseWakeLockIfHeld()
      }
      secureDialogDismiss(it)
    }
  }

  override fun onSensorChanged(event: SensorEvent?) {
    activity.get()?.let {
      // Readings are ignored unless the activity is at least resumed.
      if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && event != null && event.sensor?.type == Sensor.TYPE_PROXIMITY) {
        val distance = event.values[0]
        // Only an exact 0 counts as covered; any other distance uncovers.
        if (distance == 0f) {
          scheduleShowPocketDialog(it)
        } else {
          dismissPocketDialog(it)
        }
      }
    }
  }

  /**
   * Cancels a pending lock first, so covering the sensor for less than 1200 ms never locks. The
   * toast shows only if a lock had actually fired.
   */
  private fun dismissPocketDialog(activity: AppCompatActivity) {
    invalidateTimer()
    secureDialogDismiss(activity)
    if (pocketLocked) {
      showUnlockedToast()
      pocketLocked = false
    }
    wakeLock?.let {
      synchronized(it) { disableWakeLock() }
    }
  }

  /**
   * Dismisses only when the activity is resumed and the dialog is attached. The reference is
   * cleared either way, so the next lock builds a fresh dialog.
   */
  private fun secureDialogDismiss(activity: AppCompatActivity) {
    val dialog: BringPocketLockDialog? = lockDialog

    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
      dialog != null &&
      dialog.isAdded &&
      dialog.fragmentManager != null
    ) {
      dialog.dismiss()
    }
    lockDialog = null
  }

  /**
   * Each covered reading replaces the timer, so the delay counts from the latest covered reading.
   */
  private fun scheduleShowPocketDialog(activity: AppCompatActivity) {
    invalidateTimer()
    val newTimer = Timer()
    timer = newTimer
    newTimer.schedule(object : TimerTask() {
      override fun run() {
        activity.runOnUiThread {
          // The work runs on the main thread and may arrive after disable() or an uncovered reading;
          // this check stops it from locking then.
          if (!enabled || timer !== newTimer) {
            return@runOnUiThread
          }
          pocketLocked = true
          wakeLock?.let {
            synchronized(it) {
              enableWakeLock()
            }
          }
          showDialog(activity)
        }
      }
    }, 1200)
  }

  private fun showDialog(activity: AppCompatActivity) {
    // Skipped while a dialog is still tracked, so repeated locks don't stack dialogs.
    if (lockDialog == null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      val fragManager = activity.supportFragmentManager
      try {
        activity.runOnUiThread {
          fragManager.executePendingTransactions()
        }
      } catch (e: Throwable) {
        Timber.d("Pending transactions didn't work")
      }
      lockDialog = BringPocketLockDialog().also {
        it.show(fragManager, BringPocketLock::class.java.simpleName)
      }
    }
  }

  private fun enableWakeLock() {
    if (!isWakeLockHeld) {
      Timber.d("updateProximitySensorMode: acquiring...")
      // The timeout of 10 × 60 × 1000 ms, ten minutes, releases the lock by itself if no uncovered
      // reading or disable arrives.
      wakeLock?.acquire(10 * 60 * 1000L)
    } else {
      Timber.d("updateProximitySensorMode: lock already held.")
    }
  }

  private fun disableWakeLock() {
    if (isWakeLockHeld) {
      Timber.d("updateProximitySensorMode: releasing...")
      wakeLock?.release()
    } else {
      Timber.d("updateProximitySensorMode: lock already released.")
    }
  }

  private fun showUnlockedToast() {
    activity.get()?.let {
      makeToastWithImage(it, "Unlocked", 0, R.drawable.pocket_lock_unlocked)
    }
  }

  private fun releaseWakeLockIfHeld() {
    if (isWakeLockHeld) {
      Timber.d("updateProximitySensorMode: releasing...")
      wakeLock?.release()
    }
  }

  private fun invalidateTimer() {
    timer?.cancel()
    timer = null
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

  /**
   * False when no wake lock exists, so the acquire and release paths do nothing.
   */
  private val isWakeLockHeld: Boolean
    get() = wakeLock?.isHeld ?: false
}
