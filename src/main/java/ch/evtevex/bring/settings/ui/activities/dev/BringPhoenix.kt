/*
 * Asks for confirmation in a snackbar, then reloads cached sync content, resets app state and
 * restarts the process. triggerRebirth picks a full reset or a worker-only reset from
 * previouslySignedUser, and both chains move to the main thread before calling restartApp.
 * restartApp queues a relaunch through AlarmManager and then ends the process.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.view.View
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.FactoryResetManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.system.exitProcess

class BringPhoenix @Inject constructor(
    private val mainSyncManager: BringMainSyncManager,
    private val factoryResetter: FactoryResetManager
) {
    fun triggerRebirth(activity: BringBaseActivity, parentLayout: View, previouslySignedUser: Boolean) {
        Snackbar.make(parentLayout, "Trigger rebirth?", Snackbar.LENGTH_SHORT).setAction("Do it!") {
            activity.showProgressDialog()

            // Signed-in users get resetEverything, others only resetAllWorkers; either reset
            // starts only after reloadCachedContent emits.
            if (previouslySignedUser) {
                val context = parentLayout.context

                // flatMapSingle chains the reset onto the reload result, and doOnNext triggers the
                // restart once the reset emits.
                mainSyncManager
                    .reloadCachedContent()
                    .toObservable()
                    .flatMapSingle { factoryResetter.resetEverything() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { restartApp(context) }
                    .subscribe()
            } else {
                val context = parentLayout.context

                mainSyncManager
                    .reloadCachedContent()
                    .toObservable()
                    .flatMapSingle { factoryResetter.resetAllWorkers() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { restartApp(context) }
                    .subscribe()
            }
        }.show()
    }

    /**
     * Declared as Nothing because exitProcess never returns; FLAG_CANCEL_CURRENT drops any earlier
     * pending intent with the same request code.
     */
    private fun restartApp(context: Context): Nothing {
        // schedule the main screen, then kill the current process, forcing a full restart when the alarm fires
        val pendingIntent = PendingIntent.getActivity(
            context,
            123,
            Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/main")),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        // Trigger time 10 in RTC is already past, so the alarm fires at once; if the service is
        // null, nothing is scheduled but the process still ends.
        alarmManager?.set(AlarmManager.RTC, 10, pendingIntent)
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
