/*
 * Handles an invitation link opened through a deep link. onCreate reads the link UUID and tracks
 * the view. onStart then decides the outcome: with no UUID it closes; with a stored email it
 * accepts the invitation in the background behind a progress dialog and routes by the result;
 * without an email it hands the UUID to the welcome screen. All routing goes through
 * BringInvitationNavigator, which also finishes this activity.
 */
package ch.evtevex.bring.activities.invitations

import android.content.Context
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showGenericSuccessToast
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.services.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import com.airbnb.deeplinkdispatch.DeepLink

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringReceiveInvitationLinkActivity : BringBaseActivity() {

    @Inject lateinit var bringTracking: BringTrackingManager
    @Inject internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
    @Inject lateinit var invitationManager: BringInvitationManager
    @Inject internal lateinit var localUserStore: BringLocalUserStore
    @Inject lateinit var userSettings: BringUserSettings

    private lateinit var navigator: BringInvitationNavigator

    private var invitationLinkUuid: String? = null

    override val screenTrackingName: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DeepLinkDispatch puts the {invitationLinkUuid} path segment into the extras under that
        // name; without it, the value stays null.
        this.invitationLinkUuid = intent.extras?.getString("invitationLinkUuid")
        this.navigator = BringInvitationNavigator(this)

        googleAnalyticsTracker.trackEvent("ReceiveInviteSocial", "View")
        bringTracking.enqueueSampleDBBringTracking("ReceiveInviteSocial", "View")
    }

    override fun onStart() {
        super.onStart()

        // Without a UUID there is nothing to accept, so the activity closes with no navigation.
        if (invitationLinkUuid == null) {
            finish()
            return
        }

        // A stored email is taken to mean the user is signed in and can accept right away.
        if (userSettings.email != null) {
            showProgressDialog()

            // Switches to the main thread before the toasts and navigation run; doFinally
            // dismisses the dialog after both success and error.
            addDisposable(invitationManager.acceptLinkInvitation(invitationLinkUuid!!)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { dismissProgressDialog() }
                .subscribe({ result ->
                    if (result is BringInvitationService.BringLinkInvitationResult.Success) {
                        showGenericSuccessToast(this)
                        googleAnalyticsTracker.trackScreenView("/ReceiveInviteSocialView")
                        // A successful accept still goes to setup first when the local user is not
                        // set up yet.
                        if (localUserStore.myselfNeedsSetup()) {
                            navigator.goToSetupActivity()
                        } else {
                            navigator.goToMainViewActivity()
                        }
                    } else {
                        // Any result other than Success counts as a failure and falls back to the
                        // main view.
                        showGenericErrorToast(this)
                        navigator.goToMainViewActivity()
                    }
                }, { e ->
                    showGenericErrorToast(this)
                    navigator.goToMainViewActivity()
                    Timber.e(e, "Could not accept invitation")
                }))
        } else {
            navigator.goToWelcomeActivity(invitationLinkUuid!!)
        }
    }

    object DeeplinkIntents {

        @JvmStatic
        @DeepLink(value = ["bring://deeplink.nordadex.com/invitationlinks/{invitationLinkUuid}"])
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringReceiveInvitationLinkActivity::class.java)
        }
    }
}
