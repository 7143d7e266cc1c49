/*
 * Decides whether an in-app review may be asked for and, if so, starts fetching review info when
 * the manager is built. The init block calls canRequestReview, which checks the toggle and then
 * the rating preferences. ReviewCompleteListener later stores the fetched info in reviewInfo.
 * Until then, or after a failure, reviewInfo stays null.
 */
package ch.evtevex.bring.activators.rating

import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import javax.inject.Inject
import javax.inject.Named
import org.joda.time.DateTime

class BringRatingManager @Inject constructor(
    val reviewManager: ReviewManager?,
    val currentAppVersion: String,
    @Named("ratingHarverster") val ratingHarverster: BinaryFeatureToggle,
    val ratingPreferences: BringRatingPreferences
) {
    var reviewInfo: ReviewInfo? = null

    init {
        // Request the review info up front so it is ready when a review is to be shown
        if (canRequestReview() && reviewManager != null) {
            val request = reviewManager.requestReviewFlow()
            request.addOnFailureListener(TaskExecutors.MAIN_THREAD, ReviewFailureListener())
            request.addOnCompleteListener(ReviewCompleteListener(this))
        }
    }

    fun canRequestReview(): Boolean {
        if (!ratingHarverster.isEnabled) {
            return false
        }

        val preferences = ratingPreferences.preferences
        // All three must hold: the active flag is true, and the last shown version differs from
        // currentAppVersion (an unset version reads null, so it differs). Also, two months must
        // have passed since the stored time; an unset time reads 0, the epoch, so that check
        // passes.
        return preferences.readBooleanPreference("key_active", false) &&
                preferences.readStringPreference("key_version_last_shown", null) != currentAppVersion &&
                !DateTime(preferences.preferences.getLong("key_presented_last", 0)).plusMonths(2).isAfterNow
    }
}
