/*
 * Turns a brochure deeplink into the brochure viewer, then closes this activity. onCreate reads
 * the partner, brochure, page and source values from the intent extras and shows a progress
 * dialog. onStart either loads the brochure at once, when the offers manager's sync status is
 * Success, or first syncs the offers configuration off the main thread and then loads.
 * loadBrochure fetches the brochure and navigates to the viewer, or calls handleBrochureOpenError;
 * both branches end in finish(), so the activity lasts only for one lookup.
 */
package ch.evtevex.bring.bringoffers.ui.viewer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.bringoffers.BringOffersNavigator
import ch.evtevex.bring.bringoffers.navigation.DeeplinkActivityToBrochureViewerNavigationAction
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.offers.manager.OffersManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class BringBrochureDeeplinkActivity : BringBaseActivity() {

    /**
     * Builds the two entry points: the external deeplink gets a full task stack, while the
     * internal one is a plain explicit Intent.
     */
    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringBrochureDeeplinkActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun intentForInternalDeepLinkMethod(context: Context): Intent =
            Intent(context, BringBrochureDeeplinkActivity::class.java)
    }

    @Inject lateinit var offersManager: OffersManager
    @Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
    @Inject lateinit var offersTracking: BringOffersTrackingManager

    lateinit var offersNavigator: BringOffersNavigator

    var partnerId: String? = null
    var brochureId: String? = null
    var page: Int? = null
    var bringSource: String? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read only when the intent carries a data URI; otherwise all four fields stay
        // null and loadBrochure fails at the blank brochureId check.
        if (intent.data != null) {
            partnerId = intent.extras?.getString(OFFERS_PARTNER_ID_KEY)
            brochureId = intent.extras?.getString(BROCHURE_ID_KEY)
            // The page extra arrives as a string: "3" becomes 3, while a missing or non-numeric
            // value becomes null and later defaults to page 0.
            page = intent.extras?.getString(PAGE_KEY)?.toIntOrNull()
            // An absent source becomes an empty string, which matches none of the source
            // constants, so no source-specific tracking fires.
            bringSource = intent.extras?.getString(BRING_SOURCE_KEY) ?: ""

            if (bringSource.equals(BRING_SOURCE_GOOGLE)) {
                firebaseAnalyticsTracker.trackGAEvent("Offers", "Shown-GoogleSearch", null)
            }
        }

        // loadBrochure and handleBrochureOpenError reach this activity through the navigator, so
        // it must be assigned here before onStart runs.
        offersNavigator = BringOffersNavigator(this)

        showProgressDialog()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, so the brochure may be loaded again if
        // the activity is still alive.
        if (offersManager.syncStatus == SyncResult.Success) {
            loadBrochure()
        } else {
            // The sync runs on the io scheduler; map is used only to call loadBrochure on the main
            // thread once the sync emits, and its Unit result is discarded.
            addDisposable(offersManager.offersConfigurationManager.sync().toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { loadBrochure() }
                    .subscribe())
        }
    }

    @SuppressLint("CheckResult")
    fun loadBrochure() {
        // The partner id may come from the extra or fall back to the manager's provider, so
        // loading fails only when both are missing.
        if (partnerId == null && offersManager.provider == null) {
            handleBrochureOpenError()
            return
        }

        if (brochureId.isNullOrBlank()) {
            handleBrochureOpenError()
            return 
        }

        // The extra's partner id wins over the provider; for example, partnerId "p1" is used even
        // when a provider is set. The checks above keep both !! operands non-null.
        offersManager.fetchBrochureForId(brochureId!!, partnerId ?: offersManager.provider!!)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess({ result ->
                    if (result is NetworkResult.Success && result.data.isPresent) {
                        val brochure = result.data.get()
                        // The offers screen is opened first, then the viewer is pushed for this
                        // brochure, starting at the parsed page or at 0.
                        BringOpenUrlHelper.openUrl(offersNavigator.activity, "bring://deeplink.nordadex.com/view/offers")
                        offersNavigator.activity.navigateTo(
                            DeeplinkActivityToBrochureViewerNavigationAction(
                                brochure.identifier,
                                brochure.providerId,
                                brochure.companyIdentifier,
                                page ?: 0,
                                brochure.identifier,
                                emptyList()
                            )
                        )
                        // Finishing does not stop this callback, so the tracking below still runs
                        // after the activity is closed.
                        finish()

                        if (result.data.isPresent) {
                            val brochure = result.data.get()

                            // tracking stuff
                            offersTracking.trackBrochureClick(ACTION_GO_TO_BROCHURE_FROM_DEEPLINK, brochure)
                            val offersPartnerId = brochure.providerId

                            // Share and single-push opens are tracked with the brochure's
                            // provider, and multiple-push opens with the manager's current
                            // provider; any other source records nothing more.
                            when(bringSource) {
                                BRING_SOURCE_SHARE_BROCHURE ->  offersTracking.userBehaviourTracker.trackOffersShareOfferReceived(BringOffersTrackingManager.getTrackingId(offersPartnerId))
                                BRING_SOURCE_FAVOURITE_OFFERS_PUSH_MULTIPLE -> offersTracking.userBehaviourTracker.trackOffersFavouritePushMultipleOpen(BringOffersTrackingManager.getTrackingId(offersTracking.offersManager.provider))
                                BRING_SOURCE_FAVOURITE_OFFERS_PUSH_SINGLE ->  offersTracking.userBehaviourTracker.trackOffersFavouritePushSingleOpen(BringOffersTrackingManager.getTrackingId(offersPartnerId))
                            }
                        }
                    } else {
                        // A non-success result, or a success with an empty Optional, is handled
                        // like a failure.
                        handleBrochureOpenError()
                    }
                })
                .doOnError { showToastDialog(ToastDialogType.RADISH_ERROR) }
                .subscribe({}, { throwable ->
                    Timber.e(throwable , "Could not fetch brochure with id $brochureId for $partnerId")
                    // A thrown error first shows the radish toast from doOnError and then reaches
                    // here, which shows the generic toast and closes.
                    handleBrochureOpenError()
                })
    }

    /**
     * This is the shared exit for every failure path: it shows a generic error toast and closes
     * the deeplink activity.
     */
    fun handleBrochureOpenError() {
        offersNavigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
        finish()
    }

    override val screenTrackingName: String? = null

    companion object {
        /**
         * These are the intent extra keys read in onCreate.
         */
        private const val OFFERS_PARTNER_ID_KEY = "offersPartnerId"
        private const val BROCHURE_ID_KEY = "brochureId"
        private const val PAGE_KEY = "page"
        private const val BRING_SOURCE_KEY = "bring_source"

        /**
         * These are the values of the bring_source extra; the Google one is checked in onCreate
         * and the others in loadBrochure's tracking.
         */
        private const val BRING_SOURCE_GOOGLE = "GoogleSearch"
        private const val BRING_SOURCE_SHARE_BROCHURE = "shareBrochure"
        private const val BRING_SOURCE_FAVOURITE_OFFERS_PUSH_SINGLE = "singleFavouriteOffersPush"
        private const val BRING_SOURCE_FAVOURITE_OFFERS_PUSH_MULTIPLE = "multipleFavouriteOffersPush"

        private const val ACTION_GO_TO_BROCHURE_FROM_DEEPLINK = "ClickBrochureDeeplink"
    }
}
