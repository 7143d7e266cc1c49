/*
 * Handles app-invitation deep links. onStart first drops intents without the deep-link flag, then
 * parks the link in user settings when no user is stored, and otherwise classifies the extras into
 * a LaunchMode. Each accepting mode runs a Single from the service that shows a progress dialog on
 * subscribe and passes through the shared `reward` transformer, which opens the returned URL or
 * shows an error toast. Every subscription ends by finishing the activity, whether it succeeded or
 * failed.
 */
package ch.evtevex.bring.misc.activities.appinvites

import android.content.Context
import android.content.Intent
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.rest.service.BringAppInvitationLinkService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Accepts app invitation links and then opens the URL returned by the service.
 *
 *
 * corresponding intents for deeplinking into this activity are exposed by [DeeplinkIntents].
 */
class BringAppInvitationLinkActivity : BringBaseActivity() {

    @Inject
    lateinit var appInvititationsTracker: BringAppInvititationsTracker

    @Inject
    lateinit var appInvitationLinkService: BringAppInvitationLinkService

    @Inject
    lateinit var userSettings: BringUserSettings

    override val screenTrackingName: String? = null

    override fun onStart() {
        super.onStart()

        // Intents that lack this extra close the activity at once, without reading any other
        // extras.
        if (!intent.getBooleanExtra("is_deep_link_flag", false)) {
            finish()
            return
        }

        val extras = intent.extras
        val userUuid = userSettings.bringUserUuid
        val appInvitationLinkUuid = extras?.getString("appInvitationLinkUuid")

        // The mode is computed before the login check, but it is only used once a user UUID
        // exists.
        val launchMode = getLaunchMode(intent, appInvitationLinkUuid, userUuid)

        // not logged in yet: remember the link so it can be handled later
        if (userUuid == null) {
            // The link is rewritten to the "bring" scheme before it is stored. The activity then
            // finishes without calling the service.
            intent.data?.let { data -> userSettings.pendingDeeplink = data.buildUpon().scheme("bring").build().toString() }

            finish()
            return
        }

        when (launchMode) {
            LaunchMode.OPEN_PENDING_SENDER_REWARDS -> openPendingSenderRewards(userUuid)
            // Both accept modes are chosen only when getLaunchMode found the link UUID non-blank,
            // which the `!!` in the accept methods relies on.
            LaunchMode.ACCEPT_SENDER_REWARD -> acceptSenderReward(userUuid, appInvitationLinkUuid)
            LaunchMode.ACCEPT_RECIPENT_REWARD -> acceptRecipientReward(userUuid, appInvitationLinkUuid)
            LaunchMode.INVALID -> finish()
        }


    }

    private fun acceptRecipientReward(userUuid: String, appInvitationLinkUuid: String?) {
        // The two-argument subscribe lambda runs on both success and error, so the activity
        // finishes either way. The tracker is called only for a NetworkResult.Success.
        addDisposable(
                appInvitationLinkService
                        .recipientAcceptAppInvitationLink(userUuid, appInvitationLinkUuid!!)
                        .doOnSubscribe { showProgressDialog() }
                        .compose(reward)
                        .doOnSuccess { response ->
                            if (response is NetworkResult.Success) {
                                appInvititationsTracker.trackRecipientAccept()
                            }
                        }
                        .doOnError { throwable -> Timber.e(throwable, "failed to process app invitation link") }
                        .subscribe { _, _ -> finish() }
        )
    }

    /**
     * Mirrors acceptRecipientReward but calls the sender endpoint and tracks a sender accept.
     */
    private fun acceptSenderReward(userUuid: String, appInvitationLinkUuid: String?) {
        addDisposable(
                appInvitationLinkService
                        .senderAcceptAppInvitationLink(userUuid, appInvitationLinkUuid!!)
                        .doOnSubscribe { showProgressDialog() }
                        .compose(reward)
                        .doOnSuccess { response ->
                            if (response is NetworkResult.Success) {
                                appInvititationsTracker.trackSenderAccept()
                            }
                        }
                        .doOnError { throwable -> Timber.e(throwable, "failed to process app invitation link") }
                        .subscribe { _, _ -> finish() }
        )
    }

