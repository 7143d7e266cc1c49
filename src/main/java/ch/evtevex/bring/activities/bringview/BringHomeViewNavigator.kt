/*
 * Routes navigation requests from the home view to activities, bottom sheets, share sheets, deep
 * links and print jobs, all launched through a fragment that must be registered first. The
 * singleton keeps the registered BringHomeViewFragment in one field; registerFragment sets it and
 * removeFragment clears it. Most methods first check that this fragment is at least RESUMED, so
 * calls made while it is paused or unregistered are dropped without error. gotoConnect builds a
 * stack of not-yet-seen intro screens plus the connect screen, marking each intro as shown in user
 * settings. printList renders HTML in an off-screen WebView and passes it to the system print
 * service once loading finishes.
 */
package ch.evtevex.bring.activities.bringview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringListMembersActivity
import ch.evtevex.bring.activities.BringSendNotificationActivity
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrationActivity
import ch.evtevex.bring.activities.itemdetail.BringItemDetailActivity
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.base.activities.nordaDexWelcomeActivityIntent
import ch.evtevex.bring.base.convertToInternalDeeplink
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.BringConnectNavigationActivity
import ch.evtevex.bring.connect.ui.recommendations.BringConnectAreaSelectionBottomMenu
import ch.evtevex.bring.connect.ui.recommendations.BringConnectRecommendationsBottomMenu
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.preferences.PreferenceKey
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.misc.intenthelpers.startTellYourFriendsShare
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity
import ch.evtevex.bring.settings.ui.lists.BringListSettingsActivity
import ch.evtevex.bring.suggestions.ui.BringPantryActivity
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags
import ch.evtevex.bring.utils.extensions.toViewIntent
import ch.evtevex.bring.wallet.ui.BringWalletNavigationActivity

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Only one instance exists in the injection graph, so the fragment field is shared state:
 * whichever fragment registered last receives every call.
 */
@Singleton
class BringHomeViewNavigator @Inject constructor() {

    /**
     * Null until registerFragment runs and again after removeFragment; while null, every
     * fragment?. call below becomes a no-op.
     */
    private var fragment: BringHomeViewFragment? = null

    /**
     * Holds the WebView created by printList from its creation until its page finishes loading,
     * then is set back to null.
     */
    internal var mWebView: WebView? = null

    fun registerFragment(fragment: BringHomeViewFragment) {
        this.fragment = fragment
    }

    fun removeFragment() {
        this.fragment = null
    }

    /**
     * False when no fragment is registered or its state is below RESUMED. For example, after
     * onPause the state is STARTED, isAtLeast(RESUMED) is false, and the guarded methods do
     * nothing.
     */
    private val isFragmentAtLeastResumed: Boolean
        get() = this.fragment?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false

    fun showProgressDialog() {
        if (isFragmentAtLeastResumed) {
            this.fragment?.showProgressDialog()
        }
    }

    fun dismissProgressDialog() {
        if (isFragmentAtLeastResumed) {
            this.fragment?.dismissProgressDialog()
        }
    }

    fun showOfflineToast() {
        if (isFragmentAtLeastResumed) {
            // Resolves to the imported top-level showOfflineToast because it takes a context
            // argument, while this member takes none.
            showOfflineToast(this.fragment?.context)
        }
    }

    fun showGenericErrorToast() {
        if (isFragmentAtLeastResumed) {
            showGenericErrorToast(this.fragment?.context)
        }
    }

