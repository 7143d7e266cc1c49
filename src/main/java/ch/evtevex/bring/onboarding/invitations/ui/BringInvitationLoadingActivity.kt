/*
 * Resolves an invitation deeplink into a destination screen. onStart reads either an email or an
 * invitation uuid from the intent extras, loads the matching invitation, and hands the load result
 * to processInvitation on the main thread. processInvitation then opens onboarding, the
 * email-invitation view or the main view, and finishes this activity. When neither extra is
 * usable, or the load chain fails, initBringWithNoInvitationMessage shows the unavailable toast
 * and opens the main view. A progress dialog is shown first and dismissed when the chain emits its
 * value or error, and the subscription is registered through addDisposable.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import android.content.Context
import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.lib.model.UserExistenceResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber
import androidx.core.app.TaskStackBuilder

class BringInvitationLoadingActivity : BringBaseActivity() {

    @Inject
    internal lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
    @Inject
    lateinit var userService: BringUserService
    @Inject
    lateinit var bringUserSettings: BringUserSettings
    @Inject
    lateinit var invitationManager: BringInvitationManager

    /**
     * There are two entry builders. One wraps this screen in a task stack from
     * buildTaskStackForDeeplink; the other is a bare explicit intent with no extras, so onStart
     * falls through to the invalid-link branch unless the caller adds "email" or "invitationUuid".
     */
    object DeeplinkIntents {
        @JvmStatic
        @Deeplink
        fun buildIntentForUuid(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringInvitationLoadingActivity::class.java)
        }

        @JvmStatic
        @InternalDeeplink
        fun buildIntentForUuidIntent(context: Context): Intent {
            return Intent(context, BringInvitationLoadingActivity::class.java)
        }
    }

    override val screenTrackingName: String? = null

    override fun onStart() {
        super.onStart()
        showProgressDialog()

        // Email takes precedence: if both extras are present and non-blank, only the email branch
        // runs.
        val email: String? = intent.extras?.getString("email")
        val invitationUuid: String? = intent.extras?.getString("invitationUuid")

        val startMainViewSingle: Single<Boolean> = when {
            email.isNotNullOrBlank() -> {
                // observeOn puts processInvitation, which starts activities and finishes this one,
                // on the main thread. doOnError only logs, and the error still reaches the
                // subscriber below.
                invitationManager.loadInvitationsForEmail(email)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { r: BringInvitationService.BringLoadInvitationResult -> processInvitation(this, email, r) }
                        .doOnError { throwable: Throwable ->
                            Timber.e(throwable, "exception loading invitations for email $email")
                        }
            }
            invitationUuid.isNotNullOrBlank() -> {
                val bringInvitationService = invitationManager.bringInvitationService
                // The uuid path calls the retrofit service directly and composes
                // transformInvitationResponse so it yields the same BringLoadInvitationResult type
                // as the email path, letting both branches share processInvitation.
                bringInvitationService.retrofitBringInvitationService.getInvitationByUuid(invitationUuid)
                        .compose(bringInvitationService.transformInvitationResponse())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { r: BringInvitationService.BringLoadInvitationResult -> processInvitation(this, invitationUuid, r) }
                        .doOnError { throwable: Throwable ->
                            Timber.e(throwable, "exception loading invitations for uuid $invitationUuid")
                        }
            }
            else -> {
                Timber.w("received invalid invitations deeplink: ${intent.data}")
                // Navigation happens here while the chain is being built. The Single.just(false)
                // only drives the dialog dismissal and the debug log.
                initBringWithNoInvitationMessage()
                Single.just(false)
            }
        }

        // doOnEvent fires on both success and error, so the progress dialog is dismissed on every
        // outcome before the subscriber runs.
        addDisposable(startMainViewSingle
                .doOnEvent { _: Boolean?, _: Throwable? -> dismissProgressDialog() }
                .subscribe({ Timber.d("Loaded invitation") }) { throwable: Throwable ->
                    initBringWithNoInvitationMessage()
                    Timber.e(throwable, "Could not load invitaion ")
                })
    }

    /**
     * Maps a load result to navigation and returns the Single that onStart subscribes to. Every
     * state emits true once it has navigated, except the lookup branch, whose value and errors
     * come from doesUserExist.
     */
    private fun processInvitation(activity: BringInvitationLoadingActivity, email: String?, loadResult: BringInvitationService.BringLoadInvitationResult): Single<Boolean> {
        when (loadResult.invitationState) {
            BringInvitationService.BringLoadInvitationResult.InvitationState.SUCCESSFUL -> {
                val invitation: BringInvitation = loadResult.invitation

                // With no stored email, the invitation's recipient is looked up and the result is
                // handed to onboarding.
                if (activity.bringUserSettings.email == null) {
                    val inviteEmail = invitation.toEmail
                    // Onboarding opens and this activity finishes only after the existence check
                    // succeeds. If the check fails, the error goes to onStart's subscriber, which
                    // opens the main view instead.
                    return activity.userService.doesUserExist(inviteEmail)
                            .doOnSuccess { userExistenceResult: UserExistenceResult ->
                                OnboardingNavigationActivity.goToOnboardingWithEmail(activity, inviteEmail, userExistenceResult)
                                activity.finish()
                            }
                            .map { true }
                } else {
                    // With a stored email no lookup runs, and the invitation view opens at once.
                    activity.firebaseAnalyticsTracker.trackGAEvent(ACTIVITY_ID, "ShowInvite", null)
                    Timber.d("starting ReceiveEmailInvitationFragment")
                    OnboardingNavigationActivity.goToEmailInvitationView(activity, invitation)
                    activity.finish()
                    return Single.just(true)
                }
            }
            // Network and other errors open the main view without the unavailable message; only
            // NO_INVITATION shows it.
            BringInvitationService.BringLoadInvitationResult.InvitationState.NETWORK_ERROR,
            BringInvitationService.BringLoadInvitationResult.InvitationState.GENERIC_ERROR -> {
                Timber.e("failed to load invitations for $email --> initializing Bring!")
                activity.startMainViewActivity()
                return Single.just(true)
            }
            BringInvitationService.BringLoadInvitationResult.InvitationState.NO_INVITATION -> {
                activity.firebaseAnalyticsTracker.trackGAEvent(ACTIVITY_ID, "NoInvite", null)

                activity.initBringWithNoInvitationMessage()
                return Single.just(true)
            }
        }
    }

    /**
     * Called by the invalid-link branch, the subscriber's error handler and the NO_INVITATION
     * state. The toast is requested before startMainViewActivity finishes this activity.
     */
    fun initBringWithNoInvitationMessage() {
        showToastDialog(ToastDialogType.GENERIC_ERROR, getString(R.string.LIST_INVITATION_UNAVAILABLE))
        startMainViewActivity()
    }

    /**
     * finish removes this loading screen, so back navigation from the main view does not return to
     * it.
     */
    fun startMainViewActivity() {
        startActivity(Intent(this, BringMainViewActivity::class.java))
        finish()
    }

    companion object {
        /**
         * First argument of the ShowInvite and NoInvite events sent to trackGAEvent.
         */
        private const val ACTIVITY_ID = "BringLinkStarted"
    }
}
