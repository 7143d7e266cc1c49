/*
 * Drives the registration screen by rendering BringRegistrationViewState values on the view and
 * steering navigation through BringLoginNavigator, with the server calls run as RxJava Singles.
 * initialize and reset only render a state. register checks the email locally, asks the server
 * whether the user exists, and calls registerNewUser only for an unknown user. After a new account
 * is made, an invitation link is accepted if one came in. A failed acceptance, like the plain
 * path, falls back to creating a home list, and that list's name is handed to the invitation send
 * screen.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.UserExistenceResult
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.rest.service.BringServerAdapter
import ch.evtevex.bring.lib.services.BringInvitationManager

import io.reactivex.Single
import io.reactivex.SingleSource

import javax.inject.Inject

import timber.log.Timber

/**
 * Every collaborator arrives through the constructor; the inject adapter passes them in this same
 * order and then fills the base presenter's members.
 */
class BringRegistrationPresenter @Inject constructor(private val bringUserSettings: BringUserSettings, private val themeManager: BringThemeManager, private val createListManager: BringCreateListManager, private val googleAnalyticsTracker: BringGoogleAnalyticsTracker, private val bringServerAdapter: BringServerAdapter, private val loginManager: BringLoginManager, private val loginNavigator: BringLoginNavigator, private val invitationManager: BringInvitationManager, private val bringLocalUserStore: BringLocalUserStore, private val remoteConfig: BringRemoteConfiguration) : BringMvpBasePresenter<BringRegistrationView>() {

    fun initialize(invitationLinkUuid: String?) {
        // Elvis binds tighter than ||, so this reads as (stored UUID non-blank) || (link present);
        // for example, no stored UUID but a link UUID gives true.
        val hasValidBringUserUUID = bringUserSettings.nordaDexUserUUID()?.isNotBlank() ?: false || invitationLinkUuid != null
        val initialState = BringRegistrationViewState.InitialState(hasValidBringUserUUID, invitationLinkUuid != null)
        view.render(initialState)
    }

    fun reset() {
        val reset = BringRegistrationViewState.ResetState
        view.render(reset)
    }

    fun register(email: String,
                 invitationLinkUuid: String?,
                 sendInvitesAfterRegistration: Boolean): Single<*> {
        // The event is tracked before any check, so empty and malformed emails are counted too.
        googleAnalyticsTracker.trackEvent("Registration",
                "Register")

        // Empty and malformed input return an already-completed Single.just(true), so no server
        // call is made for them.
        return if (email.isEmpty()) {
            view.render(BringRegistrationViewState.EmptyEmailState)
            Single.just(true)
        } else if (UiUtil.isEmailValid(email)) {
            // This renders at once, but the doOnSuccess and flatMap callbacks below run only when
            // the caller subscribes to the returned Single.
            view.render(BringRegistrationViewState.RegistrationState)
            // The when does nothing for UnknownUser, so that result shows nothing here. The flatMap
            // then continues registration only for UnknownUser and passes every other result
            // through unchanged.
            bringServerAdapter.doesUserExist(email)
                    .doOnSuccess { existingUserResult ->
                        when (existingUserResult) {
                            is UserExistenceResult.ExistingUser -> loginNavigator.goToLoginActivity(invitationLinkUuid, email)
                            is UserExistenceResult.InvalidEmail -> {
                                loginNavigator.showInvalidEmailToast()
                                view.render(BringRegistrationViewState.InvalidEmailState)
                            }
                            is UserExistenceResult.NoInternet -> {
                                loginNavigator.showOfflineToast()
                                view.render(BringRegistrationViewState.RegistationErrorState)
                            }
                            is UserExistenceResult.Failure -> {
                                loginNavigator.showGenericErrorToast()
                                view.render(BringRegistrationViewState.RegistationErrorState)
                            }
                            is UserExistenceResult.UnknownUser -> Unit
                        }
                    }
                    .flatMap { registrationResult -> if (registrationResult is UserExistenceResult.UnknownUser) registerNewUser(email, invitationLinkUuid, sendInvitesAfterRegistration) else Single.just(registrationResult) }
        } else {
            view.render(BringRegistrationViewState.InvalidEmailState)
            Single.just(true)
        }


    }

