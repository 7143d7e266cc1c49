/*
 * Runs e-mail registration for the onboarding screen. register renders the registration state,
 * asks the user service whether the e-mail exists and, on the main thread, hands the result first
 * to UserExistenceConsumer and then to UnknownUserFunction. Those helpers call back into the
 * public fields and into the invitation, home-list and routing methods here, which makes those
 * methods the shared steps after signup. logInUser is a separate path that signs in with stored
 * credentials. The returned Singles run only once subscribed.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationResult
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker

import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer.LoginNavigationStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * The constructor fields are public so that the consumer and function classes, which hold this
 * presenter as owner, can reach the managers, navigator and trackers.
 */
class BringRegistrationPresenter @Inject constructor(
        val bringUserSettings: BringUserSettings,
        val themeManager: BringListThemeManager,
        val createListManager: BringListsManager,
        val bringUserService: BringUserService,
        val loginManager: BringLoginManager,
        val loginNavigator: BringOnBoardingNavigator,
        val invitationManager: BringInvitationManager,
        val listCompilationManager: BringListCompilationManager,
        val bringLocalUserStore: BringLocalUserStore,
        val lifecycleTracker: BringUserLifecycleTracker,
        val syncManager: BringMainSyncManager,
        val onboardingTracker: BringOnboardingTracker,
        val crashReporting: BringCrashReporting,
) : BringMvpBasePresenter<BringRegistrationView>() {

    /**
     * A known e-mail continues on the password screen; an unknown one is registered. The Single
     * completes once the chosen path is done.
     */
    @Suppress("UNCHECKED_CAST")
    fun register(email: String, invitationLinkUuid: String?, needsToCreateList: Boolean): Single<Any> {
        // This is rendered as soon as register is called, before the Single is subscribed.
        ifViewAttached { view -> view.render(BringRegistrationViewState.RegistrationState) }
        // The consumer runs before flatMap, so a known e-mail is already routed by the time
        // UnknownUserFunction receives the result and passes it through unchanged.
        return bringUserService.doesUserExist(email)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(UserExistenceConsumer(this, invitationLinkUuid, email, needsToCreateList))
                .flatMap { UnknownUserFunction(this, email, invitationLinkUuid, needsToCreateList).apply(it) as Single<Any> }
    }

    /**
     * Signs in with credentials saved on the device. Only a failed login is rendered here, the
     * transformer navigates on success.
     */
    fun logInUser(username: String, password: String): Single<LoginNavigationStatus> =
            loginManager.login(username, password, null)
                    .compose(BringLoginResultHandlerTransformer(
                            loginNavigator,
                            createListManager,
                            themeManager,
                            false,
                            listCompilationManager,
                            syncManager))
                    .doOnSuccess(LoginResultConsumer(this))

    /**
     * A link uuid takes priority over needsToCreateList. For example, a uuid with
     * needsToCreateList true gets the home list only if acceptance falls back to it. Navigation
     * here needs a Success value, so after that fallback the emitted list name routes nowhere.
     */
    fun onUserCreatedWithoutPendingInvitations(invitationLinkUuid: String?, needsToCreateList: Boolean): Single<out Any> = when {
        invitationLinkUuid != null -> acceptLinkInvitation(invitationLinkUuid).doOnSuccess {
            if (it is BringLinkInvitationResult.Success) {
                if (bringLocalUserStore.myselfNeedsSetup()) {
                    loginNavigator.goToAccountSetup()
                } else {
                    loginNavigator.goToMainViewActivity()
                    loginNavigator.showLoginSuccessfulToast()
                }
            }
        }
        // createHomeList turns errors into the list name, so the share list screen opens even
        // after a failed creation, following the error toast.
        needsToCreateList -> createHomeList().doOnSuccess { loginNavigator.goToShareList() }
        else -> {
            // This navigation happens when the method is called, not on subscription. Single.just
            // only gives the caller something to flatten.
            loginNavigator.goToShareList()
            Single.just(true)
        }
    }

    // Falls back to creating the home list when the link invitation could not be accepted
    internal fun acceptLinkInvitation(invitationLinkUuid: String): Single<Any> =
            invitationManager.acceptLinkInvitation(invitationLinkUuid)
                    .flatMap {
                        // Any non-Success result starts home list creation, so the Single emits
                        // either the Success or the list name, which is why it is typed
                        // Single<Any>.
                        when (it) {
                            is BringLinkInvitationResult.Success -> Single.just(it)
                            else -> createHomeList()
                        }
                    }

    fun createHomeList(): Single<String> {
        val theme = themeManager.bringThemeProvider.home
        val theme_key = theme.key
        val listName = theme.placeholderName

        // The order matters. The temporary list is synced only after creation succeeds, and
        // doOnError sees failures before map. onErrorReturnItem then turns every upstream error
        // into listName, so callers always get the name and never an error.
        return createListManager.createListForExistingUser(listName, theme_key)
                .doOnSuccess { listCompilationManager.syncTemporaryListToBackendBeforeOnboarding() }
                .doOnError {
                    loginNavigator.showGenericErrorToast()
                    Timber.e(it, "failed to create bring user list")
                }
                .map { listName }
                .onErrorReturnItem(listName)
    }

}
