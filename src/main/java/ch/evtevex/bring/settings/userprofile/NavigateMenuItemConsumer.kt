/*
 * Performs the navigation side effect for a clicked profile menu item, running in the navigate
 * stream's doOnNext before ResendVerificationMapper. Most branches first log a user-behaviour
 * event. They then start an activity from the navigator's fragment, open a URL string resource
 * through the navigator, or ask it for a settings screen. Items not listed, such as
 * VERIFICATION_RESEND, fall to the else branch and do nothing here.
 */
package ch.evtevex.bring.settings.userprofile

import android.content.ActivityNotFoundException
import android.content.Intent

import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.misc.intenthelpers.rateIntentForUrl
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationActivity
import ch.evtevex.bring.settings.statistics.BringStatisticsActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringConnectivitySettingsActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringDevActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringRemoteConfigActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringSupportedLocalesActivity
import ch.evtevex.bring.settings.ui.activities.dev.featuretoggle.BringFeatureToggleSettingsActivity
import ch.evtevex.bring.settings.ui.lists.BringListSettingsListChooserActivity
import ch.evtevex.bring.settings.ui.personalisation.BringListAppearanceActivity
import ch.evtevex.bring.settings.ui.personalisation.BringThemeChooserActivity
import ch.evtevex.bring.settings.userprofile.BringUserProfileMenuItem.*

import io.reactivex.rxjava3.functions.Consumer

class NavigateMenuItemConsumer(private val interactor: BringUserProfileInteractor?) : Consumer<BringUserProfileMenuItem> {

