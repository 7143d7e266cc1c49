/*
 * Handles an app-invitation deep link: reads the uuid, filter and mode extras, picks a LaunchMode,
 * and for a signed-in user runs the matching network call, then opens the returned URL or shows an
 * error toast. If no user uuid is stored, the link is saved as a pending deeplink with scheme
 * "bring" instead. Each request shows a progress dialog on subscribe, dismisses it on success or
 * error, and finishes the activity either way; its disposable is registered through addDisposable.
 */
package ch.evtevex.bring.misc.appinvites.activities

import android.content.Context
import android.content.Intent
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.appinvites.BringAppInvitationLinkManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class BringAppInvitationLinkActivity : BringBaseActivity() {
    @Inject
    lateinit var appInvitationLinkManager: BringAppInvitationLinkManager

    @Inject
    lateinit var userSettings: BringUserSettings
    /**
     * The whole flow runs in onStart, and every path ends in finish(), either at once or after the
     * request completes.
     */
    override fun onStart() {
        super.onStart()

        // Only intents carrying is_deep_link_flag set to true are processed; any other launch
        // closes immediately.
        if (!intent.getBooleanExtra("is_deep_link_flag", false)) {
            finish()
            return
        }

        val bringUserUuid = userSettings.bringUserUuid

        val uuid = intent?.extras?.getString(
            "appInvitationLinkUuid",
        )
        val filter = intent?.extras?.getString("filter")
        val mode = intent?.extras?.getString("mode")
        // Filter takes precedence over uuid: filter "pendingRewards" with mode " sender " gives
        // OPEN_PENDING_SENDER_REWARDS because mode is trimmed. A uuid "abc" with mode "recipient"
        // and a stored user gives ACCEPT_RECIPIENT_REWARD, and a missing mode gives INVALID.
        val launchMode = when {
            filter == "pendingRewards" -> {
                // always sender only
                when (mode?.trim()) {
                    "sender" -> LaunchMode.OPEN_PENDING_SENDER_REWARDS
                    else -> LaunchMode.INVALID
                }
            }
            uuid.isNotNullOrBlank() && bringUserUuid.isNotNullOrBlank() -> {
                when (mode?.trim()) {
                    "sender" -> LaunchMode.ACCEPT_SENDER_REWARD
                    "recipient" -> LaunchMode.ACCEPT_RECIPIENT_REWARD
                    else -> LaunchMode.INVALID
                }
            }
            else -> LaunchMode.INVALID
        }

        // This runs after the launch mode is chosen, so a signed-out user's link is saved whatever
        // its mode, even one that would be INVALID.
        if (bringUserUuid.isBlank()) {
            intent.data?.let {
                // save the deeplink for it to process it later when the user is signed in
                userSettings.setPendingDeeplink(it.buildUpon().scheme("bring").build().toString())
            }
            finish()
            return
        }

        // Each branch yields the request's Disposable; INVALID and the uuid guards return early,
        // so nothing is added in those cases.
        val disposable = when (launchMode) {
            LaunchMode.OPEN_PENDING_SENDER_REWARDS -> {
                appInvitationLinkManager.acceptMissedInvitationSenderRewards(bringUserUuid)
                    .doOnSubscribe { showProgressDialog() }
                    .compose {
                        // observeOn comes before doOnSuccess and doOnEvent, so opening the URL,
                        // the toast and dismissing the dialog all run on the main thread.
                        it.observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { result ->
                                if (result is NetworkResult.Success) {
                                    // The safe cast passes null to openUrl when the payload is not
                                    // a String.
                                    BringOpenUrlHelper.openUrl(this, result.data as? String)
                                } else {
                                    showGenericErrorToast(this)
                                }
                            }
                            .doOnEvent { _, _ ->
                                dismissProgressDialog()
                            }
                    }
                    .subscribe { _, _ -> finish() }
            }
            LaunchMode.ACCEPT_SENDER_REWARD -> {
                // The launch mode already required a non-blank uuid; this check narrows it to a
                // non-null String for the call.
                if (uuid.isNullOrBlank()) {
                    finish()
                    return
                }

                appInvitationLinkManager.senderAcceptAppInvitationLink(bringUserUuid, uuid)
                    .doOnSubscribe { showProgressDialog() }
                    .compose {
                        it.observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { result ->
                                if (result is NetworkResult.Success) {
                                    BringOpenUrlHelper.openUrl(this, result.data as? String)
                                } else {
                                    showGenericErrorToast(this)
                                }
                            }
                            .doOnEvent { _, _ ->
                                dismissProgressDialog()
                            }
                    }
                    .subscribe { _, _ -> finish() }
            }
            LaunchMode.ACCEPT_RECIPIENT_REWARD -> {
                if (uuid.isNullOrBlank()) {
                    finish()
                    return
                }

                // Unlike the sender branches, this calls the service directly, tracks the accept
                // only on NetworkResult.Success and logs errors, all before the switch to the main
                // thread.
                appInvitationLinkManager.invitationLinkService
                    .recipientAcceptAppInvitationLink(userUuid = bringUserUuid, appInvitationLinkUuid = uuid)
                    .doOnSuccess {
                        if (it is NetworkResult.Success) {
                            appInvitationLinkManager.appInvitationsTracker.trackRecipientAccept()
                        }
                    }
                    .doOnError {
                        Timber.e(it, "failed to process app invitation link")
                    }
                    .doOnSubscribe { showProgressDialog() }
                    .compose {
                        it.observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { result ->
                                if (result is NetworkResult.Success) {
                                    // The data is passed without a cast here, unlike the two
                                    // sender branches.
                                    BringOpenUrlHelper.openUrl(this, result.data)
                                } else {
                                    showGenericErrorToast(this)
                                }
                            }
                            .doOnEvent { _, _ ->
                                dismissProgressDialog()
                            }
                    }
                    .subscribe { _, _ -> finish() }
            }

            // Returning here skips addDisposable, since no request was started.
            LaunchMode.INVALID -> {
                finish()
                return
            }
        }
        addDisposable(disposable)
    }

    override val screenTrackingName: String? = null

    /**
     * Both factories build the same explicit intent and differ only in their annotation.
     */
    object DeeplinkIntents {
        @JvmStatic
        @BringDeeplink
        fun intentForAppInvitationLinks(context: Context): Intent {
            return Intent(context, BringAppInvitationLinkActivity::class.java)
        }

        @JvmStatic
        @BringInternalDeeplink
        fun intentForInternalAppInvitationLinks(context: Context): Intent {
            return Intent(context, BringAppInvitationLinkActivity::class.java)
        }
    }

    /**
     * Chosen once per onStart; INVALID covers an unknown filter or mode, or a missing uuid or
     * user.
     */
    enum class LaunchMode {
        OPEN_PENDING_SENDER_REWARDS,
        ACCEPT_SENDER_REWARD,
        ACCEPT_RECIPIENT_REWARD,
        INVALID,
    }
}
