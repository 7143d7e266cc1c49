/*
 * Turns a single login result into a navigation status, firing the matching navigator toasts and
 * navigation on the main thread. Each result passes three stages in order: doOnSuccess shows
 * feedback and may navigate, map folds the result into one of three statuses, and flatMap runs
 * list creation only for the pending case before reporting success. A list-creation failure is
 * toasted and then propagates downstream as an error.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringThemeManager
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Takes a [BringLoginResult] and performs navigation based on the result.
 */
internal class LoginResultHandlerTransformer(private val navigator: BringLoginNavigator,
                                             private val createListManager: BringCreateListManager,
                                             private val themeManager: BringThemeManager,
                                             private val remoteConfig: BringRemoteConfiguration)
    : SingleTransformer<BringLoginManager.BringLoginResult, LoginResultHandlerTransformer.LoginNavigationStatus> {

    /**
     * Represents the status of the user login process.
     */
    sealed class LoginNavigationStatus {

        /**
         * The user successfully logged in, but should not return to the previous activity.
         */
        object PendingCreateList : LoginNavigationStatus()

        /**
         * Something went wrong during the login.
         */
        object ErrorOccurred : LoginNavigationStatus()

        /**
         * The user logged and navigated successfully to the next activity. We can safely stop this activity now.
         */
        object Successful : LoginNavigationStatus()
    }

    /**
     * Upstream errors are not caught here and pass through unchanged, because only doOnSuccess,
     * map and flatMap are attached.
     */
    override fun apply(upstream: Single<BringLoginManager.BringLoginResult>): SingleSource<LoginNavigationStatus> {
        // observeOn comes before the side effects so the toasts and navigation in doOnSuccess run
        // on the Android main thread; the nested list-creation callbacks run on whatever thread
        // that Single emits on.
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Side effects only: SuccessCreatedUserWithoutInvitation shows nothing here
                    // because its toast and navigation happen after list creation in flatMap, and
                    // any unmatched result type gets a generic error toast.
                    when (it) {
                        is BringLoginManager.BringLoginResult.SuccessLogIn -> {
                            navigator.showLoginSuccessfulToast()
                            navigator.goToMainViewActivity()
                        }
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithInvitation -> {
                            navigator.showLoginSuccessfulToast()
                            navigator.goToInvitationStateActivity(it.invitation)
                        }
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithoutInvitation -> {
                            //nothing to do here.
                        }
                        is BringLoginManager.BringLoginResult.ErrorCreatingUser -> {
                            navigator.showGenericErrorToast()
                        }
                        is BringLoginManager.BringLoginResult.ErrorInvalidPassword -> {
                            navigator.showInvalidPasswordToast()
                        }
                        is BringLoginManager.BringLoginResult.ErrorNoNetwork -> {
                            navigator.showNetworkErrorToast()
                        }
                        else -> {
                            navigator.showGenericErrorToast()
                        }
                    }
                }
                .map {
                    // This mapping has to stay consistent with the when above: both successful
                    // results give Successful, invitation-less creation gives PendingCreateList,
                    // and every other result, including the error types toasted above, gives
                    // ErrorOccurred.
                    when (it) {
                        //logged in and no pending create list
                        is BringLoginManager.BringLoginResult.SuccessLogIn -> LoginNavigationStatus.Successful
                        //logged in and no pending create list
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithInvitation -> LoginNavigationStatus.Successful
                        //has pending list creation
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithoutInvitation -> LoginNavigationStatus.PendingCreateList
                        //something went wrong
                        else -> LoginNavigationStatus.ErrorOccurred
                    }
                }
                .flatMap {
                    // Only PendingCreateList starts a second asynchronous step; the other statuses
                    // are rewrapped unchanged in the else branch.
                    if (it is LoginNavigationStatus.PendingCreateList) {
                        val theme = themeManager.defaultTheme
                        // The new list takes the default theme's placeholder name and key; if
                        // placeholderName is null, the !! throws and the stream fails.
                        createListManager.createListForExistingUser(theme.placeholderName!!, theme.key)
                                .doOnSuccess {
                                    navigator.showLoginSuccessfulToast()
                                    // The toast and navigation wait until list creation succeeds;
                                    // the boolean read from remote config is passed as the second
                                    // argument.
                                    navigator.goToInvitationSendActivity(theme.placeholderName!!,
                                            remoteConfig.getBooleanFromRemoteConfig("experiment_onboarding_share_activator"))
                                }
                                .doOnError {
                                    // The error is logged and toasted but not recovered, so the
                                    // resulting Single errors instead of emitting ErrorOccurred.
                                    Timber.e(it, "failed to create bring user list")
                                    navigator.showGenericErrorToast()
                                }
                                .map { LoginNavigationStatus.Successful }
                    } else {
                        // Successful and ErrorOccurred are wrapped in an already-completed Single
                        // so both flatMap branches return the same type.
                        return@flatMap Single.just(it)
                    }
                }
    }
}
