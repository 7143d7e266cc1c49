/*
 * Provides RxJava transformers that close a BringBaseActivity's progress dialog when a Single or
 * Flowable ends, and show a toast on failure. Subscribing stores a weak activity reference, and
 * every ending event clears it through dismiss. All callbacks are posted to the main looper, so
 * they run there in the order they were raised.
 */
package ch.evtevex.bring.base.helpers

import android.os.Handler
import android.os.Looper

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast

import io.reactivex.FlowableTransformer
import io.reactivex.SingleTransformer

import java.io.IOException
import java.lang.ref.WeakReference

class ProgressBarComposeable() {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null until the first subscription, and dismiss does nothing while it is null.
     */
    private var activityRef: WeakReference<BringBaseActivity>? = null

    private fun <T> progressBarAndErrorToastFuncSingle2(activity: BringBaseActivity): SingleTransformer<T, T> {
        return SingleTransformer { single ->
            single
                .doOnSubscribe { handler.post { activityRef = WeakReference(activity) } }
                .doOnSuccess { handler.post { dismiss() } }
                .doOnDispose { handler.post { dismiss() } }
                .doOnError { throwable ->
                    handler.post {
                        dismiss()
                        // The dialog closes first. An IOException then shows the offline toast,
                        // and any other throwable shows the generic one, using the activity passed
                        // in rather than the weak reference.
                        if (throwable is IOException) {
                            showOfflineToast(activity)
                        } else {
                            showGenericErrorToast(activity)
                        }
                    }
                }
        }
    }

    /**
     * Completion fires both doOnComplete and doOnTerminate, and an error fires both doOnTerminate
     * and doOnError, so dismiss is posted twice; the cleared reference turns the second call into
     * a no-op.
     */
    private fun <T> progressBarAndErrorToastFuncFlowable2(activity: BringBaseActivity): FlowableTransformer<T, T> {
        return FlowableTransformer { flowable ->
            flowable
                .doOnSubscribe { handler.post { activityRef = WeakReference(activity) } }
                .doOnComplete { handler.post { dismiss() } }
                .doOnTerminate { handler.post { dismiss() } }
                .doOnCancel { handler.post { dismiss() } }
                .doOnError { throwable ->
                    handler.post {
                        dismiss()
                        when (throwable) {
                            is IOException -> {
                                showOfflineToast(activity)
                            }
                            else -> {
                                showGenericErrorToast(activity)
                            }
                        }
                    }
                }
        }
    }

    /**
     * After clear, get returns null, so the dialog is dismissed at most once per subscription. It
     * is also skipped if the activity was already collected.
     */
    private fun dismiss() {
        activityRef?.let { ref ->
            ref.get()?.dismissProgressDialog()
            ref.clear()
        }
    }

    companion object {
        /**
         * Each call builds a new instance, so every transformer holds its own activity reference.
         */
        fun <T> progressBarAndErrorToastSingle2(activity: BringBaseActivity): SingleTransformer<T, T> {
            return ProgressBarComposeable().progressBarAndErrorToastFuncSingle2(activity)
        }

        fun <T> progressBarAndErrorToastFlowable2(activity: BringBaseActivity): FlowableTransformer<T, T> {
            return ProgressBarComposeable().progressBarAndErrorToastFuncFlowable2(activity)
        }
    }
}