	/**
	 * Each listed branch dereferences interactor with !!, so a null interactor throws
	 * NullPointerException for all of them; only the else branch tolerates null. After the first
	 * !! Kotlin smart-casts, so later uses in a branch need none.
	 */
	override fun accept(it: BringUserProfileMenuItem) {
		when (it) {
			// Tracking comes before the fragment check, so the event is logged even when no
			// fragment resolves and no activity starts.
			BringUserProfileMenuItem.STATISTICS -> {
				interactor!!.userBehaviourTracker.trackProfileYearInReview()
				interactor.navigator.fragment?.get()?.let { fragment ->
					fragment.startActivity(Intent(fragment.activity, BringStatisticsActivity::class.java))
				}
			}
			// Both recommend items share openRecommendAFriend and differ only in the Feature
			// passed to it.
			BringUserProfileMenuItem.RECOMMEND -> interactor!!.openRecommendAFriend(BringShareTextWithDeeplinkCreator.Feature.PROFILE_MENU)
			BringUserProfileMenuItem.RECOMMEND_ACTIVATOR -> interactor!!.openRecommendAFriend(BringShareTextWithDeeplinkCreator.Feature.PROFILE_ACTIVATOR)
			BringUserProfileMenuItem.RATE_IN_STORE -> {
				interactor!!.userBehaviourTracker.trackProfileRateInStore()
				// requireActivity throws IllegalStateException if the resolved fragment is no
				// longer attached to an activity.
				interactor.navigator.fragment?.get()?.let { fragment ->
					val activity = fragment.requireActivity()
					// Tries the market scheme first and, when no installed app handles it, retries
					// with the web store URL.
					try {
						activity.startActivity(rateIntentForUrl(activity, "market://details?id="))
					} catch (e: ActivityNotFoundException) {
						activity.startActivity(rateIntentForUrl(activity, "https://play.google.com/store/apps/details?id="))
					}
				}
			}
			// Logs both to the behaviour tracker and under BringMenu, then opens the URL held in
			// the string resource.
			BringUserProfileMenuItem.WEB -> {
				interactor!!.userBehaviourTracker.trackProfileBringWeb()
				interactor.trackToFirebaseMenuClick("BringWeb")
				interactor.navigator.openUrl(R.string.USER_PROFILE_MENU_WEB_APP_URL)
			}
			BringUserProfileMenuItem.SETTINGS -> {
				interactor!!.userBehaviourTracker.trackProfileSettings()
				interactor.trackToFirebaseMenuClick("Settings")
				// SETTINGS passes 1 and ABOUT passes 0 to the same navigator method.
				interactor.navigator.startSettingsActivity(1)
			}
			BringUserProfileMenuItem.FAQ -> {
				interactor!!.userBehaviourTracker.trackProfileFAQ()
				// Logged under the "Help" category directly rather than through
				// trackToFirebaseMenuClick, so it does not appear under BringMenu.
				interactor.firebaseAnalyticsTracker.trackGAEvent("Help", "FAQ", null)
				interactor.navigator.openUrl(R.string.HELP_FAQ_URL)
			}
			BringUserProfileMenuItem.ABOUT -> {
				interactor!!.userBehaviourTracker.trackProfileAboutBring()
				interactor.trackToFirebaseMenuClick("BringFanEcke")
				interactor.navigator.startSettingsActivity(0)
			}
			// This and the other DEV_ items log no tracking event and start their activity only
			// when a fragment resolves.
			BringUserProfileMenuItem.DEV_CORNER -> interactor!!.navigator.fragment?.get()?.let { fragment ->
				fragment.startActivity(Intent(fragment.requireContext(), BringDevActivity::class.java))
			}
			BringUserProfileMenuItem.DEV_CONNECTIVITY -> interactor!!.navigator.fragment?.get()?.let { fragment ->
				fragment.startActivity(Intent(fragment.requireContext(), BringConnectivitySettingsActivity::class.java))
			}
			BringUserProfileMenuItem.DEV_LANGUAGE -> interactor!!.navigator.fragment?.get()?.let { fragment ->
				fragment.startActivity(Intent(fragment.context, BringSupportedLocalesActivity::class.java))
			}
			BringUserProfileMenuItem.DEV_REMOTE_CONFIG -> interactor!!.navigator.fragment?.get()?.let { fragment ->
				fragment.startActivity(Intent(fragment.context, BringRemoteConfigActivity::class.java))
			}
			BringUserProfileMenuItem.LIST_SETTINGS -> {
				interactor!!.navigator.fragment?.get()?.let { fragment ->
					fragment.startActivity(Intent(fragment.requireContext(), BringListSettingsListChooserActivity::class.java))
					// Called right after startActivity so the custom enter and exit animations
					// apply to this launch; it is skipped when the fragment has no activity.
					fragment.activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
				}
				// Here tracking follows the navigation attempt, but it still runs when no fragment
				// resolves.
				interactor.userBehaviourTracker.trackProfileListSettings()
			}
			BringUserProfileMenuItem.THEMES -> {
				interactor!!.userBehaviourTracker.trackProfileThemes()
				interactor.navigator.fragment?.get()?.let { fragment ->
					fragment.startActivity(Intent(fragment.requireContext(), BringThemeChooserActivity::class.java))
				}
			}
			BringUserProfileMenuItem.LIST_APPEARANCE -> {
				interactor!!.userBehaviourTracker.trackProfileListAppearance()
				interactor.navigator.fragment?.get()?.let { fragment ->
					fragment.startActivity(Intent(fragment.requireContext(), BringListAppearanceActivity::class.java))
				}
			}
			BringUserProfileMenuItem.PREMIUM_AD_CONFIG -> {
				interactor!!.navigator.fragment?.get()?.let { fragment ->
					fragment.startActivity(Intent(fragment.context, BringPremiumConfigurationActivity::class.java))
				}
				interactor.userBehaviourTracker.trackProfilePremiumAdConfig()
			}
			// Like WEB, this and ALEXA log the event and then open a URL from a string resource
			// through the navigator.
			BringUserProfileMenuItem.WEAR -> {
				interactor!!.userBehaviourTracker.trackProfileAndroidWear()
				interactor.navigator.openUrl(R.string.USER_PROFILE_MENU_ANDROID_WEAR_URL)
			}
			BringUserProfileMenuItem.ALEXA -> {
				interactor!!.userBehaviourTracker.trackProfileAlexa()
				interactor.navigator.openUrl(R.string.USER_PROFILE_MENU_ALEXA_URL)
			}
			BringUserProfileMenuItem.DEV_FEATURE_TOGGLES -> interactor!!.navigator.fragment?.get()?.let { fragment ->
				fragment.startActivity(Intent(fragment.requireContext(), BringFeatureToggleSettingsActivity::class.java))
			}
			else -> Unit
		}
	}
}
