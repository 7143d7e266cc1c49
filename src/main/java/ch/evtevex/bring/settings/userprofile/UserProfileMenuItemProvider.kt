/*
 * Assembles the profile screen's menu and ties each entry to a handler that records tracking
 * events and opens the matching screen. Reading menuItems builds the list again each time. Entries
 * whose feature flag is off come back as null from buildMenuItemOrNull, and listOfNotNull removes
 * them, so the order stays fixed and flags can only drop rows. Settings, help and about all open
 * the same settings activity and differ only in the page number they pass.
 */
package ch.evtevex.bring.settings.userprofile

import android.app.Activity
import android.content.Intent

import ch.evtevex.bring.base.activities.nordaDexWebActivatorIntent
import ch.evtevex.bring.bundles.common.BringBundleManager
import ch.evtevex.bring.bundles.settings.BringBundleKioskActivity
import ch.evtevex.bring.connect.ui.settings.BringConnectSettingsActivity
import ch.evtevex.bring.misc.intenthelpers.startTellYourFriendsShare
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.settings.statistics.BringStatisticsActivity
import ch.evtevex.bring.settings.ui.BringSettingsActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringDevActivity
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.ProfileEvent
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.BringEmojiCompat

import io.reactivex.functions.Action

internal class UserProfileMenuItemProvider(private val activity: Activity,
                                           private val userBehaviourTracker: BringUserBehaviourTracker,
                                           private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                           bundleManager: BringBundleManager,
                                           private val connectEnabled: Boolean,
                                           private val bundlesKioskEnabled: Boolean,
                                           private val statisticsEnabled: Boolean,
                                           private val isDevelopmentModeEnabled: Boolean) {

	/**
	 * Each read fetches the strings from resources again and creates new Action instances. With
	 * all four flags off the list holds five items (recommend, web, settings, help, about), and
	 * with all of them on it holds nine. The year review title has an emoji escape added before
	 * emojify is applied.
	 */
	internal val menuItems: List<BringUserProfileMenuItem>
		get() = listOfNotNull(
				buildMenuItemOrNull(statisticsEnabled, BringUserProfileMenuItem(
						BringEmojiCompat.emojify(activity.getString(R.string.YEAR_REVIEW_TITLE) + " \uD83C\uDF89"),
						R.drawable.ic_bring_menu_year_review, Action { onBringStatisticsPressed() })
				),
				BringUserProfileMenuItem(activity.getString(R.string.FAN_RECOMMEND), R.drawable.ic_bring_recommend_friend, Action { onSendFriendPressed() }),
				buildMenuItemOrNull(connectEnabled, BringUserProfileMenuItem(activity.getString(R.string.PROFILE_VIEW_BRING_CONNECT), R.drawable.ic_bring_top_menu_connect, Action { onBringConnectPressed() }, activity.getString(R.string.TEMPLATE_STREAM_MENU_ITEM_BADGE), R.drawable.bring_connect_product_badge_red)),
				BringUserProfileMenuItem(activity.getString(R.string.PROFILE_VIEW_BRING_FOR_WEB), R.drawable.ic_bring_web, Action { onBringWebPressed() }),
				BringUserProfileMenuItem(activity.getString(R.string.SETTINGS), Action { onSettingsPressed() }),
				BringUserProfileMenuItem(activity.getString(R.string.HELP), Action { onHelpPressed() }),
				BringUserProfileMenuItem(activity.getString(R.string.FAN_CORNER), Action { onAboutPressed() }),
				buildMenuItemOrNull(bundlesKioskEnabled, BringUserProfileMenuItem(activity.getString(R.string.BUNDLES_KIOSK_TITLE), Action { onBundlesKioskPressed() })),
				buildMenuItemOrNull(isDevelopmentModeEnabled, BringUserProfileMenuItem(activity.getString(R.string.DEVELOPER_CORNER), Action { activity.startActivity(Intent(activity, BringDevActivity::class.java)) }))
		)

	private fun onBringConnectPressed() {
		// Every handler except the kiosk one records the behaviour event before it navigates. Web,
		// recommend, settings, help and about also log an analytics event in the BringMenu
		// category.
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.BringConnect)
		activity.startActivity(Intent(activity, BringConnectSettingsActivity::class.java))
	}

	private fun onBringWebPressed() {
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.BringWeb)
		googleAnalyticsTracker.trackEvent("BringMenu", "BringWeb")
		// The boolean extra lets the started activity know it was opened from this menu.
		activity.startActivity(nordaDexWebActivatorIntent().apply {
			putExtra("launchedFromBringMenu", true)
		})
	}

	/**
	 * Like the other handlers, this one tracks first and then hands the activity to the shared
	 * share helper.
	 */
	private fun onSendFriendPressed() {
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.RecommendFriend)
		googleAnalyticsTracker.trackEvent("BringMenu", "SendFriend")
		startTellYourFriendsShare(activity, 32)
	}

	private fun onBringStatisticsPressed() {
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.YearInReview)
		activity.startActivity(Intent(activity, BringStatisticsActivity::class.java))
	}

	/**
	 * Opens settings page 1. Help uses page 2 and about uses page 0, all through
	 * startSettingsActivity.
	 */
	private fun onSettingsPressed() {
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.Settings)
		googleAnalyticsTracker.trackEvent("BringMenu", "Settings")
		startSettingsActivity(1)
	}

	private fun onHelpPressed() {
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.HelpTipps)
		googleAnalyticsTracker.trackEvent("BringMenu", "Help")
		startSettingsActivity(2)
	}

	private fun onAboutPressed() {
		userBehaviourTracker.trackBehaviourEvent(ProfileEvent.AboutBring)
		googleAnalyticsTracker.trackEvent("BringMenu", "BringFanEcke")
		startSettingsActivity(0)
	}

	/**
	 * Puts the requested page under the SettingsPage extra, starts BringSettingsActivity and then
	 * applies the custom enter and exit animations.
	 */
	private fun startSettingsActivity(page: Int) {
		Intent(activity, BringSettingsActivity::class.java).apply {
			putExtra("SettingsPage", page)
			activity.startActivity(this)
		}
		// overridePendingTransition only affects a transition that has just been requested, so it
		// has to run after startActivity and not before it.
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	/**
	 * Unlike the other entries, this handler records no tracking event before it opens the kiosk.
	 */
	private fun onBundlesKioskPressed() {
		activity.startActivity(Intent(activity, BringBundleKioskActivity::class.java))
	}

	/**
	 * Returns menuItem when condition is true and null otherwise, so listOfNotNull drops the row.
	 * The item, with its getString calls, is built even when it is thrown away.
	 */
	private fun buildMenuItemOrNull(condition: Boolean, menuItem: BringUserProfileMenuItem): BringUserProfileMenuItem? {
		return if (!condition) null else menuItem
	}
}
