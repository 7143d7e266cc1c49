/*
 * Fans each user action on the invitation send screen out to several analytics sinks: Google
 * Analytics events through the Firebase tracker, the Bring sample DB queue, lifecycle, user
 * behaviour, AppsFlyer, sponsored list and onboarding flow tracking. Each public method stands for
 * one user event and can be called on its own, in any order. Most events take their category from
 * the NavigationModel through getTrackingName. Every sample DB entry also carries the ShareList
 * experiment label, which is read once at construction. The only state held is that label; theme
 * lookups go through the lists and theme managers on each call.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.features.experiments.BringExperiment
import ch.evtevex.bring.features.experiments.BringExperimentManager
import ch.evtevex.bring.features.experiments.BringExperimentVariant
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity.NavigationModel
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker.Event
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.ListInvitationLinkInviteSent
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.ListInviteSent
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker.LifecycleAction
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import javax.inject.Inject

class BringInvitationSendTrackingManager @Inject internal constructor(
        private val appsFlyerTracker: BringAppsFlyerTracker,
        private val bringTracking: BringTrackingManager,
        private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        private val lifecycleTracker: BringUserLifecycleTracker,
        private val userBehaviourTracker: BringUserBehaviourTracker,
        private val sponsoredListsManager: BringSponsoredListsManager,
        val onboardingFlowTracker: BringOnboardingFlowTracker,
        private val themeManager: BringListThemeManager,
        experimentsManager: BringExperimentManager,
        private val listsManager: BringListsManager,
) {


    /**
     * Fixed for the lifetime of this instance, so a later change in experiment assignment is not
     * reflected; the Default variant yields an empty label.
     */
    private val shareListExperimentVariant: String

    init {
        // Used as an expression, this when must cover every variant, so a new variant needs its
        // own label here or the class stops compiling.
        shareListExperimentVariant = when (experimentsManager.getVariantForExperiment(BringExperiment.ShareList)) {
            BringExperimentVariant.Control -> "control"
            BringExperimentVariant.VariantA -> "variantA"
            BringExperimentVariant.VariantB -> "variantB"
            BringExperimentVariant.VariantC -> "variantC"
            BringExperimentVariant.VariantD -> "variantD"
            BringExperimentVariant.VariantE -> "variantE"
            BringExperimentVariant.VariantF -> "variantF"
            BringExperimentVariant.Default -> ""
        }
    }

    /**
     * Coerces a null detail to "", so the queue never gets null; e.g. trackBackClicked enqueues
     * (category, "Back", "", variant).
     */
    private fun trackInvitationLifecycle(model: NavigationModel, action: String, detail: String? = "") {
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(model), action, detail ?: "", shareListExperimentVariant)
    }

    /**
     * Category shared by GA events and sample DB entries; e.g. a Back click in the CREATE_LIST
     * flow is sent as category "SendInviteSocialCreateList" with action "Back".
     */
    private fun getTrackingName(model: NavigationModel): String = when (model) {
        NavigationModel.SIGN_UP -> "SendInviteSocialSignUp"
        NavigationModel.CREATE_LIST -> "SendInviteSocialCreateList"
        NavigationModel.OTHER -> "SendInviteSocial"
    }

    /**
     * Falls back to the default theme when no list is found for the id, the list has no theme key,
     * or the key is unknown to the theme manager, so callers always receive a theme.
     */
    private fun getThemeForList(listId: String?): BringListTheme {
        var theme = listsManager.localListStore.getUserList(listId)
                ?.listTheme
                ?.let(themeManager::getThemeByKey)

        if (theme == null) {
            theme = themeManager.defaultTheme
        }

        return theme
    }

    fun trackBackClicked(navigationModel: NavigationModel) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Back", null)
        trackInvitationLifecycle(navigationModel, "Back")
    }

    /**
     * Takes no navigation model, so it sends no category-based GA or sample DB events, only share,
     * install-attribution, sponsored and Firebase events.
     */
    fun trackEmailInvitationSentSuccessfully(listId: String?) {
        lifecycleTracker.trackLifecycleEvent(LifecycleAction.SHARE, "email")
        appsFlyerTracker.trackEvent("shared_list", "af_invite", mapOf("af_description" to "shared_list"))
        // sponsored list themes get their own share tracking
        val theme = getThemeForList(listId)
        // Only ad-activated themes send the sponsored "Share-SL" event; the default fallback theme
        // goes through the same check.
        if (theme.themeActivator.isAd) {
            sponsoredListsManager.bringTrack(theme, "Share-SL")
        }
        firebaseAnalyticsTracker.firebaseAnalytics.logEvent("invitation_sent", null)
    }

    /**
     * The count appears both in the GA action and as the sample DB detail; e.g. 3 gives GA
     * "Invite_3" and "Next", plus sample DB "Next" and "EmailInvite" with detail "3".
     */
    fun trackEmailInvitationSendClicked(editableInviteEmailCount: Int, navigationModel: NavigationModel) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Invite_$editableInviteEmailCount", null)
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Next", null)
        trackInvitationLifecycle(navigationModel, "Next")
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "EmailInvite", editableInviteEmailCount.toString(), shareListExperimentVariant)
        userBehaviourTracker.trackBehaviourEvent(ListInviteSent)
    }

    /**
     * GA and the sample DB get the enum constant name (e.g. "WA"), while AppsFlyer gets the
     * lower-case trackingName ("whatsapp"); "invitation_sent" is logged here at click time, unlike
     * the email path, which logs it on success.
     */
    fun trackSocialButtonClicked(option: ShareOption, navigationModel: NavigationModel, listId: String?) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Click_${option.name}", null)
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "Click", option.name, shareListExperimentVariant)
        // sponsored list themes get their own share tracking
        val theme = getThemeForList(listId)
        if (theme.themeActivator.isAd) {
            sponsoredListsManager.bringTrack(theme, "Share-SL")
        }
        firebaseAnalyticsTracker.firebaseAnalytics.logEvent("invitation_sent", null)
        appsFlyerTracker.trackEvent("social_invitation", "af_share", mapOf("af_description" to option.trackingName))
        userBehaviourTracker.trackBehaviourEvent(ListInvitationLinkInviteSent)
    }

    fun trackSocialButtonsViewed(label: String, navigationModel: NavigationModel) {
        // A blank label gives GA action "View"; a label such as "x" gives "View_x". The sample DB
        // detail is the label passed through orDefaultIfBlank with "NONE".
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), if (label.isBlank()) "View" else "View_$label", null)
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "View", label.orDefaultIfBlank("NONE"), shareListExperimentVariant)
    }

    /**
     * Records the enum name for GA and the sample DB but trackingName for the lifecycle SHARE
     * event; e.g. SMS gives "Sent_SMS" and "sms".
     */
    fun trackLinkSent(shareOption: ShareOption, navigationModel: NavigationModel) {
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "Sent", shareOption.name, shareListExperimentVariant)
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Sent_" + shareOption.name, null)
        lifecycleTracker.trackLifecycleEvent(LifecycleAction.SHARE, shareOption.trackingName)
    }

    /**
     * GA and sample DB events are always sent; the onboarding flow event only when a source is
     * given.
     */
    fun trackSkipClicked(navigationModel: NavigationModel, source: BringOnboardingFlowTracker.ViewSource?) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Skip", null)
        trackInvitationLifecycle(navigationModel, "Skip")
        source?.let {
            onboardingFlowTracker.trackOnboardingEvent(Event.Invite.NextSkipInvitation(source))
        }
    }

    /**
     * Sends nothing when source is null.
     */
    fun trackNextShare(source: BringOnboardingFlowTracker.ViewSource?) {
        source?.let {
            onboardingFlowTracker.trackOnboardingEvent(Event.Invite.NextShare(source))
        }
    }

    /**
     * The roadblock events share sample DB action "Roadblock" with detail "View", "Next" or
     * "Back", matching GA actions ending in "_RoadBlock".
     */
    fun trackRoadblockShown(navigationModel: NavigationModel) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "View_RoadBlock", null)
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "Roadblock", "View", shareListExperimentVariant)
    }

    /**
     * Unlike the other roadblock events, it also reports NextNoInvites to the onboarding flow when
     * a source is present.
     */
    fun trackRoadblockIgnored(navigationModel: NavigationModel, source: BringOnboardingFlowTracker.ViewSource?) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Next_RoadBlock", null)
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "Roadblock", "Next", shareListExperimentVariant)
        source?.let {
            onboardingFlowTracker.trackOnboardingEvent(Event.Invite.NextNoInvites(it))
        }
    }

    fun trackRoadblockSuccessful(navigationModel: NavigationModel) {
        firebaseAnalyticsTracker.trackGAEvent(getTrackingName(navigationModel), "Back_RoadBlock", null)
        bringTracking.enqueueSampleDBBringTracking(getTrackingName(navigationModel), "Roadblock", "Back", shareListExperimentVariant)
    }
}
