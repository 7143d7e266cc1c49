/*
 * Performs navigation and UI actions for the home view through the fragment stored in fragment:
 * starting activities with custom animations, progress dialogs, toasts, invitations, the welcome
 * screen, and printing a list. Every method does nothing while fragment is null. Most UI actions
 * also need isFragmentSafe, meaning the fragment is added and resumed. Printing runs in two steps:
 * printList loads HTML into an off-screen WebView held in printWebView, and PrintListWebViewClient
 * hands it to the PrintManager once the page has finished loading. The companion object builds
 * internal deep link intents.
 */
package ch.evtevex.bring.homeview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import javax.inject.Singleton

@Singleton
class BringHomeViewNavigator @Inject constructor(
        val externalTrackersManager: ExternalTrackersManager,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val deeplinkCreator: BringShareTextWithDeeplinkCreator
) {
    /**
     * Must be set by its owner before any method here has an effect. Because the navigator is a
     * singleton, the field holds the fragment until it is replaced or reset to null.
     */
    var fragment: BringHomeViewFragment? = null

    /** Holds the print WebView until its page has loaded, so it is not collected before printing. */
    internal var printWebView: WebView? = null

    /**
     * With a non-null requestCode the result comes back to the fragment's onActivityResult. With
     * null the activity is started without waiting for a result.
     */
    fun startActivityWithAnimation(intent: Intent, enterAnim: Int, exitAnim: Int, requestCode: Int?) {
        fragment?.apply {
            val options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), enterAnim, exitAnim).toBundle()
            if (requestCode != null) {
                startActivityForResult(intent, requestCode, options)
            } else {
                startActivity(intent, options)
            }
        }
    }

    /**
     * Only the first selected store is used. If selectedStores is empty, "SelectedStoreId" is left
     * out, while "SelectedUserStoreUuid" is still added with a null value.
     */
    fun openProviderLandingPage(provider: BringDiscountProvider) {
        fragment?.let { fragment ->
            val context = fragment.requireContext()
            val providerId = provider.providerId
            val bringDiscountStoreUuid = provider.selectedStores.firstOrNull()?.storeDetails?.uuid
            val bringUserDiscountStore = provider.selectedStores.firstOrNull()
            val bringUserDiscountStoreUuid = bringUserDiscountStore?.userStoreUuid
            val intent = Intent(context, BringDiscountProviderLandingActivity::class.java)
            intent.putExtra("SelectedProviderId", providerId)
            if (bringDiscountStoreUuid != null) {
                intent.putExtra("SelectedStoreId", bringDiscountStoreUuid)
            }
            intent.putExtra("SelectedUserStoreUuid", bringUserDiscountStoreUuid)
            startActivityWithAnimation(intent, R.anim.anim_in, R.anim.anim_out, null)
        }
    }

    fun showProgressDialog() {
        // Dialogs are only changed while the fragment is resumed, which avoids touching fragment
        // state when it is paused or detached.
        if (isFragmentSafe()) {
            fragment?.showProgressDialog()
        }
    }

    fun dismissProgressDialog() {
        if (isFragmentSafe()) {
            fragment?.dismissProgressDialog()
        }
    }

    fun showToast(toastDialogType: ToastDialogType) {
        if (isFragmentSafe()) {
            // The toast is shown only when the host activity is a BringBaseActivity; for any other
            // host the call does nothing.
            val activity = fragment?.requireActivity()
            (activity as? BringBaseActivity)?.showToastDialog(toastDialogType)
        }
    }

    fun isFragmentSafe(): Boolean {
        // All three conditions are required: the fragment exists, it is attached to an activity,
        // and its lifecycle is at least RESUMED.
        return fragment != null && fragment!!.isAdded && fragment!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    fun showInvitation(bringInvitation: BringInvitation) {
        if (isFragmentSafe()) {
            fragment?.context?.let {
                OnboardingNavigationActivity.goToEmailInvitationView(it, bringInvitation)
            }
            // Overrides the transition of the activity started just before it, so the invitation
            // screen opens with the same animations as startActivityWithAnimation.
            fragment?.activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun showWelcome() {
        if (isFragmentSafe() && fragment?.context != null) {
            // The extras mark the welcome screen as one the user can dismiss and tell it that a
            // list still has to be created.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/welcome"))
            intent.putExtra("dismissable", true)
            intent.putExtra("NEEDS_TO_CREATE_LIST", true)
            startActivityWithAnimation(intent, R.anim.anim_in, R.anim.anim_out, null)
        }
    }

    /**
     * Renders the list page in a WebView that is built only for printing; the print job starts
     * once the page has loaded. The job name is the list name and the current date-time.
     */
    fun printList(listName: String, htmlDocument: String) {
        // Unlike the dialog methods, this only needs a fragment, not a resumed one. It never shows
        // a progress dialog itself, but the WebView client dismisses one when the page finishes
        // loading.
        val fragment = fragment ?: return
        val context = fragment.requireContext()
        // For example, listName "Home" gives "Home " followed by the current date-time in the
        // locale's medium style.
        val jobName = listName + " " + DateTime.now().toString(DateTimeFormat.mediumDateTime())
        val webView = WebView(context)
        // The WebView is kept in the field so it stays alive until loading finishes; a second
        // printList call replaces the earlier view.
        printWebView = webView
        webView.webViewClient = PrintListWebViewClient(this, context, jobName)
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null)
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView itself load any link in the
     * document.
     */
    internal class PrintListWebViewClient(private val navigator: BringHomeViewNavigator, private val context: Context, private val jobName: String) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            // The reference is cleared first. From here on, the view passed to this callback is
            // what keeps the WebView in use.
            navigator.printWebView = null
            val printManager = context.getSystemService(PrintManager::class.java)
            if (printManager != null) {
                navigator.dismissProgressDialog()
                // The print adapter renders the loaded page, so printing can only begin after
                // onPageFinished; calling it earlier could print an incomplete page.
                val printAdapter = view.createPrintDocumentAdapter(jobName)
                printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
            } else {
                // Without a print service the user sees a generic error, and the WebView is
                // destroyed because it will not be used again.
                navigator.dismissProgressDialog()
                navigator.showToast(ToastDialogType.GENERIC_ERROR)
                view.destroy()
            }
        }
    }

    companion object {
        val BELBELIO_APP_DEEPLINK = "offersapp://" + "deeplink.offersapp.example/"

        /**
         * The path is appended directly after "internal", so it has to start with "/". For
         * example, "/view/welcome" gives the same URI that showWelcome uses.
         */
        fun getIntentForDeeplinkPath(path: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal" + path))
        }
    }
}
