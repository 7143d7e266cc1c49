/*
 * Decides which screen opens after a deep link, based on stored user state. openMainActivity
 * starts the main activity directly. startAppFromDeeplink runs startBring, which logs the device
 * locale and then branches on the user's state. A user with no identifier goes to onboarding, and
 * a user with no list goes to the internal list-creation link. Everyone else goes to the main
 * view, after which the hosting activity finishes.
 */
package ch.evtevex.bring.deeplinks

import android.app.Activity
import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.DeeplinkNavigator

import java.util.Locale

import timber.log.Timber

class BringDeeplinkNavigator(
    val activity: Activity,
    val bringUserSettings: BringUserSettings,
    val bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val bringLocalUserStore: BringLocalUserStore,
    val onboardingTracker: BringOnboardingTracker,
) : DeeplinkNavigator {

    override fun openMainActivity() {
        activity.startActivity(Intent(activity, BringMainActivity::class.java))
    }

    override fun startAppFromDeeplink() {
        // Passing null means no list is preselected in the main view.
        startBring(null)
    }

    fun startBring(openList: String?) {
        run {
            // track locale information
            val currentLocale: String = Locale.getDefault().toString()
            // Locale.toString yields values such as en_US, which are sent as the DeviceLocale
            // event value on every start.
            bringFirebaseAnalyticsTracker.trackGAEvent(
                "DeviceLocale",
                currentLocale,
                null)

            // A blank identifier is treated as not signed in. This check comes first, so a user
            // with neither an identifier nor a list goes to onboarding.
            if (bringUserSettings.userIdentifier.isBlank()) {
                onboardingTracker.trackAction(BringOnboardingActionEventType.ONBOARDING_STARTED)
                activity.startActivity(Intent(activity, OnboardingNavigationActivity::class.java))
                activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
            } else if (bringUserSettings.bringListUuid.isNullOrBlank()) {
                // edge case, user was signed in but somehow does not have a list.
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("bring://deeplink.nordadex.com/internal/lists/create"),
                )
                // Only this branch sets the backward-presentation option, here NONE, for the
                // screen the intent opens.
                intent.putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.NONE)
                // This is an implicit VIEW intent, so the create-list URI is resolved through
                // intent filters like any other link.
                activity.startActivity(intent)
            } else {
                Timber.d("starting BringViewActivity")
                val intent: Intent = Intent(activity, BringMainViewActivity::class.java).apply {
                    // The listUuid extra is added only for a non-blank openList, so null or ""
                    // opens the main view without a preselected list.
                    if (openList.isNotNullOrBlank()) {
                        Timber.d("set openList")
                        this.putExtra("listUuid", openList)
                    }
                    this.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                activity.startActivity(intent)
                // Zero for both animation resources suppresses the transition, consistent with
                // FLAG_ACTIVITY_NO_ANIMATION above.
                activity.overridePendingTransition(0, 0)
                // Only this branch finishes the hosting activity; the onboarding and list-creation
                // branches leave it running.
                activity.finish()

                // track push status
                if (bringLocalUserStore.me?.pushEnabled == true) {
                    bringFirebaseAnalyticsTracker.trackGAEvent("AppInfo", "PushOn", null)
                }
            }
        }
    }
}
