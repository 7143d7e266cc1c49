package ch.evtevex.bring.activators.recommend

import ch.evtevex.bring.base.mvp.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import javax.inject.Inject

/**
 * The activity calls these trackers and the message manager directly through public properties.
 */
class BringRecommendFriendActivatorPresenter @Inject constructor(
    val bringTrackingManager: BringTrackingManager,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val messageManager: BringMessageManager
) : BringNullObjectMvpBasePresenter() {

    /**
     * Identifier of the message dismissed in handleStarted.
     */
    val recommendAFriendMessageIdentifier = "recommend_friend"
    /**
     * Category passed to trackGAEvent for impressions and skips.
     */
    val recommendAFriendActivator = "RecommendFriendActivator"

}
