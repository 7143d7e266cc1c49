/*
 * Opens the system share sheet for the action named in the launching intent's "shareAction" extra,
 * then closes itself. For the invitation-link action it decodes the "data" extra and asks the
 * invitation service for a link for the current user. On success it shares the returned text and
 * records a create event; any other result shows a generic error toast. The subscription to the
 * request is registered through addDisposable.
 */
package ch.evtevex.bring.misc.activities.appinvites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.misc.intenthelpers.startShareWithFriendsShare
import ch.evtevex.bring.misc.rest.service.BringAppInvitationLinkService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BringNativeShareActivity : BringBaseActivity() {

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var appInvitationLinkService: BringAppInvitationLinkService

    @Inject
    lateinit var appInvititationsTracker: BringAppInvititationsTracker

    override var screenTrackingName: String? = null

    override fun onStart() {
        super.onStart()

        val parameters = intent.extras

        // A missing extras bundle also ends up here, because the safe call yields null and
        // isNullOrBlank treats null as blank, so the activity finishes without sharing.
        if (parameters?.getString("shareAction").isNullOrBlank()) {
            finish()
            return
        }

        // handle action: "recommendafriend"
        if (parameters?.getString("shareAction") == "recommendafriend") {
            startShareWithFriendsShare(this, 13)
            finish()
        }

        // handle action: "appinvitationlink"
        if (parameters?.getString("shareAction") == "appinvitationlink") {
            // Unlike the other action, this branch does not finish right away; finishing waits
            // until the network result arrives.
            handleSendAppInvitationLink(parameters)
        }
    }

    private fun handleSendAppInvitationLink(parameters: Bundle) {
        // The payload arrives URL-safe Base64 encoded, and a missing extra leaves data null.
        val data = parameters.getString("data")?.decodeFromUrlSafeBase64()
        val userUuid = userSettings.bringUserUuid
        // Both values must be present, and the non-null assertions below depend on this check.
        if (data.isNullOrBlank() || userUuid.isNullOrBlank()) {
            finish()
            return
        }
        showProgressDialog()

        // Results are observed on the main thread, so the share, toast and dialog calls below run
        // on the UI thread.
        val disposable = appInvitationLinkService.createAppInvitationLink(userUuid!!, data!!, "systemShareDialog")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    if (result is NetworkResult.Success) {
                        // Any result other than NetworkResult.Success goes to the else branch, and
                        // both branches dismiss the progress dialog and finish.
                        startShareText(this, 13, result.data)
                        appInvititationsTracker.trackCreate("N/A")
                        dismissProgressDialog()
                        finish()
                    } else {
                        showGenericErrorToast(this)
                        dismissProgressDialog()
                        finish()
                    }
                }
                .subscribe()
        addDisposable(disposable)
    }

    /**
     * Both factories build the same explicit intent with no extras, so callers must add
     * "shareAction" or onStart finishes at once.
     */
    object DeeplinkIntents {
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context) = Intent(context, BringNativeShareActivity::class.java)
        @JvmStatic
        fun intentForInternalDeepLinkMethod(context: Context) = Intent(context, BringNativeShareActivity::class.java)
    }
}
