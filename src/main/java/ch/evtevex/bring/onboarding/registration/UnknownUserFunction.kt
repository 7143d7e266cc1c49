/*
 * Second stage of register. For an unknown user it stores the login date, builds a registration
 * payload, registers it through the login manager and, on the main thread, picks the next
 * onboarding Single from the login result. Each created-user case tracks the e-mail signup, starts
 * the new-user sync group and then routes through invitations or through the presenter's shared
 * steps; any other login result shows an error toast. Existence results other than UnknownUser are
 * wrapped unchanged, so the presenter's flatMap still emits them.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.lib.model.UserExistenceResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.joda.time.DateTime

import timber.log.Timber

class UnknownUserFunction(
        private val owner: BringRegistrationPresenter,
        private val email: String,
        private val invitationLinkUuid: String?,
        private val needsToCreateList: Boolean,
) : Function<Any, Any> {

    /**
     * The method returns Any, but every branch yields a Single, which the presenter casts to
     * Single<Any> and flattens.
     */
    override fun apply(t: Any): Any {
        val userExistenceResult: UserExistenceResult = t as UserExistenceResult
        return if (userExistenceResult is UserExistenceResult.UnknownUser) {
            // The date is stored before registration starts, so it stays set even when a later
            // step fails.
            owner.bringUserSettings.setLoginDate(DateTime.now())
            val loginManager = owner.loginManager
            // Without a stored user identifier the invitations for the e-mail are loaded, otherwise the registration is completed
            val registration = if (loginManager.bringUserSettings.userIdentifier.isBlank()) {
                loginManager.loadInvitations(invitationLinkUuid, email)
            } else {
                loginManager.completeRegistration(email, invitationLinkUuid)
            }
            // observeOn comes before the routing flatMap so that tracker and navigator calls run
            // on the main thread.
            registration
                    .flatMap { loginManager.register(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { loginResult ->
                        val syncGroupForOnboarding: Single<out Any> = when (loginResult) {
                            is BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation -> {
                                owner.onboardingTracker.trackView(BringOnboardingViewEventType.EMAIL_SIGNUP)
                                owner.onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNUP_EMAIL, BringOnboardingValue.WITH_INVITATION)
                                // The sync group is subscribed on its own rather than chained, so
                                // the returned Single does not wait for it, and its result or
                                // error is only logged at debug level.
                                buildSyncGroupForBringSyncables("NewUserRegistered", owner.syncManager.syncerConfiguration.newUserRegisteredSyncers, 1)
                                        .subscribe({ syncResult -> Timber.d("NewUserRegisteredSync result $syncResult") }) { error -> Timber.d("NewUserRegisteredSync Exception: $error") }
                                // A uuid that fails this check goes to
                                // onUserCreatedWithoutPendingInvitations. That method tests only
                                // for null, so a blank non-null uuid is still sent to
                                // acceptLinkInvitation there.
                                if (invitationLinkUuid.isNotNullOrBlank()) {
                                    owner.lifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.INVITATION_ACCEPTED, "newUser")
                                    // Unlike the presenter's own routing, this doOnSuccess does
                                    // not check for Success, so it also navigates when acceptance
                                    // fell back to creating the home list.
                                    owner.acceptLinkInvitation(invitationLinkUuid).doOnSuccess {
                                        if (owner.bringLocalUserStore.myselfNeedsSetup()) {
                                            owner.loginNavigator.goToAccountSetup()
                                        } else {
                                            owner.loginNavigator.goToMainViewActivity()
                                            owner.loginNavigator.showLoginSuccessfulToast()
                                        }
                                    }
                                } else {
                                    owner.onUserCreatedWithoutPendingInvitations(invitationLinkUuid, needsToCreateList)
                                }
                            }
                            is BringLoginResult.SuccessCreatedUserWithInvitation -> {
                                owner.onboardingTracker.trackView(BringOnboardingViewEventType.EMAIL_SIGNUP)
                                owner.onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNUP_EMAIL, BringOnboardingValue.WITH_INVITATION)
                                buildSyncGroupForBringSyncables("NewUserRegistered", owner.syncManager.syncerConfiguration.newUserRegisteredSyncers, 1)
                                        .subscribe({ syncResult -> Timber.d("NewUserRegisteredSync result $syncResult") }) { error -> Timber.d("NewUserRegisteredSync Exception: $error") }
                                // With a uuid, the link invitation is accepted before the
                                // received-invitation screen opens. Without one, the screen opens
                                // at once and the login result is emitted as is.
                                invitationLinkUuid?.let { uuid ->
                                    owner.lifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.INVITATION_ACCEPTED, "newUser")
                                    owner.acceptLinkInvitation(uuid).doOnSuccess { owner.loginNavigator.goToReceiveEmailInvitationScreen(loginResult.invitation) }
                                } ?: owner.loginNavigator.goToReceiveEmailInvitationScreen(loginResult.invitation).let { Single.just(loginResult) }
                            }
                            is BringLoginResult.SuccessCreatedUserWithoutInvitation -> {
                                // This case takes the same steps as the invitation cases, but it
                                // is tracked as NO_INVITATION and routed only by the uuid and the
                                // list flag.
                                owner.onboardingTracker.trackView(BringOnboardingViewEventType.EMAIL_SIGNUP)
                                owner.onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNUP_EMAIL, BringOnboardingValue.NO_INVITATION)
                                buildSyncGroupForBringSyncables("NewUserRegistered", owner.syncManager.syncerConfiguration.newUserRegisteredSyncers, 1)
                                        .subscribe({ syncResult -> Timber.d("NewUserRegisteredSync result $syncResult") }) { error -> Timber.d("NewUserRegisteredSync Exception: $error") }
                                owner.onUserCreatedWithoutPendingInvitations(invitationLinkUuid, needsToCreateList)
                            }
                            else -> {
                                // Unrecognised results end the flow with an error toast and emit
                                // the result itself, so the chain completes instead of failing.
                                owner.loginNavigator.showGenericErrorToast()
                                Single.just(loginResult)
                            }
                        }
                        syncGroupForOnboarding
                    }
        } else {
            // A known e-mail was already routed by UserExistenceConsumer, which also handled the
            // invalid, offline and failure results.
            Single.just(t)
        }
    }
}
