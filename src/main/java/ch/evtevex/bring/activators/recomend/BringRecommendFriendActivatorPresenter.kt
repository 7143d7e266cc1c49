/*
 * Handles the recommend-a-friend activator's user events. Each event is recorded twice: once
 * through the tracking manager under "Exp-RecommendV2" and "Activator", and once as a Google
 * Analytics event under the activator name. The primary action then asks the view to open the
 * share flow. It also dismisses the locally stored message whose identifier is recommend_friend.
 */
package ch.evtevex.bring.activators.recomend

import ch.evtevex.bring.activators.BringBaseActivatorPresenter
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

import javax.inject.Inject

class BringRecommendFriendActivatorPresenter @Inject constructor(
    private val bringTrackingManager: BringTrackingManager,
    private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
    private val localMessageStore: BringLocalMessageStore
) : BringBaseActivatorPresenter<BringRecommendFriendActivatorView>(),
    MvpPresenter<BringRecommendFriendActivatorView> {

    private val recommendAFriendMessageIdentifier = "recommend_friend"
    private val recommendAFriendActivator = "RecommendFriendActivator"

    fun trackImpression(forcedOpen: Boolean) {
        var trackingAction = BringGoogleAnalyticsTracker.BRING_ACTIVATOR.IMPRESSION
        // A forced open only appends "Forced" to the analytics action; the sample tracking below
        // still records a plain "View".
        if (forcedOpen) {
            trackingAction = trackingAction + "Forced"
        }
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "View")
        googleAnalyticsTracker.trackEvent(recommendAFriendActivator, trackingAction)
    }

    fun dismissRecommendAFriendMessage() = localMessageStore.dismissMessage(recommendAFriendMessageIdentifier)

    fun trackSkip() {
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "Dismissed")
        googleAnalyticsTracker.trackEvent(
            recommendAFriendActivator, BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED
        )
    }

    fun recommendToFriend() {
        bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "PrimaryAction")
        googleAnalyticsTracker.trackEvent(
            recommendAFriendActivator,
            BringGoogleAnalyticsTracker.RECOMMMEND_FRIEND_ACTIVATOR.SEND_RECOMMENDATION()
        )
        // Tracking runs first, so the event is recorded even if starting the share flow fails; the
        // activity's onActivityResult then closes the screen.
        view.startShareIntent()
    }
}
