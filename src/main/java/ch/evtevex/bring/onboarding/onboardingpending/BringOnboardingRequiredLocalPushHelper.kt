/*
 * Schedules the onboarding reminder worker to run after a delay of the given number of days, under
 * a fixed work name.
 */
package ch.evtevex.bring.onboarding.onboardingpending

import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.work.BringWorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BringOnboardingRequiredLocalPushHelper @Inject constructor(val workManager: BringWorkManager,
                                                                 val systemNotificationManager: SystemNotificationManager) {

    /**
     * The same day count is the delay and the worker's "day" input; toInt truncates Long values
     * outside the Int range.
     */
    fun createOnboadringRequiredLocalPushJob(day: Long) {
        workManager.scheduleDelayedWork(
                "onboarding-required-local-push",
                day,
                TimeUnit.DAYS, BringOnboardingPendingLocalPushWorker::class.java, mapOf(
                "day" to day.toInt()
        ))
    }

}
