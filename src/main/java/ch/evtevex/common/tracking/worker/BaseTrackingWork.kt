/*
 * Runs a tracking trigger as a WorkManager job. The work calls triggerTracking synchronously and
 * succeeds once it returns. Both overrides are final, so a subclass only chooses the trigger type.
 */
package ch.evtevex.common.tracking.worker

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.bring.work.BringBaseRxWorker
import io.reactivex.rxjava3.core.Single

open class BaseTrackingWork<T : BaseTrackingTrigger>(
  appContext: Context,
  params: WorkerParameters,
  val trackingTrigger: T
) : BringBaseRxWorker(appContext, params) {

  final override fun doCreateWork(): Single<Result> {
    return Single.fromCallable { trackingTrigger.triggerTracking() }
      .map { Result.success() }
  }

  /**
   * Failure is always reported as Result.failure(), never as a retry.
   */
  final override fun onFailureReturn(): Result {
    return Result.failure()
  }
}
