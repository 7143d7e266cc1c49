/*
 * Reacts to a single login result by first showing toasts or navigating on the main thread, then
 * mapping the result to a navigation status. A new user without an invitation is handled in a
 * later step: either a list is created with the default theme before moving to the share screen,
 * or the share screen opens directly. PendingCreateList and SendInvitations are both resolved to
 * Successful in that step. Any Successful status then starts a sync of the temporary list.
 */
package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult.ErrorCreatingUser
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult.ErrorInvalidPassword
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult.ErrorNoNetwork
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult.SuccessCreatedUserWithInvitation
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult.SuccessCreatedUserWithoutInvitation
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult.SuccessLogIn
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.login.LoginResultHandlerTransformer.LoginNavigationStatus.ErrorOccurred
import ch.evtevex.bring.onboarding.login.LoginResultHandlerTransformer.LoginNavigationStatus.PendingCreateList
import ch.evtevex.bring.onboarding.login.LoginResultHandlerTransformer.LoginNavigationStatus.SendInvitations
import ch.evtevex.bring.onboarding.login.LoginResultHandlerTransformer.LoginNavigationStatus.Successful
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import timber.log.Timber

/**
 * needsToCreateList chooses between the two new-user paths; resetPasswordView sends successful
 * logins to the password screen instead of the usual destination.
 */
class LoginResultHandlerTransformer(private val navigator: BringLoginNavigator,
                                    private val createListManager: BringListsManager,
                                    private val themeManager: BringListThemeManager,
                                    private val needsToCreateList: Boolean,
                                    private val listCompilationManager: BringListCompilationManager,
                                    private val resetPasswordView: ResetPasswordView = ResetPasswordView.DO_NOT_SHOW) :
        SingleTransformer<BringLoginResult, LoginResultHandlerTransformer.LoginNavigationStatus> {

    /**
     * Only SHOW_WITH_VERIFICATION passes true to goToPasswordScreen; SHOW_WITHOUT_VERIFICATION
     * passes false, and DO_NOT_SHOW keeps the normal success path.
     */
    enum class ResetPasswordView {
        DO_NOT_SHOW, SHOW_WITH_VERIFICATION, SHOW_WITHOUT_VERIFICATION
    }

    /**
     * doOnSuccess runs before map, so every UI side effect for a result happens before its status
     * is emitted; errors from the upstream itself skip all steps and reach the subscriber
     * unchanged.
     */
    override fun apply(upstream: Single<BringLoginResult>): SingleSource<LoginNavigationStatus> =

            upstream
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { loginResult: BringLoginResult ->
                        when (loginResult) {
                            is SuccessLogIn -> {
                                // For example, SHOW_WITHOUT_VERIFICATION calls
                                // goToPasswordScreen(false) and shows neither the success toast
                                // nor the main view.
                                if (resetPasswordView != ResetPasswordView.DO_NOT_SHOW) {
                                    val showVerificationMessage = resetPasswordView == ResetPasswordView.SHOW_WITH_VERIFICATION
                                    navigator.goToPasswordScreen(showVerificationMessage)
                                } else {
                                    navigator.showLoginSuccessfulToast()
                                    navigator.goToMainViewActivity()
                                }
                            }
                            is SuccessCreatedUserWithInvitation -> {
                                // The same password-screen rule applies to a created user with an
                                // invitation, which otherwise goes to the invitation state screen.
                                if (resetPasswordView != ResetPasswordView.DO_NOT_SHOW) {
                                    val showVerificationMessage = resetPasswordView == ResetPasswordView.SHOW_WITH_VERIFICATION
                                    navigator.goToPasswordScreen(showVerificationMessage)
                                } else {
                                    navigator.showLoginSuccessfulToast()
                                    navigator.goToInvitationStateActivity(loginResult.invitation)
                                }
                            }
                            is SuccessCreatedUserWithoutInvitation -> {
                                //will be handled later
                            }
                            is ErrorCreatingUser -> navigator.showGenericErrorToast()
                            is ErrorInvalidPassword -> navigator.showInvalidPasswordToast()
                            is ErrorNoNetwork -> navigator.showNetworkErrorToast()
                            else -> navigator.showGenericErrorToast()
                        }
                    }.map { loginResult: BringLoginResult ->
                        when (loginResult) {
                            is SuccessLogIn,
                            is SuccessCreatedUserWithInvitation ->
                                Successful
                            is SuccessCreatedUserWithoutInvitation ->
                                if (needsToCreateList) {
                                    // Both new-user statuses are intermediate and are handled in
                                    // the flatMap below.
                                    PendingCreateList
                                } else {
                                    SendInvitations
                                }
                            else -> ErrorOccurred
                        }
                    }.flatMap { navigationStatus: LoginNavigationStatus ->
                        when (navigationStatus) {
                            // On success, the toast and navigation use the placeholder name as the
                            // list name. On failure, doOnError shows a toast but does not consume
                            // the error, so the final sync is skipped and the subscriber receives
                            // the error.
                            PendingCreateList -> {
                                val defaultTheme = themeManager.defaultTheme
                                // The result is switched back to the main thread because the
                                // navigation in doOnSuccess acts on the activity.
                                createListManager.createListForExistingUser(defaultTheme.placeholderName, defaultTheme.key)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSuccess {
                                            navigator.showLoginSuccessfulToast()
                                            navigator.goToOnboardingShareActivatorActivity(defaultTheme.placeholderName)
                                        }
                                        .doOnError { error ->
                                            Timber.e(error, "failed to create bring user list")
                                            navigator.showGenericErrorToast()
                                        }
                                        .map { Successful }
                            }
                            // The callable runs on the thread the flatMap runs on, which is the
                            // main thread after the earlier observeOn. The Unit it returns is
                            // replaced by Successful.
                            SendInvitations -> Single.fromCallable {
                                navigator.showLoginSuccessfulToast()
                                navigator.goToOnboardingShareActivatorActivity(null)
                            }.map { Successful }
                            else -> Single.just(navigationStatus)
                        }
                    }.doOnSuccess { navigationStatus: LoginNavigationStatus ->
                        if (navigationStatus is Successful) {
                            // The sync runs for logins, for users created with an invitation
                            // (including those redirected to the password screen) and for both
                            // new-user paths once they complete; ErrorOccurred skips it.
                            listCompilationManager.syncTemporaryListToBackendBeforeOnboarding()
                        }
                    }


    /**
     * After the flatMap, only Successful or ErrorOccurred reach the subscriber.
     */
    sealed class LoginNavigationStatus {
        object PendingCreateList : LoginNavigationStatus()

        object SendInvitations : LoginNavigationStatus()

        object ErrorOccurred : LoginNavigationStatus()

        object Successful : LoginNavigationStatus()
    }
}
