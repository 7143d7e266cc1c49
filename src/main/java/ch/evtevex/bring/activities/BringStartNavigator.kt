/*
 * Routes app startup to one of three destinations based on stored user state. With no user uuid it
 * opens onboarding. With a user but no list it opens list creation. Otherwise it opens the main
 * view. The device locale is tracked on every call. Only the main-view branch finishes the calling
 * activity and reports the push setting.
 */
package ch.evtevex.bring.activities

import android.app.Activity
import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.deeplinks.BringDeeplinkManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import java.util.Locale
import timber.log.Timber

class BringStartNavigator(
    val activity: Activity,
    private val bringUserSettings: BringUserSettings,
    private val bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    private val bringLocalUserStore: BringLocalUserStore,
    deeplinkManager: BringDeeplinkManager,
) {
    fun startBring(listUuid: String?, viewSource: BringOnboardingFlowTracker.ViewSource) {

        bringFirebaseAnalyticsTracker.trackGAEvent(
            "DeviceLocale",
            Locale.getDefault().toString(),
            null
        )

        // This check runs first, so the stored list uuid is only consulted for users who already
        // have a uuid.
        if (bringUserSettings.bringUserUuid.isBlank()) {

            val welcomeIntent = Intent(activity, OnboardingNavigationActivity::class.java)
            welcomeIntent.putExtra("extra_onboarding_flow_view_source", viewSource)

            // If no release notes version was ever stored, both screens are launched with
            // startActivities. The tutorial, as the last intent, ends up on top, and pressing back
            // from it reaches onboarding.
            if (bringUserSettings.shownReleaseNotesVersion.isNullOrBlank()) {
                val tutorialIntent = BringIntroActivity.getIntroIntent(activity, BringIntroActivity.IntroMode.INTRO_TUTORIAL)
                tutorialIntent.putExtra("extra_onboarding_flow_view_source", viewSource)
                activity.startActivities(arrayOf(welcomeIntent, tutorialIntent))
                activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
            } else {
                activity.startActivity(welcomeIntent)
                activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
            }

        } else if (bringUserSettings.bringListUuid.isNullOrBlank()) {
            // Unlike the main-view branch, this one leaves the calling activity open.
            val createListIntent = Intent(activity, BringCreateListActivity::class.java)
            createListIntent.putExtra("showBack", false)
            activity.startActivity(createListIntent)

        } else {
            Timber.d("starting BringViewActivity")
            val goToMainViewIntent = Intent(activity, BringMainViewActivity::class.java)
            // A null or blank listUuid opens the main view without the listUuidExtra extra.
            if (listUuid.isNotNullOrBlank()) {
                Timber.d("set openList")
                goToMainViewIntent.putExtra("listUuidExtra", listUuid)
            }
            // The flag and overridePendingTransition(0, 0) both suppress the transition animation.
            goToMainViewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(goToMainViewIntent)
            activity.overridePendingTransition(0, 0)
            // The start activity is finished only on this path, so the main view replaces it in
            // the back stack.
            activity.finish()

            // A null current user fails the == true check, which counts as push off.
            if (bringLocalUserStore.me?.pushEnabled == true) {
                bringFirebaseAnalyticsTracker.trackGAEvent("AppInfo", "PushOn", null)
            }
        }
    }
}
