/*
 * Asks for the post-notifications permission for the main activity and publishes each answer.
 * Construction adds a lifecycle observer whose onCreate registers a permission launcher. The
 * dialog listener launches it, and the callback tracks the answer and emits the granted flag on a
 * BehaviorSubject.
 */
package ch.evtevex.bring.base.helpers

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.ActivityCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SystemNotificationPermissionManager(
    val activity: BringMainViewActivity,
    val userBehaviourTracker: BringUserBehaviourTracking
) {

    /**
     * Replays the latest answer to new subscribers and holds nothing until the first result.
     */
    val permissionSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val permissionLifecycleObserver = PermissionLifecycleObserver(activity.activityResultRegistry, permissionSubject)
    init {
        // The observer's onCreate runs when the activity reaches CREATED, or at once if the
        // activity is already past it.
        activity.lifecycle.addObserver(permissionLifecycleObserver)
    }

    var dialogShownForAppCount = false

    inner class PermissionLifecycleObserver(
        val registry: ActivityResultRegistry,
        val responseSubject: BehaviorSubject<Boolean>
    ) : DefaultLifecycleObserver {

        lateinit var permissionLauncher: ActivityResultLauncher<String>

        /**
         * Registering with an owner must happen before the owner is STARTED, and onCreate meets
         * that rule.
         */
        override fun onCreate(owner: LifecycleOwner) {
            permissionLauncher = registry.register(
                "POST_NOTIFICATION_PERMISSION",
                owner,
                RequestPermission()
            ) { granted ->

                val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )

                val userAnswerId = if (granted) {
                    "allow"
                } else {
                    "deny"
                }
                // A granted result is tracked as "allow" and a denied one as "deny". The tracking
                // call is chosen by whether the system would still show a rationale after this
                // answer.
                if (!shouldShowRequestPermissionRationale) {
                    userBehaviourTracker.trackPostNotificationPermissionAfterRationale(userAnswerId)
                } else {
                    userBehaviourTracker.trackPostNotificationPermissionBeforeRationale(userAnswerId)
                }

                responseSubject.onNext(granted)
            }
        }
    }
}
