/*
 * Logs that a review flow task has completed, whether it succeeded or failed, and ignores the
 * task's result.
 */
package ch.evtevex.bring.activators.rating

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import timber.log.Timber

class ReviewFlowCompleteListener : OnCompleteListener<ReviewInfo?> {
    override fun onComplete(task: Task<ReviewInfo?>) {
        Timber.d("Flow completed")
    }
}
