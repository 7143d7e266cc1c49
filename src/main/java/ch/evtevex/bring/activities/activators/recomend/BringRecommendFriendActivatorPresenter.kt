/*
 * Presenter for the recommend-a-friend activator. Each public method either dismisses the stored
 * message or records one event in the tracking manager and one in the analytics tracker.
 * recommendToFriend() also tells the attached view to start the share flow.
 */
package ch.evtevex.bring.activities.activators.recomend

import ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import javax.inject.Inject

class BringRecommendFriendActivatorPresenter @Inject constructor(private val bringTrackingManager: BringTrackingManager,
                                                                 private val googleAnalyticsTracker: BringGoogleAnalyticsTracker, private val localMessageStore: BringMessageManager) : BringBaseActivatorPresenter<BringRecommendFriendActivatorView>(), MvpPresenter<BringRecommendFriendActivatorView> {
    /**
     * Identifier passed to dismissMessage, so the activity's started hook dismisses this stored
     * message.
     */
    private val recommendAFriendMessageIdentifier = "recommend_friend"
    private val recommendAFriendActivator = "RecommendFriendActivator"

    fun trackImpression(forcedOpen: Boolean) {
        var action = BringGoogleAnalyticsTracker.BRING_ACTIVATOR.IMPRESSION
        // A forced open gets its own analytics action, the IMPRESSION value with "Forced"
        // appended, while the tracking-manager event stays "View" in both cases.
        if (forcedOpen) {
            action += "Forced"
        }
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "View")
        googleAnalyticsTracker.trackEvent(recommendAFriendActivator, action)
    }

    fun dismissRecommendAFriendMessage() {
        localMessageStore.dismissMessage(recommendAFriendMessageIdentifier)
    }

    fun trackSkip() {
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "Dismissed")
        googleAnalyticsTracker.trackEvent(recommendAFriendActivator, BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED)
    }

    fun recommendToFriend() {
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "PrimaryAction")
        googleAnalyticsTracker.trackEvent(recommendAFriendActivator, BringGoogleAnalyticsTracker.RECOMMMEND_FRIEND_ACTIVATOR.SEND_RECOMMENDATION())
        // The view starts the share flow only after both events have been queued.
        view.startShareIntent()
    }
}
