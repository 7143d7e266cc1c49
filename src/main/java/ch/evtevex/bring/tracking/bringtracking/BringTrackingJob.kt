/*
 * Background job that logs its extras, asks the injected BringTrackingManager to trigger tracking,
 * and then reports the job as completed.
 */
package ch.evtevex.bring.tracking.bringtracking

import ch.evtevex.bring.lib.services.tasks.BringBaseJob
import com.firebase.jobdispatcher.JobParameters
import javax.inject.Inject
import timber.log.Timber

class BringTrackingJob : BringBaseJob() {

	@Inject
	lateinit var trackingManager: BringTrackingManager

	override fun onCreate() {
		super.onCreate()
		Timber.i("created task BringAdTrackerJob")
	}

	override fun runJob(job: JobParameters): Boolean {
		// The !! throws if the job parameters carry no extras.
		Timber.i("running task BringAdTrackerJob with params %s", job.extras!!.toString())
		trackingManager.triggerTracking()

		return JOB_COMPLETED
	}

	override fun stopJob(job: JobParameters) = false
}
