package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Maps a login result of the onboarding graph to UI side effects and a LoginNavigationStatus.
 * Downstream only ever sees Successful or ErrorOccurred, or an error signal if list creation
 * fails.
 */
class BringLoginResultHandlerTransformer(
    val navigator: BringOnBoardingNavigator,
    private val createListManager: BringListsManager,
    private val themeManager: BringListThemeManager,
    private val needsToCreateList: Boolean,
    private val listCompilationManager: BringListCompilationManager,
    private val syncManager: BringMainSyncManager,
    private val resetPasswordView: ResetPasswordView = ResetPasswordView.DO_NOT_SHOW,
) : SingleTransformer<BringLoginResult, BringLoginResultHandlerTransformer.LoginNavigationStatus> {

    /**
     * Any value other than DO_NOT_SHOW sends successful logins and invitation sign-ups to the
     * password screen instead. The success toast and the normal destination are skipped.
     */
    enum class ResetPasswordView {
        DO_NOT_SHOW, SHOW_WITH_VERIFICATION, SHOW_WITHOUT_VERIFICATION
    }

    /**
     * Switching to the main thread comes first because every step below may touch the activity
     * (toasts, navigation).
     */
    override fun apply(upstream: Single<BringLoginResult>): SingleSource<LoginNavigationStatus> =
        upstream
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { loginResult: BringLoginResult ->
                when (loginResult) {
                    is BringLoginResult.SuccessLogIn,
                    is BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation ->
                        if (resetPasswordView != ResetPasswordView.DO_NOT_SHOW) {
                            goToPasswordScreen()
                        } else {
                            // The toast is shown right away, the main view opens on the UI thread.
                            Single.fromCallable(LoginResultNavigationCallable(this))
                                .map(UnitToSuccessfulStatusFunction())
                        }
                    is BringLoginResult.SuccessCreatedUserWithInvitation ->
                        if (resetPasswordView != ResetPasswordView.DO_NOT_SHOW) {
                            goToPasswordScreen()
                        } else {
                            navigator.showLoginSuccessfulToast()
                            navigator.goToReceiveEmailInvitationScreen(loginResult.invitation)
                            Single.just(LoginNavigationStatus.Successful)
                        }
                    is BringLoginResult.SuccessCreatedUserWithoutInvitation ->
                        if (needsToCreateList) {
                            // The new user gets a default list before the onboarding tasks.
                            createHomeList()
                        } else {
                            Single.fromCallable {
                                navigator.showLoginSuccessfulToast()
                                navigator.goToShareList()
                            }.map(UnitToSuccessfulStatusFunction())
                        }
                    is BringLoginResult.ErrorInvalidPassword -> {
                        navigator.showInvalidPasswordToast()
                        Single.just(LoginNavigationStatus.ErrorOccurred)
                    }
                    is BringLoginResult.ErrorNoNetwork -> {
                        navigator.showNetworkErrorToast()
                        Single.just(LoginNavigationStatus.ErrorOccurred)
                    }
                    else -> {
                        navigator.showGenericErrorToast()
                        Single.just(LoginNavigationStatus.ErrorOccurred)
                    }
                }
            }
            .doOnSuccess { navigationStatus: LoginNavigationStatus ->
                if (navigationStatus is LoginNavigationStatus.Successful) {
                    // The list put together before the onboarding now belongs to the signed-in user.
                    listCompilationManager.syncTemporaryListToBackendBeforeOnboarding()
                }
            }

    private fun goToPasswordScreen(): Single<LoginNavigationStatus> {
        navigator.goToPasswordScreen(resetPasswordView == ResetPasswordView.SHOW_WITH_VERIFICATION)
        return Single.just(LoginNavigationStatus.Successful)
    }

    /**
     * Creates the list with the default theme's placeholder name and key, syncs it and continues
     * with the onboarding tasks. A failure shows the generic error and still propagates.
     */
    private fun createHomeList(): Single<LoginNavigationStatus> {
        val defaultTheme = themeManager.defaultTheme
        return createListManager.createListForExistingUser(defaultTheme.placeholderName, defaultTheme.key)
            .flatMap { listUuid -> syncManager.syncList(listUuid).map { listUuid } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                navigator.showLoginSuccessfulToast()
                navigator.goToShareList()
            }
            .doOnError(LoginErrorConsumer(this))
            .map(StringToSuccessfulStatusFunction())
    }

    /**
     * Callers only ever receive Successful or ErrorOccurred.
     */
    sealed class LoginNavigationStatus {
        object ErrorOccurred : LoginNavigationStatus()

        object Successful : LoginNavigationStatus()
    }
}
