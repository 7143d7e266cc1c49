/*
 * Shows a local onboarding reminder notification from a background job whose constructor is filled
 * by an assisted-injection factory. It reads the "day" input and attaches it to the main-activity
 * intent. It then asks Picasso to fetch the reminder image, and posts the notification only from
 * Picasso's success callback; on failure it logs the error and shows nothing.
 */
package ch.evtevex.bring.onboarding.onboardingpending

import android.content.Context
import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import androidx.work.WorkerParameters
import ch.evtevex.bring.R
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.work.BringBaseRxWorker
import ch.evtevex.common.lib.BringImageScaleType
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import timber.log.Timber

class BringOnboardingPendingLocalPushWorker @AssistedInject constructor(@Assisted appContext: Context, @Assisted params: WorkerParameters,
                                            private val mainAppSystemNotificationManager: SystemNotificationManager, private val picasso: Picasso) :
        BringBaseRxWorker(appContext, params) {

    override fun doCreateWork(): Single<Result> {
        // The callable returns success as soon as the fetch has been started, so the job's result
        // does not depend on whether the image loads or the notification appears.
        return Single.fromCallable {

            val bringMainActivityIntent = mainAppSystemNotificationManager.bringMainActivityIntent

            // Falls back to -1 when the input has no "day" entry; the helper stores it as an Int
            // so this read finds it.
            val day: Int = (inputData.getInt("day", -1))
            bringMainActivityIntent.putExtra("ONBOARDING_PENDING_REMINDER_LOCAL_PUSH", day)
            // The fetch has no target, so it only warms Picasso's cache; the same image address is
            // then passed to the notification below.
            picasso.load("https://cdn.example/static/pushes/anti_churn_4.jpg").fetch(object : Callback {
                override fun onSuccess() {
                    mainAppSystemNotificationManager.showSimpleTitleMessageNotification(BringPushChannel.INTERNAL,
                            "BringOnboarding",
                            1,
                            applicationContext.getString(R.string.ONBOADRING_PENDING_REMINDER_LOCAL_PUSH_TITLE),
                            applicationContext.getString(R.string.ONBOADRING_PENDING_REMINDER_LOCAL_PUSH_MESSAGE),
                            Optional.of("https://cdn.example/static/pushes/anti_churn_4.jpg"),
                            BringImageScaleType.DEFAULT,
                            bringMainActivityIntent
                    )
                }

                // The exception parameter is nullable, so the log call may receive null.
                override fun onError(e: java.lang.Exception?) {
                    Timber.e(e, "failed to preload image")
                }

            })
            Result.success()
        }
    }

    /**
     * Dagger supplies the notification manager and Picasso, while the caller provides only the
     * context and worker parameters.
     */
    @AssistedFactory
    interface Factory : BringWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): BringOnboardingPendingLocalPushWorker
    }
}
