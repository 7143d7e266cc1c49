package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intenthelpers.startRecommendAFriendShareIntent
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

/**
 * Holds the dependencies the profile menu handlers use. The consumers and mappers in this package
 * read these fields directly, so they stay public vals.
 */
class BringUserProfileInteractor @Inject constructor(
        val bringUsersManager: BringUsersManager,
        val navigator: BringUserProfileNavigator,
        val premiumManager: BringPremiumManager,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val bringTrackingManager: TrackingManager,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val userSettings: BringUserSettings,
        val statisticsToggle: BinaryFeatureToggle,
        val presentationModeToggle: BinaryFeatureToggle,
        val brazeBannerManager: BringBrazeBannerManager) {

    fun openRecommendAFriend(feature: BringShareTextWithDeeplinkCreator.Feature) {
        // The share intent is skipped when the fragment or its activity is gone, but the tracking
        // below still runs.
        navigator.fragment?.get()?.activity?.let { activity ->
            startRecommendAFriendShareIntent(activity, 32, navigator.deeplinkCreator, feature)
        }
        userBehaviourTracker.trackProfileRecommendFriend()
        trackToFirebaseMenuClick("SendFriend")
    }

    /**
     * All menu clicks share the "BringMenu" key and differ only in menuItem. The last argument is
     * always null.
     */
    fun trackToFirebaseMenuClick(menuItem: String) {
        firebaseAnalyticsTracker.trackGAEvent("BringMenu", menuItem, null)
    }
}
