/*
 * Runs a tracking trigger as background work. The call to triggerTracking is wrapped in a Single
 * that maps its completion to a success result, and onFailureReturn gives the failure result for
 * the base worker.
 */
package ch.evtevex.bring.tracking.tracking

import android.content.Context

import androidx.work.WorkerParameters

import ch.evtevex.bring.work.BringBaseRxWorker

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

open class BringBaseTrackingWork<T : BringBaseTrackingTrigger>(appContext: Context, params: WorkerParameters, val trackingTrigger: T) : BringBaseRxWorker(appContext, params) {

    override fun doCreateWork(): Single<Result> {
        return SingleFromCallable { trackingTrigger.triggerTracking() }
            .map { Result.success() }
    }

    override fun onFailureReturn(): Result {
        return Result.Failure()
    }

}
