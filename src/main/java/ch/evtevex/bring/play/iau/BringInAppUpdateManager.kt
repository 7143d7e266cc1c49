package ch.evtevex.bring.play.iau

import android.app.Activity
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import timber.log.Timber

class BringInAppUpdateManager(
    val appUpdateManager: AppUpdateManager,
    val remoteConfiguration: BringRemoteConfiguration,
) {

    enum class BringInAppUpdateStatus {
        UPDATE_NOT_AVAILABLE,
        UPDATE_AVAILABLE,
        UPDATE_PENDING,
        UPDATE_DOWNLOADING,
        UPDATE_DOWNLOADED,
        UPDATE_FAILED,
        IMMEDIATE_UPDATE_NEEDED,
        FLEXIBLE_UPDATE_NEEDED,
        UPDATE_NOT_NEEDED_BASED_ON_VERSION,
    }

    /**
     * Pairs a status with the Play AppUpdateInfo; the info is nullable, so a status can be
     * reported without one.
     */
    data class BringInAppUpdateInformation(val status: BringInAppUpdateStatus, val appUpdateInfo: AppUpdateInfo?)

    /**
     * Lets Google Play download the update in the background while the app stays usable; once it
     * is downloaded, [completeUpdate] installs it.
     */
    fun requestFlexibleUpdate(activity: Activity) {
        requestUpdate(activity, AppUpdateType.FLEXIBLE)
    }

    /**
     * Shows Google Play's full-screen update, which the user has to go through before using the
     * app again.
     */
    fun requestImmediateUpdate(activity: Activity) {
        requestUpdate(activity, AppUpdateType.IMMEDIATE)
    }

    /**
     * Installs a downloaded flexible update; the app restarts.
     */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
            .addOnFailureListener { exception -> Timber.e(exception, "failed to complete the InApp update") }
    }

    private fun requestUpdate(activity: Activity, @AppUpdateType updateType: Int) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                    appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(updateType))
                        .addOnFailureListener { exception -> Timber.e(exception, "failed to start the InApp update") }
                } else {
                    Timber.i("InApp update of type $updateType is not allowed")
                }
            }
            .addOnFailureListener { exception -> Timber.e(exception, "failed to get the InApp update info") }
    }
}
