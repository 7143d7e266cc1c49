/*
 * Presenter for the recommend-friend activator. It exposes its trackers and message manager to the
 * view, and it turns the primary action into tracking plus a share request.
 */
package ch.evtevex.bring.activators.recommend

import ch.evtevex.bring.base.mvp.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import javax.inject.Inject

class BringRecommendFriendActivatorPresenter @Inject constructor(
    val bringTrackingManager: BringTrackingManager,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val messageManager: BringMessageManager
) : BringNullObjectMvpBasePresenter<BringRecommendFriendActivatorView>() {

    /**
     * Key of the message that the activity dismisses in handleStarted.
     */
    val recommendAFriendMessageIdentifier = "recommend_friend"
    /**
     * Passed as the first argument of every trackGAEvent call in this activator, from both the
     * presenter and the activity.
     */
    val recommendAFriendActivator = "RecommendFriendActivator"

    /**
     * Tracks the primary action, then lets the view open the share flow.
     */
    fun recommendToFriend() {
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "PrimaryAction", "")
        firebaseAnalyticsTracker.trackGAEvent(
            recommendAFriendActivator,
            BringGoogleAnalyticsTracker.RECOMMMEND_FRIEND_ACTIVATOR.SEND_RECOMMENDATION(),
            null
        )
        view.startShareIntent()
    }
}
