package ch.evtevex.bring.play.iau

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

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
    }

    /**
     * Pairs a status with the Play AppUpdateInfo; the info is nullable, so a status can be
     * reported without one.
     */
    data class BringInAppUpdateInformation(val status: BringInAppUpdateStatus, val appUpdateInfo: AppUpdateInfo?)
}
