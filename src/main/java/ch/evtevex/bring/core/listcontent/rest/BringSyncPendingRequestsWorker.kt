/*
 * Background WorkManager job that syncs the current list and reports a failed sync to crash
 * reporting. WorkManager supplies the context and parameters through the assisted factory, while
 * Dagger injects the sync manager and crash reporting.
 */
package ch.evtevex.bring.core.listcontent.rest

import android.content.Context
import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted

import androidx.work.WorkerParameters

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.work.BringBaseRxWorker

import io.reactivex.rxjava3.core.Single

class BringSyncPendingRequestsWorker @AssistedInject constructor(
        @Assisted appContext: Context,
        @Assisted params: WorkerParameters,
        private val bringListSyncManager: BringListSyncManager,
        private val crashReporting: BringCrashReporting
) : BringBaseRxWorker(appContext, params) {

    /**
     * Errors are logged and reported, then still propagate downstream; only a completed sync maps
     * to success.
     */
    override fun doCreateWork(): Single<Result> {
        return bringListSyncManager.syncCurrentList()
                .doOnError { crashReporting.logAndReport(it, "failed to sync bring list") }
                .map { Result.success() }
    }

    override fun onFailureReturn(): Result {
        return Result.failure()
    }

    /**
     * Dagger generates this factory so workers can be built with the runtime context and
     * parameters.
     */
    @AssistedFactory
    interface Factory : BringWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): BringSyncPendingRequestsWorker
    }
}
