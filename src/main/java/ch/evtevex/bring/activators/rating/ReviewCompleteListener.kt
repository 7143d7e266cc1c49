/*
 * Receives the result of the review-info request that BringRatingManager starts. It stores the
 * ReviewInfo on that manager only when the task succeeded, so a failure leaves the field as it
 * was.
 */
package ch.evtevex.bring.activators.rating

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import timber.log.Timber

class ReviewCompleteListener(private val manager: BringRatingManager) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(result: Task<ReviewInfo>) {
        Timber.d("Got a review info completed")
        if (result.isSuccessful) {
            manager.reviewInfo = result.result
        }
    }
}
