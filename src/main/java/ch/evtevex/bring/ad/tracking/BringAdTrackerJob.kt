/*
 * Background job that logs its parameters, then hands all its work to the injected tracking
 * manager's triggerTracking and reports completion.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.lib.services.tasks.BringBaseJob

import com.firebase.jobdispatcher.JobParameters

import javax.inject.Inject

import timber.log.Timber

class BringAdTrackerJob : BringBaseJob() {

    @Inject
    lateinit var adTrackingManager: BringAdTrackingManager

    override fun onCreate() {
        super.onCreate()
        Timber.i("created task BringAdTrackerJob")
    }

    override fun runJob(job: JobParameters): Boolean {
        // Throws if the job was scheduled without extras.
        val receivedExtras = job.extras!!
        Timber.i("running task BringAdTrackerJob with params %s", receivedExtras.toString())

        adTrackingManager.triggerTracking()

        return JOB_COMPLETED
    }

    /**
     * Returning false means a run that is interrupted is not rescheduled.
     */
    override fun stopJob(job: JobParameters): Boolean = false
}
