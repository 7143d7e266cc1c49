/*
 * Background job that syncs the current list once through BringListSyncManager. A sync error is
 * logged and reported through crash reporting, and a completed sync becomes a success result.
 */
package ch.evtevex.bring.core.services.push

import android.content.Context

import androidx.work.WorkerParameters

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.work.BringBaseRxWorker
import ch.evtevex.bring.work.BringWorkerFactory

import io.reactivex.Single

class BringSyncPendingRequestsWorker(
    appContext: Context,
    params: WorkerParameters,
    private val bringListSyncManager: BringListSyncManager,
    private val crashReporting: BringCrashReporting,
) : BringBaseRxWorker(appContext, params) {

    /**
     * Result.failure ends the work as unsuccessful, with no retry requested.
     */
    override fun onFailureReturn(): Result {
        return Result.failure()
    }

    override fun doCreateWork(): Single<Result> {
        // doOnError only reports the error and does not swallow it, so the error still reaches the
        // subscriber.
        return bringListSyncManager.syncCurrentList()
            .doOnError { crashReporting.logAndReport(it, "failed to sync bring list") }
            .map { Result.success() }
    }

    interface Factory : BringWorkerFactory
}
