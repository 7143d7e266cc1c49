package ch.evtevex.common.tracking.worker

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.common.tracking.manger.TrackingManager

/**
 * Binds the generic tracking work to TrackingManager as its trigger.
 */
class TrackingWorker(
  appContext: Context,
  params: WorkerParameters,
  trackingTrigger: TrackingManager
) : BaseTrackingWork<TrackingManager>(appContext, params, trackingTrigger)
