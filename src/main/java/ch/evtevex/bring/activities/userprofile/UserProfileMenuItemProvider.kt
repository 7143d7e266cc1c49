/*
 * Builds the entries of the user profile menu and runs the action behind each one. Each read of
 * menuItems creates a fresh list, reading string resources and checking bundle availability and
 * developer mode at that moment, while the Bring Connect entry leaves its visibility to a Callable
 * that is evaluated later. Each action calls a private handler that usually logs a "BringMenu"
 * analytics event and then starts an activity, opens a share, mail or rating flow, or shows a dark
 * list dialog. The feedback dialog can lead into a second question dialog, and three entries open
 * the same settings screen, choosing the page through an intent extra.
 */
package ch.evtevex.bring.activities.userprofile

import android.app.Activity
import android.content.Intent

import ch.evtevex.bring.activities.BringTutorialActivity
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.settings.BringSettingsActivity
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.bundles.settings.BringBundleKioskActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.settings.BringConnectSettingsActivity
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.utils.BringDeveloperModeManager
import ch.evtevex.bring.settings.intenthelpers.rateApp
import ch.evtevex.bring.settings.intenthelpers.startDefaultShareIntent
import ch.evtevex.bring.settings.intenthelpers.sendFeedbackEmail
import ch.evtevex.bring.settings.statistics.BringStatisiticsActivity
import ch.evtevex.bring.ui.BringEmojiCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem

import io.reactivex.functions.Action

import java.util.concurrent.Callable

/**
 * The activity supplies every string and starts every screen and dialog, so the menu items and
 * their actions are tied to this activity, while the kiosk and statistics flags are fixed for the
 * life of the instance.
 */
