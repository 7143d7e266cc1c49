/*
 * Launches the screens, dialogs and toasts reached from the main list view, always through the
 * wrapped BringMainViewActivity. Most actions first check isActivityAtLeastResumed and do nothing
 * when the activity is not resumed, while openOffers, openBrochure and showWallet start their
 * activities without that check. Screens are opened with plain Intents carrying string extras or
 * with Henson-built Intents, and some add custom enter and exit animations or task-clearing flags.
 * gotoConnect uses the intro helpers, which read and set first-run flags in BringUserSettings, to
 * build a single stack of activities.
 */
package ch.evtevex.bring.activities.bringview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle

import ch.evtevex.bring.activities.BringListMembersActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.BringSendNotificationActivity
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrationActivity
import ch.evtevex.bring.activities.invitations.BringInvitationSendActivity
import ch.evtevex.bring.activities.invitations.BringInvitationStateActivity
import ch.evtevex.bring.activities.login.BringRegistrationActivity
import ch.evtevex.bring.activities.settings.lists.BringListSettingsActivity
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringInvitation
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringTheme
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.ui.viewer.BringBrochureDeeplinkActivity
import ch.evtevex.bring.settings.intenthelpers.startDefaultShareIntent
import ch.evtevex.bring.suggestions.ui.BringPantryActivity
import ch.evtevex.bring.wallet.ui.BringWalletNavigationActivity

import com.google.common.collect.Lists

/**
 * Keeps no state except the activity, so each guarded call reads the activity's lifecycle at the
 * moment it runs.
 */
class BringViewNavigator(private val mainViewActivity: BringMainViewActivity) {

    /**
     * isAtLeast(RESUMED) is true only in the RESUMED state, because that is the highest lifecycle
     * state. After onPause it is false, and every guarded method below does nothing.
     */
    val isActivityAtLeastResumed: Boolean
        get() = mainViewActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun showProgressDialog() {
        if (isActivityAtLeastResumed) {
            mainViewActivity.showProgressDialog()
        }
    }

    /**
     * Dismissal is guarded as well, so a dismiss that arrives after the activity has paused is
     * skipped and the dialog is not touched.
     */
    fun dismissProgressDialog() {
        if (isActivityAtLeastResumed) {
            mainViewActivity.dismissProgressDialog()
        }
    }

    /**
     * Both toast helpers get the application context, not the activity itself.
     */
    fun showOfflineToast() {
        if (isActivityAtLeastResumed) {
            showOfflineToast(mainViewActivity.applicationContext)
        }
    }

    fun showGenericErrorToast() {
        if (isActivityAtLeastResumed) {
            showGenericErrorToast(mainViewActivity.applicationContext)
        }
    }

    /**
     * Opens user setup in modal mode with initialSetup(false), using the Henson builder.
     */
    fun gotoUserSetupActiviy() {
        if (isActivityAtLeastResumed) {
            val userSetup = Henson.with(mainViewActivity)
                .gotoBringUserSetupActivity()
                .initialSetup(false)
                .modalMode(true)
                .build()
            mainViewActivity.startActivity(userSetup)
        }
    }

