/*
 * Watches the proximity sensor and, once an object has been near for 1200 ms, sets pocketLocked,
 * acquires a proximity wake lock and shows a full-screen lock dialog on the UI thread. Any reading
 * other than near cancels the pending timer, dismisses the dialog, shows an unlock toast if a lock
 * was active and releases the wake lock. The enabled flag is checked only inside the timer task,
 * so turning it off stops new locks but never blocks unlocking. Events are ignored unless the
 * activity is still referenced and resumed.
 */
package ch.evtevex.bring.homeview.pocket

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.PowerManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * a pocket lock is an overlay that covers the bring ui.
 * this lock is shown when the proximity sensor reports a nearby object, e.g. inside a jacket pocket.
 */
class BringPocketLock(val activity: WeakReference<AppCompatActivity>) : SensorEventListener {

  var enabled = false

  var timer: Timer? = null
  /**
   * Created once when the object is built. It stays null if the activity is already gone or the
   * device throws, and then every wake lock step below is skipped.
   */
  val wakeLock: PowerManager.WakeLock? =
    try {
      activity.get()?.getSystemService(PowerManager::class.java)
        ?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "BringPocketLock")
    } catch (e: Exception) {
      Timber.e(e, "Proximity wake lock not supported.")
      null
    }
  var pocketLocked = false
  private var lockDialog: BringPocketLockDialog? = null

  override fun onSensorChanged(event: SensorEvent?) {
    val activity: AppCompatActivity = activity.get() ?: return

    if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      return
    }

    if (event == null || event.sensor == null || event.sensor.type != Sensor.TYPE_PROXIMITY) {
      return
    }

    // Only a reading of exactly 0.0 counts as near. Any other value, even a small positive
    // distance, takes the unlock branch.
    if (event.values[0] == 0.0f) {
      // object is near, lock screen
      timer?.cancel()
      timer = Timer().also {
        it.schedule(object : TimerTask() {
          // Runs on the Timer's own background thread, so the wake lock is guarded with
          // synchronized and all UI work goes through runOnUiThread.
          override fun run() {
            if (enabled) {
              pocketLocked = true
              wakeLock?.apply {
                synchronized(this) {
                  if (wakeLock?.isHeld == true) {
                    Timber.d("updateProximitySensorMode: lock already held.")
                  } else {
                    Timber.d("updateProximitySensorMode: acquiring...")
                    // 10 * 60 * 1000 = 600000 ms, so the lock ends on its own after ten minutes
                    // even if no far reading arrives.
                    wakeLock?.acquire(10 * 60 * 1000.toLong() /*10 minutes*/)
                  }
                }
              }

              activity.runOnUiThread {
                // The state is checked again because it may change between scheduling and this UI
                // run. The lockDialog == null check stops a second dialog from being created.
                if (pocketLocked && lockDialog == null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                  val manager: FragmentManager = activity.supportFragmentManager
                  try {
                    // Flushes queued fragment work before showing. If that throws, the failure is
                    // only logged and the dialog is still shown.
                    manager.executePendingTransactions()
                  } catch (ignored: Throwable) {
                    Timber.d("Pending transactions didn't work")
                  }
                  lockDialog = BringPocketLockDialog()
                  lockDialog!!.show(manager, "BringPocketLock")
                }
              }
            }
          }
        }, 1200)
      }
    } else {
      timer?.cancel()
      timer = null

      // Runs on every far reading, even when no lock was shown.
      secureDialogDismiss(activity)
      if (pocketLocked) {
        (this.activity.get() as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.LOCK_OPEN, "Unlocked")
        pocketLocked = false
      }
      wakeLock?.apply {
        synchronized(this) {
          if (wakeLock?.isHeld == true) {
            Timber.d("updateProximitySensorMode: releasing...")
            wakeLock?.release()
          } else {
            Timber.d("updateProximitySensorMode: lock already released.")
          }
        }
      }
    }
  }

  /**
   * Dismisses only when the dialog is added and the activity is resumed. In every case lockDialog
   * is cleared, so the next near reading can create a fresh dialog.
   */
  fun secureDialogDismiss(activity: AppCompatActivity) {
    var dialogShown = false
    if (lockDialog != null && lockDialog!!.isAdded && lockDialog!!.parentFragmentManager != null) {
      dialogShown = true
    }

    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && dialogShown) {
      lockDialog?.dismiss()
    }

    lockDialog = null
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
