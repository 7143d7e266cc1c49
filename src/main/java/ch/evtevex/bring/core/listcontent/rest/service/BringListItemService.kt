/*
 * Starts background sending of queued list changes and offers a deferred Single that sends them
 * and then loads one list from the server. The constructor properties are public and are read
 * through this instance by BringListItemServiceSendPendingRequestsAndSyncList and
 * BringListItemServiceSyncAndPersistListFromServer, which use its stores, settings, scheduler and
 * crash reporting. triggerSendPendingRequests picks one of two ways to schedule the same
 * BringSyncPendingRequestsWorker under one unique work name, depending on connectivity at the
 * moment of the call.
 */
package ch.evtevex.bring.core.listcontent.rest.service

import android.os.PowerManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import ch.evtevex.bring.core.listcontent.model.BringServerList
import ch.evtevex.bring.core.listcontent.rest.BringSyncPendingRequestsWorker
import ch.evtevex.bring.core.listcontent.rest.retrofit.RetrofitBringListContentService
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.work.BringWorkManager
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class BringListItemService @Inject constructor(
    val retrofitBringListItemUpdateService: RetrofitBringListContentService,
    val localShoppingListStore: BringLocalShoppingListStore,
    val networkUtil: BringNetworkUtil,
    val workManager: BringWorkManager,
    val bringUserSettings: BringUserSettings,
    @Named("listItemUpdateScheduler") val listItemUpdateScheduler: Scheduler,
    val crashReporting: BringCrashReporting,
) {

    /**
     * Online, it builds a one-time request that needs a connected network and is normally delayed
     * by 5 seconds; offline, it hands off to the work manager's immediate network work. Either way
     * the worker gets empty input data.
     */
    internal fun triggerSendPendingRequests() {
        if (networkUtil.isConnected) {
            Timber.i("currently online --> schedule requests for in 5s")
            val workRequestBuilder = OneTimeWorkRequest.Builder(BringSyncPendingRequestsWorker::class.java)
                .addTag("bring-job-sync-pending-select-requests")
                .setInputData(BringWorkManager.workDataOfMap(emptyMap()))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            // A null power manager counts as power save being off, so the 5 second delay is still
            // applied.
            val powerManager: PowerManager? = workManager.powerManager
            // the initial delay is skipped while power save mode is on
            if (powerManager == null || !powerManager.isPowerSaveMode) {
                workRequestBuilder.setInitialDelay(5L, TimeUnit.SECONDS)
            }
            // This uses the same name as the offline branch. How an existing request with this
            // name is treated depends on scheduleUniqueWork.
            workManager.scheduleUniqueWork(
                "bring-job-sync-pending-select-requests",
                workRequestBuilder.build(),
            )
        } else {
            Timber.i("currently offline --> pending requests will be scheduled to be sent later")
            workManager.scheduleImmediateNetworkWork(
                "bring-job-sync-pending-select-requests",
                BringSyncPendingRequestsWorker::class.java,
                emptyMap(),
            )
        }
    }

    /**
     * Sends the pending requests of all lists, then fetches [listUuid] from the server. Nothing
     * happens before subscription.
     */
    fun sendPendingRequestsAndGetCurrentListContentSingle(listUuid: String, syncDate: DateTime): Single<BringServerList> {
        // Single.defer calls the supplier's get on each subscription, so no database read or
        // request happens when this method returns, and each subscription reads the pending tables
        // again.
        return Single.defer(BringListItemServiceSendPendingRequestsAndSyncList(listUuid, syncDate, this))
    }

    /**
     * Carries the uuid and the date together through the steps of the send-then-fetch chain.
     */
    data class SyncingInformation(val listUuid: String, val syncDate: DateTime)
}