    fun showRegistration(forCurrentList: Boolean) {
        if (isActivityAtLeastResumed) {
            val intent = Intent(mainViewActivity, BringRegistrationActivity::class.java)
            // forCurrentList is passed under SEND_INVITES_AFTER_REGISTRATION for the registration
            // screen to read.
            intent.putExtra("SEND_INVITES_AFTER_REGISTRATION", forCurrentList)
            mainViewActivity.startActivity(intent)
            // overridePendingTransition affects the transition that was just started, so it must
            // come right after startActivity.
            mainViewActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    /**
     * When a row view is given on API 22 or later, the item icon animates into the detail screen
     * as a shared element. Otherwise the detail screen starts with no transition.
     */
    fun startItemDetailActivity(view: View?, listUuid: String, item: BringItem) {
        if (isActivityAtLeastResumed) {
            val itemDetailIntent =
                Henson.with(mainViewActivity).gotoBringItemDetailActivity().bringItemKey(item.key).listUUID(listUuid)
                    .build()

            var pair: Pair<View, String>
            if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val bringItemIconTransitionName: String
                // The icon is looked up inside the tapped row view, not in the activity's own
                // layout.
                val bringItemIcon = view.findViewById<View>(ch.evtevex.bring.R.id.ivBringItemIcon)
                // User items without their own icon id use the smaller-icon transition name, and
                // all other items use bringItemIcon. The name must match the element in the detail
                // screen for the shared animation to line up.
                if (item.isUserItem && !item.hasUserIconItemId()) {
                    bringItemIconTransitionName = "bringItemIconSmaller"
                } else {
                    bringItemIconTransitionName = "bringItemIcon"
                }
                pair = Pair.create(bringItemIcon, bringItemIconTransitionName)

                val compat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(mainViewActivity, pair)
                mainViewActivity.startActivity(itemDetailIntent, compat.toBundle())
            } else {
                mainViewActivity.startActivity(itemDetailIntent)
            }
        }
    }

    fun showRecommendAFriendShareDialog() {
        if (isActivityAtLeastResumed) {
            startDefaultShareIntent(mainViewActivity, 32)
        }
    }

    fun showListSettings(userList: BringUserList) {
        if (isActivityAtLeastResumed) {
            val intent = Intent(mainViewActivity, BringListSettingsActivity::class.java)
            intent.putExtra("listUuid", userList.listUuid)
            mainViewActivity.startActivity(intent)
        }
    }

    fun showAddFriends(userList: BringUserList) {
        if (isActivityAtLeastResumed) {
            val intent = Intent(mainViewActivity, BringListMembersActivity::class.java)
            // This extra key comes from a constant on the target activity, while list settings
            // uses a literal key.
            intent.putExtra(BringListMembersActivity.LIST_UUID, userList.listUuid)
            mainViewActivity.startActivity(intent)
        }
    }

    /**
     * Show a view to send an invitation
     */
    fun showSendInvitation() {
        if (isActivityAtLeastResumed) {
            val intent = Intent(mainViewActivity, BringInvitationSendActivity::class.java)
            // Tags this launch as NavigationModel.OTHER for the invitation screen.
            intent.putExtra(
                "navigationModel",
                BringInvitationSendActivity.NavigationModel.OTHER
            )
            mainViewActivity.startActivity(intent)
            mainViewActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    /**
     * Show the state of an invitation
     * @param bringInvitation
     */
    fun showInvitationState(bringInvitation: BringInvitation) {
        if (isActivityAtLeastResumed) {
            // Each invitation field is sent as its own extra, not as the invitation object.
            val intent = Intent(mainViewActivity, BringInvitationStateActivity::class.java)
            intent.putExtra("invitationUuid", bringInvitation.uuid)
            intent.putExtra("fromEmail", bringInvitation.fromEmail)
            intent.putExtra("toEmail", bringInvitation.toEmail)
            intent.putExtra("listUuid", bringInvitation.bringListUuid)
            intent.putExtra("listTheme", bringInvitation.listTheme)
            intent.putExtra("listName", bringInvitation.listName)
            // CLEAR_TASK together with NEW_TASK empties the current task, so the main view is
            // removed and pressing back cannot return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mainViewActivity.startActivity(intent)
            mainViewActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    /**
     * Show a view to send notifications
     */
    fun showSendNotifications() {
        if (isActivityAtLeastResumed) {
            val intent = Intent(mainViewActivity, BringSendNotificationActivity::class.java)
            // With CLEAR_TOP, if the notification screen is already in the task, the activities
            // above it are finished and that existing screen is brought forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainViewActivity.startActivity(intent)
            mainViewActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun showArticleCatalogMigation(firstEligibleArticleCatalogForMigration: String) {
        if (isActivityAtLeastResumed) {
            val intent =
                Intent(mainViewActivity, BringArticleCatalogMigrationActivity::class.java)
            // The catalog id is passed under the migration activity's own extra key.
            intent.putExtra(
                BringArticleCatalogMigrationActivity.targetArticleCatalogExtra,
                firstEligibleArticleCatalogForMigration
            )
            mainViewActivity.startActivity(intent)
        }
    }

    /**
     * Starts list creation with showBack(false) in a fresh task, so pressing back cannot return to
     * the main view.
     */
    fun showCreateList() {
        if (isActivityAtLeastResumed) {
            val intent = Henson.with(mainViewActivity).gotoBringCreateListActivity()
                .showBack(false)
                .build()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mainViewActivity.startActivity(intent)
        }
    }

    /**
     * Unlike showCreateList, this keeps the main view on the stack and shows a back button. The
     * themes are copied into a new ArrayList before they go to the builder.
     */
    fun showCreateListWithThemes(themes: List<BringTheme>) {
        if (isActivityAtLeastResumed) {
            val intent = Henson.with(mainViewActivity).gotoBringCreateListActivity()
                .showBack(true)
                .themes(Lists.newArrayList(themes))
                .build()
            mainViewActivity.startActivity(intent)
        }
    }

    fun showPantryView() {
        if (isActivityAtLeastResumed) {
            val intent = Intent(mainViewActivity, BringPantryActivity::class.java)
            mainViewActivity.startActivity(intent)
        }
    }

    /**
     * Builds one activity stack: each intro that has not been shown yet, followed by the mapping
     * screen.
     */
    fun gotoConnect(userSettings: BringUserSettings) {
        if (isActivityAtLeastResumed) {
            val activities: MutableList<Intent> = arrayListOf()
            // Each intro flag is set here while the stack is built, before any intro is displayed.
            // Nothing is marked when the activity is not resumed.
            if (shouldShowConnectIntroAndMark(userSettings)) {
                activities.add(showConnectIntro(mainViewActivity))
            }
            if (shouldShowBrackIntroAndMark(userSettings)) {
                activities.add(showBrackIntro(mainViewActivity))
            }
            activities.add(Intent(mainViewActivity, BringConnectMappingActivity::class.java))
            // startActivities puts the last Intent on top, so reversing the list brings the intros
            // to the front. With both intros pending, [connect, brack, mapping] becomes [mapping,
            // brack, connect]. The connect intro shows first, then brack, then mapping.
            activities.reverse()
            mainViewActivity.startActivities(activities.toTypedArray())
        }
    }

    /**
     * Returns true only when the flag is unset, and sets the flag in the same call. A later call
     * then returns false for as long as the setting keeps the mark.
     */
    fun shouldShowBrackIntroAndMark(userSettings: BringUserSettings): Boolean {
        val shouldShow = !userSettings.hasBrackIntroBeenShown()
        if (shouldShow) {
            userSettings.markBrackIntroAsShown()
        }
        return shouldShow
    }

    /**
     * Uses the same read-then-mark pattern as shouldShowBrackIntroAndMark, applied to the connect
     * intro flag.
     */
    fun shouldShowConnectIntroAndMark(userSettings: BringUserSettings): Boolean {
        val shouldShow = !userSettings.hasConnectIntroBeenShown()
        if (shouldShow) {
            userSettings.markConnectIntroAsShown()
        }
        return shouldShow
    }

    /**
     * Only builds the intro Intent. The caller decides whether and when it is started.
     */
    fun showConnectIntro(activity: Context): Intent {
        return BringIntroActivity.getIntroIntent(
            activity,
            BringIntroActivity.IntroMode.INTRO_CONNECT
        )
    }

    fun showBrackIntro(activity: Context): Intent {
        return BringIntroActivity.getIntroIntent(
            activity,
            BringIntroActivity.IntroMode.INTRO_BRACK
        )
    }

    /**
     * An implicit Intent that carries only a data URI, so the system picks the activity that
     * handles this deeplink. There is no lifecycle check here.
     */
    fun openOffers() {
        val intent = Intent()
        intent.data = Uri.parse("bring://deeplink.app.example/view/offers")
        mainViewActivity.startActivity(intent)
    }

    fun openBrochure(brochure: BringBrochure, offersApi: BringOffersImplementationDecider.OffersAPI) {
        val intent = Intent(mainViewActivity, BringBrochureDeeplinkActivity::class.java)
        // Appends the partner id and the brochure id as path segments; for example, partner p1 and
        // brochure 42 give a path ending in offers/p1/42. The Intent still targets
        // BringBrochureDeeplinkActivity explicitly.
        intent.data = Uri.parse(
            "bring://deeplink.app.example/view/offers/" +
                    offersApi.partnerId + "/" + brochure.id
        )
        mainViewActivity.startActivity(intent)
    }

    /**
     * Starts the wallet without checking the lifecycle.
     */
    fun showWallet() {
        val intent = Intent(mainViewActivity, BringWalletNavigationActivity::class.java)
        mainViewActivity.startActivity(intent)
    }

}
