package ch.evtevex.bring.tracking.firebase

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import ch.evtevex.bring.tracking.SignUpMethod

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class BringFirebaseAnalyticsTracker(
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
}
