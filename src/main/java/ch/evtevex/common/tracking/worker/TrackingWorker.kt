/*
 * Binds the generic tracking work to TrackingManager as its trigger. Context and WorkerParameters
 * come from the factory at creation time, while TrackingManager is injected by Dagger.
 */
package ch.evtevex.common.tracking.worker

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.bring.work.BringWorkerFactory
import ch.evtevex.common.tracking.manger.TrackingManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TrackingWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted params: WorkerParameters,
  trackingTrigger: TrackingManager
) : BaseTrackingWork<TrackingManager>(appContext, params, trackingTrigger) {

  /**
   * Dagger generates this factory. The worker factory type it extends can then build
   * TrackingWorker instances from a context and WorkerParameters.
   */
  @AssistedFactory
  interface Factory : BringWorkerFactory {
    override fun create(context: Context, workerParams: WorkerParameters): TrackingWorker
  }
}