    fun gotoUserSetupActiviy() {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringUserSetupActivity::class.java)
            intent.putExtras(BringUserSetupActivity.createBundle(false, true))
            this.fragment?.startActivity(intent)
        }
    }

    fun showWelcome(forCurrentList: Boolean) {
        if (isFragmentAtLeastResumed) {
            val welcomeIntent = nordaDexWelcomeActivityIntent(true)
            // The target reads the "NEEDS_TO_CREATE_LIST" key, so the key must match there.
            welcomeIntent.putExtra("NEEDS_TO_CREATE_LIST", forCurrentList)
            this.fragment?.startActivity(welcomeIntent)
            // Called right after startActivity so that the custom enter and exit animations apply
            // to this transition.
            this.fragment?.activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun startItemDetailActivity(v: View?, listUuid: String, item: BringItem) {
        if (isFragmentAtLeastResumed) {
            var bundle: Bundle? = null
            val intent = Intent(this.fragment?.context, BringItemDetailActivity::class.java)
            intent.putExtra("bringItem", item)
            intent.putExtra("listUuid", listUuid)
            // A shared-element transition is used only when a row view is given and the API level
            // is 22 or higher; otherwise the detail screen starts without transition options.
            if (v != null && Build.VERSION.SDK_INT >= 22) {
                // A new item without a user icon uses the transition name "bringItemIconSmaller"
                // and any other item uses "bringItemIcon"; the detail screen must use the same
                // name for the icon to animate.
                val pair: Pair<View, String> = if (item.isNewItem && item.userIconItemId.isBlank()) Pair.create(v.findViewById<View>(R.id.ivBringItemIcon), "bringItemIconSmaller") else Pair.create(v.findViewById<View>(R.id.ivBringItemIcon), "bringItemIcon")
                // If the activity is null, bundle stays null and the start below runs without
                // animation options.
                this.fragment?.activity?.let {
                    bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(it, pair).toBundle()
                }
                this.fragment?.startActivity(intent, bundle)
            } else {
                this.fragment?.startActivity(intent)
            }
        }
    }

    fun showRecommendAFriendShareDialog() {
        if (isFragmentAtLeastResumed) {
            this.fragment?.activity?.let {
                startTellYourFriendsShare(it, 32)
            }
        }
    }

    fun showListSettings(userList: BringUserList) {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringListSettingsActivity::class.java)
            intent.putExtra("listUuid", userList.listUuid)
            this.fragment?.startActivity(intent)
        }
    }

    fun showAddFriends(userList: BringUserList) {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringListMembersActivity::class.java)
            intent.putExtra(BringListMembersActivity.LIST_UUID, userList.listUuid)
            this.fragment?.startActivity(intent)
        }
    }

    fun showSendInvitation() {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringInvitationSendActivity::class.java)
            intent.putExtra("navigationModel", BringInvitationSendActivity.NavigationModel.OTHER)
            this.fragment?.startActivity(intent)
            this.fragment?.activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun showInvitationState(bringInvitation: BringInvitation) {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringInvitationStateActivity::class.java)
            intent.putExtra("invitationUuid", bringInvitation.uuid)
            intent.putExtra("fromEmail", bringInvitation.fromEmail)
            intent.putExtra("toEmail", bringInvitation.toEmail)
            intent.putExtra("listUuid", bringInvitation.bringListUuid)
            intent.putExtra("listTheme", bringInvitation.listTheme)
            intent.putExtra("listName", bringInvitation.listName)
            // CLEAR_TASK together with NEW_TASK finishes the current task, so the invitation state
            // screen becomes its only activity. CLEAR_TASK has no effect without NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.fragment?.startActivity(intent)
            this.fragment?.activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun showSendNotifications() {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringSendNotificationActivity::class.java)
            // If this activity already exists in the task, the activities above it are finished
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.fragment?.startActivity(intent)
            this.fragment?.activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun showArticleCatalogMigation(firstEligibleArticleCatalogForMigration: String) {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringArticleCatalogMigrationActivity::class.java)
            intent.putExtra("targetArticleCatalogExtra", firstEligibleArticleCatalogForMigration)
            this.fragment?.startActivity(intent)
        }
    }

    fun showCreateList() {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringCreateListActivity::class.java)
            // showBack is false here and true in showCreateListWithThemes, which also skips
            // addNewAndClearTaskFlags and keeps the current back stack.
            intent.putExtra("showBack", false)
            intent.addNewAndClearTaskFlags()
            this.fragment?.startActivity(intent)
        }
    }

    fun showCreateListWithThemes(themes: List<BringTheme>) {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringCreateListActivity::class.java)
            intent.putExtra("showBack", true)
            intent.putExtra("themes", themes.toTypedArray())
            this.fragment?.startActivity(intent)
        }
    }

    fun showPantryView() {
        if (isFragmentAtLeastResumed) {
            val intent = Intent(this.fragment?.context, BringPantryActivity::class.java)
            this.fragment?.startActivity(intent)
        }
    }

    /**
     * Unlike most methods, this one needs a non-null activity as well as the resumed state,
     * because startActivities is called on the activity.
     */
    fun gotoConnect(userSettings: BringUserSettings, connectPartner: BringConnectPartner, campaign: String) {

        val activity = fragment?.activity
        if (isFragmentAtLeastResumed && activity != null) {

            val intents: MutableList<Intent> = ArrayList<Intent>()

            // Keys are handled in the partner's introConfig order. Each recognised key whose intro
            // is still unseen adds one intent and marks that intro as shown at once, before the
            // user sees it. Unknown keys add nothing. A repeated key adds its intro at most once,
            // because the first pass already marks it.
            for (key in connectPartner.introConfig) {
                when(key) {
                    PreferenceKey.SHOWN_CONNECT_INTRO -> {
                        if (shouldShowConnectIntroAndMark(userSettings)) {
                            intents.add(showConnectIntro(activity))
                        }
                    }
                    PreferenceKey.SHOWN_BRACK_INTRO -> {
                        if (shouldShowBrackIntroAndMark(userSettings)) {
                            intents.add(showBrackIntro(activity))
                        }
                    }
                    PreferenceKey.SHOWN_BRINGMEISTER_INTRO -> {
                        if (shouldShowBringmeisterIntroAndMark(userSettings)) {
                            intents.add(showBringmeisterIntro(activity))
                        }
                    }
                    else -> {
                        Timber.d("")
                    }
                }
            }
            val bringConnectActivityIntent = Intent(activity, BringConnectNavigationActivity::class.java)
            bringConnectActivityIntent.putExtra("bring_campaign", campaign)
            intents.add(bringConnectActivityIntent)
            // the connect screen ends up at the bottom of the stack, the intro screens above it
            intents.reverse()
            activity.startActivities(intents.toTypedArray())
        }
    }


    /**
     * Returns true only when the intro has not been shown yet, and records it as shown in the same
     * call, so a second call returns false.
     */
    private fun shouldShowBrackIntroAndMark(userSettings: BringUserSettings): Boolean {
        val brackIntroShown = !userSettings.hasBrackIntroBeenShown()
        if (brackIntroShown) {
            userSettings.markBrackIntroAsShown()
        }
        return brackIntroShown
    }

    private fun shouldShowConnectIntroAndMark(userSettings: BringUserSettings): Boolean {
        val connectIntroShown = !userSettings.hasConnectIntroBeenShown()
        if (connectIntroShown) {
            userSettings.markConnectIntroAsShown()
        }
        return connectIntroShown
    }
    /**
     * Same pattern as the two checks above, but it reads and writes the bringmeisterIntroShown
     * property directly.
     */
    private fun shouldShowBringmeisterIntroAndMark(userSettings: BringUserSettings): Boolean {
        val bringInstaShown = !userSettings.bringmeisterIntroShown
        if (bringInstaShown) {
            userSettings.bringmeisterIntroShown = true
        }
        return bringInstaShown
    }


    /**
     * Only builds the intent; gotoConnect starts all collected intents together.
     */
    private fun showConnectIntro(activity: Context): Intent {
        return BringIntroActivity.getIntroIntent(activity, BringIntroActivity.IntroMode.INTRO_CONNECT)
    }

    private fun showBrackIntro(activity: Context): Intent {
        return BringIntroActivity.getIntroIntent(activity, BringIntroActivity.IntroMode.INTRO_BRACK)
    }

    private fun showBringmeisterIntro(activity: Context) : Intent {
        return BringIntroActivity.getIntroIntent(activity, BringIntroActivity.IntroMode.INTRO_BRINGMEISTER)
    }

    /**
     * This method and the ones after it skip the resumed check. They only need a registered
     * fragment, and with none they do nothing.
     */
    fun openOffers() {
        val intent = Intent()
        intent.data = Uri.parse("shoplist://deeplink.shoplist.example/internal/view/offers")
        this.fragment?.startActivity(intent)
    }

    fun openBrochure(brochure: BringBrochure, offersApi: BringOffersImplementationDecider.OffersAPI) {
        // The partner id comes before the brochure id in the path; for example, partnerId "p1" and
        // id "42" end the URI in ".../offers/p1/42".
        val intent = toViewIntent("shoplist://deeplink.shoplist.example/internal/view/offers/${offersApi.partnerId}/${brochure.id}")
        this.fragment?.startActivity(intent)
    }

    fun showWallet() {
        val intent = Intent(this.fragment?.context, BringWalletNavigationActivity::class.java)
        this.fragment?.startActivity(intent)
    }

    fun openConnectRecommendationsDetail(itemMapping: ItemProductMapping) {
        // Bottom sheets go on the home fragment's child fragment manager. With no fragment
        // registered the manager is null and nothing is shown.
        val fragmentManager: FragmentManager? = getFragmentManager()
        if (fragmentManager != null) {
            BringConnectRecommendationsBottomMenu.newInstance(itemMapping).show(fragmentManager)
        }
    }

    fun openConnectRecommendationsStore() {
        val fragmentManager: FragmentManager? = getFragmentManager()
        if (fragmentManager != null) {
            BringConnectAreaSelectionBottomMenu.newInstance().show(fragmentManager)
        }
    }

    private fun getFragmentManager(): FragmentManager? {
        return this.fragment?.childFragmentManager
    }

    fun openPromotions(partnerId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // partnerId is inserted into the path as given, without escaping.
        val uri: Uri = Uri.parse("shoplist://deeplink.shoplist.example/internal/view/connect/$partnerId/promotions")
        intent.data = uri
        this.fragment?.startActivity(intent)
    }

    fun openLinkout(linkoutUrl: String) {
        // URLs with the app's own deeplink prefix are turned into an internal deeplink and opened
        // with openUri; every other URL goes through openUrl. The prefix match is exact and
        // case-sensitive.
        if (linkoutUrl.startsWith("shoplist://deeplink.shoplist.example")) {
            BringOpenUrlHelper.openUri(this.fragment?.context, convertToInternalDeeplink(linkoutUrl))
        } else {
            BringOpenUrlHelper.openUrl(this.fragment?.context, linkoutUrl)
        }
    }

    fun shareListAsText(shareText: String) {
        this.fragment?.let {
            // requireActivity throws IllegalStateException if the fragment is registered but not
            // attached to an activity.
            startShareText(it.requireActivity(), 1, shareText);
        };
    }

    fun printList(listName: String, htmlDocument: String) {
        // Captured in a local val so that onPageFinished uses the fragment from call time, even if
        // another fragment registers before loading ends.
        val fragment = this.fragment
        if (fragment != null) {
            // The job name is the list name, one space, and the current date and time in Joda's
            // medium locale format, so each print job gets a distinct timestamped name.
            val jobName = listName + " " + DateTime.now().toString(DateTimeFormat.mediumDateTime())
            val webView = WebView(fragment.requireActivity())
            mWebView = webView
            webView.webViewClient = object : WebViewClient() {

                // Returning false lets this WebView load any navigated URL itself instead of
                // handing it to another app.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // The print job starts only after the HTML has rendered, and only if the
                    // fragment still has an activity; mWebView is cleared either way.
                    fragment.activity?.let { createWebPrintJob(view, it, jobName) }
                    mWebView = null
                }
            }
            // The HTML is loaded with no base URL and no history URL, so relative links inside the
            // document have nothing to resolve against.
            webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null)
        }
    }

    internal fun createWebPrintJob(webView: WebView, activity: Activity, jobName: String) {
        // Printing happens only on API 22 (LOLLIPOP_MR1) or higher; on older versions the call
        // returns without printing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The safe cast yields null if the service is not a PrintManager, and the print call
            // is then skipped.
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as? PrintManager
            // Default PrintAttributes leave paper size and other options to the system print
            // dialog; the document adapter and the job share the same jobName.
            printManager?.print(jobName, webView.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
        }
    }
}