    /**
     * For a created user with a pending invitation, a link UUID is accepted first and navigation
     * waits for it; without a link, navigation happens right away. Any result other than the two
     * success cases shows an error toast and is passed on unchanged.
     */
    internal fun registerNewUser(email: String, invitationLinkUuid: String?, sendInvitesAfterRegistration: Boolean): Single<Any> {
        return loginManager.register(email)
                .flatMap { loginResult ->
                    when (loginResult) {
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithInvitation -> if (invitationLinkUuid != null) {
                            acceptLinkInvitation(invitationLinkUuid)
                                    .doOnSuccess { loginNavigator.goToInvitationStateActivity(loginResult.invitation) }
                        } else {
                            loginNavigator.goToInvitationStateActivity(loginResult.invitation)
                            Single.just(loginResult)
                        }

                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithoutInvitation -> onUserCreatedWithoutPendingInvitations(invitationLinkUuid, sendInvitesAfterRegistration)

                        else -> {
                            loginNavigator.showErrorToast()
                            Single.just(loginResult)
                        }
                    }
                }
    }

    /**
     * Picks one of three paths in order: a link UUID wins over sendInvitesAfterRegistration, which
     * wins over creating a home list. For example, a null link with sendInvitesAfterRegistration
     * true opens the send screen with a null list name and creates no list.
     */
    private fun onUserCreatedWithoutPendingInvitations(invitationLinkUuid: String?, sendInvitesAfterRegistration: Boolean): SingleSource<*> {
        // Read once and passed to every send-screen navigation in this method.
        val showExperimentInvitationActivity = remoteConfig.getBooleanFromRemoteConfig("experiment_onboarding_share_activator")
        if (invitationLinkUuid != null) {
            return acceptLinkInvitation(invitationLinkUuid)
                    .doOnSuccess { bringLinkInvitationResult ->
                        if (bringLinkInvitationResult is BringInvitationService.BringLinkInvitationResult.Success) {
                            // This navigation happens only for Success. Any other result has
                            // already led to a home list being created in acceptLinkInvitation,
                            // and goes on to the invitation send screen with that list name.
                            if (bringLocalUserStore.myselfNeedsSetup()) {
                                loginNavigator.goToSetupActivity()
                            } else {
                                loginNavigator.goToMainViewActivity()
                                loginNavigator.showLoginSuccessfulToast()
                            }
                        } else {
                            // as? String yields the home list name emitted by createHomeList, or
                            // null for any non-String result.
                            loginNavigator.goToInvitationSendActivity(bringLinkInvitationResult as? String, showExperimentInvitationActivity)
                        }
                    }
        }
        if (sendInvitesAfterRegistration) {
            loginNavigator.goToInvitationSendActivity(null, showExperimentInvitationActivity)
            return Single.just(true)
        }
        return createHomeList().doOnSuccess { homeListName -> loginNavigator.goToInvitationSendActivity(homeListName, showExperimentInvitationActivity) }
    }

    /**
     * The resulting Single emits either the Success result itself or, for any other result, the
     * String from createHomeList, and callers tell the two apart by type.
     */
    internal fun acceptLinkInvitation(invitationLinkUuid: String): Single<*> {
        return invitationManager.acceptLinkInvitation(invitationLinkUuid)
                .flatMap { bringLinkInvitationResult ->
                    if (bringLinkInvitationResult is BringInvitationService.BringLinkInvitationResult.Success) {
                        return@flatMap Single.just(bringLinkInvitationResult)
                    } else {
                        return@flatMap createHomeList()
                    }
                }
    }

    private fun createHomeList(): Single<String> {
        // second must be non-null or !! throws; it is both the name passed to the list manager and
        // the value this method emits.
        val (first, second) = themeManager.defaultTheme

        return createListManager.createListForExistingUser(second!!, first)
                .onErrorReturn { loginErrorThrowable ->
                    loginNavigator.showGenericErrorToast()
                    Timber.e(loginErrorThrowable, "failed to create bring user list")
                    ArrayList()
                }
                .map { second }
    }
}
