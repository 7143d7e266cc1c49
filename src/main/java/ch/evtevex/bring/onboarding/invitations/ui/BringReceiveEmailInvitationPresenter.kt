/*
 * Handles a received e-mail invitation to a shared list: the user can accept or decline it, and is
 * then sent onward. Accepting calls the invitation manager. When no user is signed in, an account
 * is first created for the invited address and then the same accept path runs. Declining calls the
 * invitation manager, gives the user a home list if they have none, and only then navigates. Each
 * step is a Single wired from small nested mapper and consumer classes that point back to this
 * presenter. They show offline or generic error states on the attached view and call the
 * onboarding navigator on success.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.tracking.SignUpMethod
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.rx.ignoreResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

import javax.inject.Inject

/**
 * Each action returns a Single, and the network work runs only once the caller subscribes to it.
 * The presenter never subscribes itself.
 */
class BringReceiveEmailInvitationPresenter @Inject constructor(
    val sponsoredListsManager: BringSponsoredListsTrackingManager,
    val bringUserSettings: BringUserSettings,
    val bringThemeManager: BringListThemeManager,
    val bringLocalUserStore: BringLocalUserStore,
    val invitationManager: BringInvitationManager,
    val loginNavigator: BringOnBoardingNavigator,
    val crashReporting: BringCrashReporting,
    val bringAppsFlyerTracker: BringAppsFlyerTracker,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val listsManager: BringListsManager,
    val themeManager: BringListThemeManager
) : BringMvpBasePresenter<BringReceiveEmailInvitationView>() {

    /**
     * Accepts the invitation. Without a signed-in user, an account is first created for the
     * invited e-mail (tracked as a sign-up) and the invitation is accepted for it.
     */
    fun acceptInvite(newUserCreated: Boolean, listUuid: String?, listTheme: String?, toEmail: String?, invitationUuid: String?): Single<*> =
        if (bringUserSettings.userIdentifier.isBlank() && toEmail != null && listUuid != null && invitationUuid != null) {
            // Account creation needs a blank user identifier and all three of toEmail, listUuid
            // and invitationUuid. Sign-up tracking runs only after createUser succeeds. The
            // chained accept always passes true as the new-user flag and takes the e-mail from the
            // login result. The doOnError sits after flatMap, so it shows the generic error when
            // account creation fails and also when the chained accept fails.
            bringLocalUserStore.createUser(toEmail)
                .doOnSuccess(AcceptInviteConsumer(this))
                .flatMap(SaveUserInformationMapper(this, true, listUuid, invitationUuid))
                .doOnError(SaveUserInformationErrorConsumer(this))
        } else {
            // A signed-in user, or any missing value, takes the direct path with the caller's
            // newUserCreated flag. That path reports missing values by itself.
            acceptInvitation(listUuid, invitationUuid, toEmail, newUserCreated)
        }

    /**
     * Declines the invitation; a user without a list gets the home list, then the onboarding goes
     * on (or the main view opens).
     */
    fun declineInvite(newUserCreated: Boolean, invitationUuid: String?, toEmail: String?): Single<*> =
        invitationManager.declineInvitation(invitationUuid.orEmpty())
            .flatMap(DeclineInviteMapper(this, invitationUuid))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(DeclineInviteSuccessConsumer(this, newUserCreated))
            .doOnError(DeclineInviteErrorConsumer(this))

    fun acceptInvitation(listUuid: String?, invitationUuid: String?, inviteeEmail: String?, isNewlyCreatedUser: Boolean): Single<*> {
        // The list uuid, e-mail and invitation uuid must all be present. If any one is null, no
        // network call is made.
        return if (listUuid != null && inviteeEmail != null && invitationUuid != null) {
            // This event fires when acceptInvitation is called, not when the returned Single is
            // subscribed. On the sign-up path, that happens inside the flatMap.
            firebaseAnalyticsTracker.trackGAEvent("ReceivedInvitation", "Accept", null)

            // Results move to the main thread before doOnSuccess, because the success handler
            // navigates and renders on the view.
            invitationManager
                .acceptInvitationForBringList(invitationUuid, inviteeEmail, listUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer { join: NetworkResult<*>? ->
                    if (join is NetworkResult.Success<*>) {
                        crashReporting.log("AcceptInvitationAction.onSuccess() listUuid: $listUuid")
                        // The onboarding list screen opens only for a new user whose own profile
                        // still needs setup. A new user who is already set up, or an existing user
                        // who needs setup, goes to the main view.
                        if (bringLocalUserStore.myselfNeedsSetup() && isNewlyCreatedUser) {
                            return@Consumer loginNavigator.goToOnboardingListUI()
                        }
                        loginNavigator.goToMainViewActivity()

                    } else {
                        Timber.e("failed accepting invitation: $inviteeEmail - $invitationUuid")
                        // A network exception is shown as the offline state. Any other non-success
                        // result is shown as the generic error.
                        when (join) {
                            is NetworkResult.Failure.NetworkException -> ifViewAttached {
                                it.render(BringReceivedEmailInvitationViewState.OfflineErrorState)
                            }
                            else -> ifViewAttached {
                                it.render(BringReceivedEmailInvitationViewState.GenericErrorState)
                            }
                        }
                    }
                }).ignoreResult()

        } else {
            // The error appears at once, and a Single that succeeds with true is returned. Callers
            // therefore get a value, but no navigation happens.
            ifViewAttached {
                it.render(BringReceivedEmailInvitationViewState.GenericErrorState)
            }
            Single.just(true)
        }
    }

    /**
     * Links account creation to the accept path. It captures the list and invitation ids from the
     * acceptInvite call that builds it.
     */
    internal class SaveUserInformationMapper(private val presenter: BringReceiveEmailInvitationPresenter, private val isNewlyCreatedUser: Boolean,
        private val invitationListUuid: String, private val invitationUuid: String)
        : Function<BringLoginResult, SingleSource<*>> {

        override fun apply(authToken: BringLoginResult): SingleSource<*> {
            return presenter.acceptInvitation(invitationListUuid, invitationUuid, authToken.email, isNewlyCreatedUser)
        }
    }

    /**
     * Logs the failure and shows the generic error.
     */
    private class SaveUserInformationErrorConsumer constructor(private val presenter: BringReceiveEmailInvitationPresenter) : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Could not accept invitation")
            presenter.ifViewAttached { it.render(BringReceivedEmailInvitationViewState.GenericErrorState) }
        }

    }

    /**
     * Records a NORMAL_SIGNUP completion with both the AppsFlyer and Firebase trackers. The login
     * result itself is not used.
     */
    internal class AcceptInviteConsumer(private val presenter: BringReceiveEmailInvitationPresenter)
        : Consumer<BringLoginResult> {

        override fun accept(bringLoginToken: BringLoginResult) {
            val signUpMethod = SignUpMethod.NORMAL_SIGNUP
            presenter.bringAppsFlyerTracker.trackSignupComplete(signUpMethod)
            presenter.firebaseAnalyticsTracker.trackSignupComplete(signUpMethod)
        }

    }

    /**
     * Gets the mapper's Boolean on the main thread, because declineInvite calls observeOn before
     * doOnSuccess.
     */
    internal class DeclineInviteSuccessConsumer(private val presenter: BringReceiveEmailInvitationPresenter,
        private val isNewlyCreatedUser: Boolean) : Consumer<Boolean> {

        /**
         * isListCreated is false only when declining failed and the error is shown; then nothing
         * happens. Otherwise navigation depends only on setup state and whether the user is new.
         */
        override fun accept(isListCreated: Boolean) {
            if (!isListCreated) return
            if (presenter.bringLocalUserStore.myselfNeedsSetup() && isNewlyCreatedUser) {
                return presenter.loginNavigator.goToOnboardingListUI()
            }
            presenter.loginNavigator.goToMainViewActivity()
        }

    }

    /**
     * Gets errors thrown by the decline call or by home-list creation, since both come before it
     * in the chain. Both cases show the generic error.
     */
    private class DeclineInviteErrorConsumer constructor(private val presenter: BringReceiveEmailInvitationPresenter) : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            presenter.ifViewAttached { it.render(BringReceivedEmailInvitationViewState.GenericErrorState) }
        }
    }

    /**
     * Turns the decline result into a flag: true means navigation should follow, false means an
     * error was already shown.
     */
    internal class DeclineInviteMapper(private val presenter: BringReceiveEmailInvitationPresenter,
        private val invitationUuid: String?)
        : Function<NetworkResult<*>, SingleSource<out Boolean>> {
        override fun apply(result: NetworkResult<*>): SingleSource<out Boolean> {

            val bringUserSettings = presenter.bringUserSettings
            if (result is NetworkResult.Success<*>) {
                // A user with an identifier and a stored list uuid needs nothing more. A blank
                // identifier, or a null or blank list uuid, leads to creating the home list.
                if (!bringUserSettings.userIdentifier.isBlank() && !bringUserSettings.bringListUuid.isNullOrBlank()) {
                    return Single.just(true)
                }

                // No usable list yet: create the home list for the user
                val home = presenter.themeManager.bringThemeProvider.home
                // The list is built from the theme provider's home placeholder name and key. The
                // String it returns is replaced by true.
                return presenter.listsManager
                    .createListForExistingUser(home.placeholderName, home.key)
                    .map { ToTrue.apply(it) }

            } else {
                Timber.e("failed declining invitation: " + invitationUuid)
                // The failure is shown here and passed downstream as false, so the success
                // consumer skips navigation.
                when (result) {
                    is NetworkResult.Failure.NetworkException -> presenter.ifViewAttached {
                        it.render(BringReceivedEmailInvitationViewState.OfflineErrorState)
                    }
                    else -> presenter.ifViewAttached {
                        it.render(BringReceivedEmailInvitationViewState.GenericErrorState)
                    }
                }
            }
            // Reached only for a non-success decline result.
            return Single.just(false)
        }

        /**
         * Used only to signal that list creation finished.
         */
        private object ToTrue : Function<String, Boolean> {

            override fun apply(theme: String): Boolean {
                return true
            }
        }
    }
}