    private fun openPendingSenderRewards(userUuid: String) {
        // Chains two calls. The first returns a link UUID not yet accepted by the sender. A
        // non-blank result is then accepted as the sender and goes through `reward`.
        addDisposable(appInvitationLinkService.getAppInvitationsLinksNotAcceptedBySender(userUuid)
                .doOnSubscribe { showProgressDialog() }
                .flatMap { response ->
                    if (response is NetworkResult.Success) {
                        if (isNotNullOrBlank(response.data)) {
                            return@flatMap appInvitationLinkService.senderAcceptAppInvitationLink(userUuid, response.data)
                                    .compose(reward)
                                    .doOnSuccess { response -> if (response is NetworkResult.Success) appInvititationsTracker.trackSenderAccept() }
                        } else {
                            // A successful lookup with blank data has no URL to open. The progress
                            // dialog is dismissed here because `reward` is not applied on this
                            // path.
                            return@flatMap Single.just(response)
                                    .doOnSuccess { dismissProgressDialog() }
                        }
                    }
                    // A non-Success lookup result is passed through unchanged to the final
                    // subscribe.
                    Single.just(response)
                }.doOnError { throwable -> Timber.e(throwable, "failed to process app invitation link") }
                .subscribe { _, _ -> finish() }
        )
    }

    /**
     * The "pendingRewards" filter ignores both UUIDs and accepts only mode "sender". Any other
     * filter needs non-blank UUIDs plus mode "sender" or "recipient". For example, a null filter
     * with mode " recipient " and link "abc" trims to "recipient" and yields
     * ACCEPT_RECIPENT_REWARD.
     */
    private fun getLaunchMode(intent: Intent?, appInvitationLinkUuid: String?, userUuid: String?): LaunchMode {
        val filter = intent?.extras?.getString("filter")
        val mode = intent?.extras?.getString("mode")

        return if (filter == "pendingRewards") {
            when (mode?.trim()) {
                "sender" -> LaunchMode.OPEN_PENDING_SENDER_REWARDS
                else -> LaunchMode.INVALID
            }
        } else {
            if (!isNotNullOrBlank(appInvitationLinkUuid)) {
                LaunchMode.INVALID
            } else if (!isNotNullOrBlank(userUuid)) {
                LaunchMode.INVALID
            } else {
                return when (mode?.trim()) {
                    "sender" -> LaunchMode.ACCEPT_SENDER_REWARD
                    "recipient" -> LaunchMode.ACCEPT_RECIPENT_REWARD
                    else -> LaunchMode.INVALID
                }
            }
        }
    }

    /**
     * Each value maps to exactly one branch of the `when` in onStart.
     */
    enum class LaunchMode {
        OPEN_PENDING_SENDER_REWARDS,
        ACCEPT_SENDER_REWARD,
        ACCEPT_RECIPENT_REWARD,
        INVALID
    }

    /**
     * All four factories build the same explicit intent with no extras or data.
     */
    object DeeplinkIntents {
        @JvmStatic
        fun intentForAppInvitationLinks(context: Context): Intent =
                Intent(context, BringAppInvitationLinkActivity::class.java)

        @JvmStatic
        fun intentForInternalAppInvitationLinks(context: Context): Intent =
                Intent(context, BringAppInvitationLinkActivity::class.java)

        @JvmStatic
        fun intentForSpecificAppInvitationLinks(context: Context): Intent =
                Intent(context, BringAppInvitationLinkActivity::class.java)

        @JvmStatic
        fun intentForInternalSpecificAppInvitationLinks(context: Context): Intent =
                Intent(context, BringAppInvitationLinkActivity::class.java)
    }

    // opens the returned URL on success, shows an error toast otherwise and always hides the progress dialog
    private val reward: (Single<NetworkResult<String>>) -> Single<NetworkResult<String>>
        get() = { observer ->
            observer
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { response ->
                        if (response is NetworkResult.Success) {
                            BringOpenUrlHelper.openUrl(this@BringAppInvitationLinkActivity, response.data)
                        } else {
                            showGenericErrorToast(this)
                        }
                    }
                    .doOnEvent { _, _ -> dismissProgressDialog() }
        }
}
