package ch.evtevex.bring.lib.services.tasks

import ch.evtevex.bring.core.itemdetails.BringUploadItemDetailImageWorker
import ch.evtevex.bring.core.listcontent.rest.BringSyncPendingRequestsWorker
import ch.evtevex.bring.work.BringInstanceIdRegistrationWorker
import ch.evtevex.bring.work.BringWorkManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Schedules the background jobs of the older stores and services. Each job runs as the worker the
 * current code uses for the same task, under the same unique work name, once a network is there.
 */
@Singleton
class BringJobScheduler @Inject constructor(private val workManager: BringWorkManager) {

    /**
     * Sends the pending list requests as soon as the device is online.
     */
    fun scheduleSyncPendingRequests() {
        workManager.scheduleImmediateNetworkWork(
            "bring-job-sync-pending-select-requests",
            BringSyncPendingRequestsWorker::class.java,
            emptyMap()
        )
    }

    /**
     * Uploads the image stored at [localTempImageUri] (a "file:" URI) as the detail image of the
     * item; one job per list and item. Returns the unique work name.
     */
    fun scheduleItemDetailImageUpload(listUuid: String, itemKey: String, localTempImageUri: String): String {
        val tag = "bring-job-upload-detail-image-$listUuid-$itemKey"
        workManager.scheduleImmediateNetworkWork(
            tag,
            BringUploadItemDetailImageWorker::class.java,
            mapOf("listUuid" to listUuid, "itemKey" to itemKey, "localTempImage" to localTempImageUri)
        )
        return tag
    }

    /**
     * Registers the device's push token with the backend as soon as the device is online.
     */
    fun scheduleInstanceIdRegistrationJob() {
        workManager.scheduleImmediateNetworkWork(
            "bring-job-instance-id-registration-job",
            BringInstanceIdRegistrationWorker::class.java,
            emptyMap()
        )
    }
}
