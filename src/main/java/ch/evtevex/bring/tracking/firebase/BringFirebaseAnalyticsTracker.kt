package ch.evtevex.bring.tracking.firebase

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import ch.evtevex.bring.tracking.SignUpMethod

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import timber.log.Timber

class BringFirebaseAnalyticsTracker @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics
) {
    fun trackGAEvent(action: String?, label: String?, deeplink: String?) {
        // Blank action or label, or the AppInfo action, drops the event unlogged.
        if (!action.isNullOrBlank() && !label.isNullOrBlank() && action != "AppInfo") {
            Timber.v("trackGAEvent() called with: action = [$action], label = [$label], deeplink = [$deeplink]")
            val params = Bundle()
            params.putString("action", action)
            params.putString("label", label)

            // Deeplink UTM parameters map to source, medium and campaign; absent ones are omitted.
            if (deeplink != null) {
                val uri = Uri.parse(deeplink)
                uri.getQueryParameter("utm_source")?.let { params.putString("source", it) }
                uri.getQueryParameter("utm_medium")?.let { params.putString("medium", it) }
                uri.getQueryParameter("utm_campaign")?.let { params.putString("campaign", it) }
            }

            firebaseAnalytics.logEvent("event_tracking", params)
        }
    }

    /**
     * An event with action and label (no campaign deeplink), as trackGAEvent logs it.
     */
    fun trackEvent(action: String, label: String) {
        trackGAEvent(action, label, null)
    }

    /**
     * An experiment event: logged under the given Firebase event name, without parameters.
     */
    fun trackExperimentEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, Bundle())
    }

    // The rating and web activators (old screens) as GA-style events: action = the activator,
    // label = what happened, with the tracking context appended for the web activator.
    fun trackRatingActivatorImpression() = trackEvent(RATING_ACTIVATOR, "Impression")

    fun trackRatingActivatorSkipped() = trackEvent(RATING_ACTIVATOR, "Skipped")

    fun trackRatingActivatorRoutedToPlayStore() = trackEvent(RATING_ACTIVATOR, "RoutedToStore")

    fun trackRatingActivatorSendFeedback() = trackEvent(RATING_ACTIVATOR, "SendFeedback")

    fun trackWebActivatorImpression(context: String) = trackEvent(WEB_ACTIVATOR, "Impression-$context")

    fun trackWebActivatorSkipped(context: String) = trackEvent(WEB_ACTIVATOR, "Skipped-$context")

    fun trackWebActivatorStartRegistration(context: String) = trackEvent(WEB_ACTIVATOR, "StartedRegistration-$context")

    fun trackWebActivatorSentMagicLink(context: String) = trackEvent(WEB_ACTIVATOR, "SentMagicLink-$context")

    fun trackWebActivatorSendMagicLinkFailed(context: String) = trackEvent(WEB_ACTIVATOR, "SendMagicLinkFailed-$context")

    /**
     * A product was added to a partner basket: the standard ADD_TO_CART event, without parameters.
     */
    fun trackProductAddEvent() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, Bundle())
    }

    /**
     * The user entered the sign-up flow: "enter_signup_flow" without parameters, the counterpart
     * of the "complete_signup" event below.
     */
    fun trackEnterSignupFlow() {
        firebaseAnalytics.logEvent("enter_signup_flow", Bundle())
    }

    /**
     * Logs two events: standard SIGN_UP with the method, then parameterless complete_signup.
     */
    fun trackSignupComplete(method: SignUpMethod) {
        val params = Bundle()
        params.putString("method", method.value)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)

        firebaseAnalytics.logEvent("complete_signup", Bundle())
    }

    /**
     * Reports the screen the activity shows under the given name.
     */
    fun trackScreen(activity: Activity, screenName: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * Actions and labels of the wallet events. The values are not known from the code; these are
     * named after the constants.
     */
    private companion object {
        const val RATING_ACTIVATOR = "RatingActivator"
        const val WEB_ACTIVATOR = "WebActivator"
    }

    object WALLET {
        const val ACTION = "Wallet"
        const val DELETED_VOUCHER = "DeletedVoucher"
        const val CREATED_LOYALTY_CARD = "CreatedLoyaltyCard"
        const val UPDATED_LOYALTY_CARD = "UpdatedLoyaltyCard"
        const val DELETED_LOYALTY_CARD = "DeletedLoyaltyCard"
    }
}
