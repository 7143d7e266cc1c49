/*
 * Turns an incoming deep link into a brochure view, or falls back to the offers home screen.
 * onCreate reads the partner, brochure and page values from the intent extras, shows a progress
 * dialog, then checks that the partner matches the offers API the decider currently selects. It
 * fetches the location, then the brochure, and passes the brochure as the parcelable extra
 * "brochure" to BringBrochureWebviewActivity. Any missing value, mismatch, empty result or error
 * leads to openOffersFragment instead, and every path dismisses the dialog and finishes this
 * activity.
 */
package ch.evtevex.bring.offers.ui.viewer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.ui.offersfront.BringOffersNavigator
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

import timber.log.Timber

class BringBrochureDeeplinkActivity : BringBaseActivity() {

    object DeeplinkIntents {

        @BringDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // The task stack is built by the shared helper with this activity as its target, for
            // links entering from outside the app.
            return buildTaskStackForDeeplink(context, BringBrochureDeeplinkActivity::class.java)
        }

        @BringInternalDeeplink
        @JvmStatic
        fun intentForInternalDeepLinkMethod(context: Context): Intent {
            // This intent carries no data URI, so onCreate reads no extras and goes straight to
            // the offers home fallback.
            return Intent(context, BringBrochureDeeplinkActivity::class.java)
        }
    }

    override val screenTrackingName: String? = null

    @Inject lateinit var offersManager: BringOffersManager
    @Inject lateinit var offersImplementationDecider: BringOffersImplementationDecider
    @Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
    @Inject lateinit var offersTracking: BringOffersTrackingManager


    /**
     * Only used in the error log message; it is parsed but does not affect which page is shown.
     */
    var page: Int? = null
    var partnerId: String? = null
    var brochureId: String? = null
    /**
     * Assigned only when the intent has a data URI.
     */
    lateinit var bringSource: String
    lateinit var offersNavigator: BringOffersNavigator

    /**
     * The Disposable returned by subscribe below is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read only when a data URI is present; otherwise partnerId and brochureId stay
        // null and the fallback runs.
        if (intent.data != null) {
            partnerId = intent.extras?.getString("offersPartnerId")
            brochureId = intent.extras?.getString("brochureId")
            // Page arrives as text: "3" becomes 3, while "abc" or a missing value becomes null.
            page = intent.extras?.getString("page")?.toIntOrNull()
            bringSource = intent.extras?.getString("bring_source") ?: ""

            if (bringSource == "GoogleSearch") {
                firebaseAnalyticsTracker.trackGAEvent("Offers", "Shown-GoogleSearch", null)
            }
        }

        offersNavigator = BringOffersNavigator(this)

        // Shown before branching; each exit path below dismisses it before finishing.
        showProgressDialog()

        if (brochureId.isNullOrBlank() || partnerId.isNullOrBlank()) {
            // Open the offers homescreen if the minimum required parameters are not present
            openOffersFragment()
        } else {
            // Partner ids are matched case-insensitively against each OffersAPI entry, so "ABC"
            // matches an entry whose partnerId is "abc"; no match gives null.
            val offersApi = BringOffersImplementationDecider.OffersAPI.values().firstOrNull { it.partnerId.equals(partnerId, ignoreCase = true) }

            // A brochure is opened only for the partner the decider currently uses; links for any
            // other partner fall back.
            if (offersApi != null && offersImplementationDecider.offersApi == offersApi) {
                // A non-numeric id such as "12a" yields null, so onCreate returns early through
                // the fallback.
                val brochureIdAsLong = brochureId!!.toLongOrNull() ?: return openOffersFragment()
                val localOffersStore = offersManager.bringLocalOffersStore

                localOffersStore
                        .fetchCurrentOrCachedLocation()
                        .flatMap {
                            // Without a location no brochure request is made; the empty result
                            // becomes an error in the next step.
                            if (it.isPresent) {
                                localOffersStore.offersPartnerService.getBrochure(brochureIdAsLong, it)
                            } else {
                                Single.just(Optional.empty<BringBrochure>())
                            }
                        }
                        .flatMap { brochure ->
                            if (brochure.isPresent) {
                                Single.just(brochure.get())
                            } else {
                                // The error reaches the subscribe error handler, which opens the
                                // offers home screen.
                                Single.error(NoSuchElementException("no brochure found"))
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { brochure ->
                            dismissProgressDialog()
                            startActivity(Intent(this, BringBrochureWebviewActivity::class.java)
                                    .putExtra("brochure", brochure))
                            finish()
                        }
                        .subscribe({ }, {
                            Timber.e(it, "Failed to open offers webview for Bonial id page:%s", page)

                            // If we have failed to open the brochure, just open the main offers fragment
                            openOffersFragment()
                        })
            } else {
                openOffersFragment()
            }
        }
    }

    /**
     * Starts an implicit intent for the fixed offers deep link URI, then dismisses the dialog and
     * finishes, so this activity does not remain in the back stack.
     */
    fun openOffersFragment() {
        val intent = Intent()
        intent.data = Uri.parse("listapp://deeplink.shopping.example/view/offers")
        startActivity(intent)
        dismissProgressDialog()
        finish()
    }
}