class UserProfileMenuItemProvider(private val activity: Activity,
                                  private val bringDeveloperModeManager: BringDeveloperModeManager,
                                  private val userSettings: BringUserSettings,
                                  private val connectManager: BringConnectManager,
                                  private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                  private val bundleManager: BringBundleManager,
                                  private val bundlesKioskEnabled: Boolean,
                                  private val statisticsEnabled: Boolean) {

    /**
     * Computed again on every access, in this order: the year review entry when statisticsEnabled,
     * then the seven fixed entries, then the bundles kiosk entry and then the developer entry when
     * their conditions hold. With every condition true the list has ten entries, and with none
     * true it has seven.
     */
    internal val menuItems: List<BringUserProfileMenuItem>
        get() {
            // Declared as var because each conditional step below replaces it with a new list
            // built with + instead of changing it in place. The Connect entry is always included
            // here, and its Callable decides visibility only when it is called.
            var list = listOf(
                    BringUserProfileMenuItem(
                            title = activity.getString(R.string.FAN_RECOMMEND),
                            icon = R.drawable.share,
                            action = Action { onSendFriendPressed() }),
                    BringUserProfileMenuItem(
                            title = activity.getString(R.string.PROFILE_VIEW_BRING_CONNECT),
                            icon = R.drawable.ic_bring_top_menu_connect,
                            action = Action { onBringConnectPressed() },
                            infoLabel = activity.getString(R.string.PROFILE_VIEW_BRING_CONNECT_BETA),
                            infoIcon = R.drawable.bring_connect_product_badge_red,
                            isVisible = Callable { connectManager.isConnectEnabled }),
                    BringUserProfileMenuItem(
                            title = activity.getString(R.string.PROFILE_VIEW_BRING_FOR_WEB),
                            icon = R.drawable.comments,
                            action = Action { onBringWebPressed() }),
                    BringUserProfileMenuItem(
                            title = activity.getString(R.string.SEND_FEEDBACK),
                            action = Action { onFeedbackPressed() }),
                    BringUserProfileMenuItem(
                            title = activity.getString(ch.evtevex.bring.ui.R.string.SETTINGS),
                            action = Action { onSettingsPressed() }),
                    BringUserProfileMenuItem(
                            title = activity.getString(R.string.HELP),
                            action = Action { onHelpPressed() }),
                    BringUserProfileMenuItem(
                            title = activity.getString(R.string.FAN_CORNER),
                            action = Action { onAboutPressed() })
            )
            // Bundle availability is asked again on each read of menuItems, so the kiosk entry can
            // appear or vanish between reads while the kiosk flag stays fixed.
            if (bundleManager.hasBundlesAvailable() && bundlesKioskEnabled) {
                list = list + BringUserProfileMenuItem(
                        title = activity.getString(ch.evtevex.bring.slices.R.string.BUNDLES_KIOSK_TITLE),
                        action = Action { onBundlesKioskPressed() })
            }
            // The developer entry's action is written inline, sends no analytics event and opens
            // the dev activity through Henson.
            if (bringDeveloperModeManager.isDevelopmentModeEnabled) {
                list = list + BringUserProfileMenuItem(
                        title = activity.getString(R.string.DEVELOPER_CORNER),
                        action = Action { activity.startActivity(Henson.with(activity).gotoBringDevActivity().build()) })
            }
            // A one-element list is put in front of the existing list, so this entry ends up first
            // even after the kiosk and developer entries have been appended.
            if (statisticsEnabled) {
                // the year review entry goes first
                list = listOf(BringUserProfileMenuItem(
                        title = BringEmojiCompat.emojify("${activity.getString(ch.evtevex.bring.settings.R.string.YEAR_REVIEW_TITLE)} \uD83C\uDF89"),
                        icon = R.drawable.graph,
                        action = Action { onBringStatisticsPressed() })
                ) + list
            }
            return list
        }

    /**
     * Like the statistics, kiosk and developer actions, this one logs no analytics event.
     */
    private fun onBringConnectPressed() {
        activity.startActivity(Intent(activity, BringConnectSettingsActivity::class.java))
    }

    private fun onBringWebPressed() {
        googleAnalyticsTracker.trackEvent("BringMenu", "BringWeb")
        // The Henson builder passes launchedFromBringMenu set to true along with the launch.
        activity.startActivity(Henson.with(activity)
                .gotoBringWebActivatorActivity()
                .launchedFromBringMenu(true)
                .build())
    }

    private fun onSendFriendPressed() {
        googleAnalyticsTracker.trackEvent("BringMenu", "SendFriend")
        activity.startDefaultShareIntent(32)
    }

    private fun onBringStatisticsPressed() {
        activity.startActivity(Intent(activity, BringStatisiticsActivity::class.java))
    }

    /**
     * The adapter callback dispatches on the tapped row index, so the when branches must stay in
     * the same order as the add calls below: 0 is BUG_CASE and sends the feedback mail, 1 is
     * QUESTION and opens the second dialog, and 2 is REVIEW and opens the rating flow.
     */
    private fun onFeedbackPressed() {
        googleAnalyticsTracker.trackEvent("BringMenu", "SendFeedback")

        val adapter = MaterialSimpleListAdapter(MaterialSimpleListAdapter.Callback { dialog, index, item ->
            when (index) {
                0 -> {
                    googleAnalyticsTracker.trackEvent("BringMenu", "Support")
                    sendEmail()
                }
                1 -> {
                    googleAnalyticsTracker.trackEvent("BringMenu", "Question")
                    questionPressed()
                }
                2 -> {
                    googleAnalyticsTracker.trackEvent("BringMenu", "Review")
                    openPlayStore()
                }
            }

            // Runs after whichever branch ran, including an index with no branch, so for index 1
            // the question dialog is already showing when this one closes.
            dialog.dismiss()
        })
        // The order of these three add calls sets the indices 0, 1 and 2 that the callback above
        // relies on.
        adapter.add(MaterialSimpleListItem.Builder(activity).content(R.string.BUG_CASE).build())
        adapter.add(MaterialSimpleListItem.Builder(activity).content(R.string.QUESTION).build())
        adapter.add(MaterialSimpleListItem.Builder(activity).content(R.string.REVIEW).build())

        MaterialDialog.Builder(activity)
                .title(R.string.HOW_CAN_WE_HELP)
                .theme(Theme.DARK)
                .positiveColorRes(ch.evtevex.bring.offers.R.color.bring_green)
                .negativeColorRes(ch.evtevex.bring.offers.R.color.bring_red)
                .neutralColorRes(ch.evtevex.bring.offers.R.color.bring_white)
                .backgroundColorRes(ch.evtevex.bring.offers.R.color.bring_black)
                .adapter(adapter, null)
                .show()
    }

    /**
     * Shared by the support row and the question dialog's email row, so both send the same mail
     * built with the user settings.
     */
    private fun sendEmail() {
        activity.sendFeedbackEmail(userSettings)
    }

    /**
     * Second-level dialog, reached from index 1 of the feedback dialog. It follows the same
     * index-to-row rule: 0 is HOW_TO and logs HowTo before opening the tutorial, and 1 is
     * SEND_EMAIL and sends the same feedback mail as the support row.
     */
    private fun questionPressed() {

        val adapter = MaterialSimpleListAdapter(MaterialSimpleListAdapter.Callback { dialog, index, item ->
            when (index) {
                0 -> {
                    googleAnalyticsTracker.trackEvent("BringMenu", "HowTo")
                    activity.startActivity(Intent(activity, BringTutorialActivity::class.java))
                }
                1 -> {
                    googleAnalyticsTracker.trackEvent("BringMenu", "Email")
                    sendEmail()
                }
            }

            dialog.dismiss()
        })
        adapter.add(MaterialSimpleListItem.Builder(activity).content(R.string.HOW_TO).build())
        adapter.add(MaterialSimpleListItem.Builder(activity).content(R.string.SEND_EMAIL).build())

        MaterialDialog.Builder(activity)
                .title(R.string.ASK_A_QUESTION)
                .theme(Theme.DARK)
                .positiveColorRes(ch.evtevex.bring.offers.R.color.bring_green)
                .negativeColorRes(ch.evtevex.bring.offers.R.color.bring_red)
                .neutralColorRes(ch.evtevex.bring.offers.R.color.bring_white)
                .backgroundColorRes(ch.evtevex.bring.offers.R.color.bring_black)
                .adapter(adapter, null)
                .show()
    }

    /**
     * Only delegates to the rateApp extension on the activity.
     */
    private fun openPlayStore() {
        activity.rateApp()
    }

    /**
     * Settings, Help and the fan corner all open BringSettingsActivity and differ only in the page
     * they pass, which is 1, 2 and 0 respectively.
     */
    private fun onSettingsPressed() {
        googleAnalyticsTracker.trackEvent("BringMenu", "Settings")
        startSettingsActivity(1)
    }

    private fun onHelpPressed() {
        googleAnalyticsTracker.trackEvent("BringMenu", "Help")
        startSettingsActivity(2)
    }

    private fun onAboutPressed() {
        googleAnalyticsTracker.trackEvent("BringMenu", "BringFanEcke")
        startSettingsActivity(0)
    }

    /**
     * The page travels under the "SettingsPage" extra. overridePendingTransition has to come right
     * after startActivity so the custom enter and exit animations apply to this launch.
     */
    private fun startSettingsActivity(page: Int) {
        val intent = Intent(activity, BringSettingsActivity::class.java)
        intent.putExtra("SettingsPage", page)
        activity.startActivity(intent)
        activity.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                ch.evtevex.bring.base.R.anim.anim_out)
    }

    /**
     * Reachable only through the kiosk entry, which exists only if bundles were available and the
     * kiosk flag was on when the list was read.
     */
    private fun onBundlesKioskPressed() {
        activity.startActivity(Intent(activity, BringBundleKioskActivity::class.java))
    }
}
