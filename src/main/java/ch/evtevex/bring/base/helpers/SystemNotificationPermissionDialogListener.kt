/*
 * Dialog click listener that, from Android 13 on, asks for the post-notifications permission
 * through the manager's registered launcher. On older versions a click does nothing.
 */
package ch.evtevex.bring.base.helpers

import android.Manifest
import android.content.DialogInterface
import android.os.Build

class SystemNotificationPermissionDialogListener(private val manager: SystemNotificationPermissionManager) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val permissionLifecycleObserver = manager.permissionLifecycleObserver

        // The notification permission is only requested at runtime from Android 13 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The launcher is lateinit and is only set in the observer's onCreate, so a click
            // before that point would throw.
            val permissionLauncher = permissionLifecycleObserver.permissionLauncher
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
