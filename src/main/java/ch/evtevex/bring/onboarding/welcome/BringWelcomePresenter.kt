/*
 * Drives the welcome screen's sign-in flows. Social tokens, credential-manager results and
 * username/password logins all go through handleLoginResult. That method tracks the outcome,
 * optionally accepts an invitation link, and hands the result to
 * BringLoginResultHandlerTransformer, which yields a LoginNavigationStatus. The view is only
 * touched through ifViewAttached, either with lambdas or with the small ViewAction, Consumer and
 * Action classes of this package, which reach back into the presenter's public fields. Separately,
 * loadHeader chooses between the static header and a lookup of the invitation details.
 */
package ch.evtevex.bring.onboarding.welcome

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager.CredentialResult
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult
import ch.evtevex.bring.onboarding.auth.BringLoginManager.SocialSignInProvider
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer.LoginNavigationStatus
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.onboarding.onboardingpending.BringOnboardingRequiredLocalPushHelper
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.tracker.ScreenTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Constructor dependencies are public so the helper action and consumer classes in this package
 * can use the navigator, trackers and invitation manager through the presenter.
 */
class BringWelcomePresenter @Inject constructor(
	val navigator: BringOnBoardingNavigator,
	val bringBaseApplication: BringBaseApplication,
	val userSettings: BringUserSettings,
	val loginManager: BringLoginManager,
	val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
	val userLifecycleTracker: BringUserLifecycleTracker,
	val userBehaviourTracker: BringUserBehaviourTracking,
	val createListManager: BringListsManager,
	val invitationManager: BringInvitationManager,
	val themeManager: BringListThemeManager,
	val onboardingRequiredLocalPushHelper: BringOnboardingRequiredLocalPushHelper,
	val listCompilationManager: BringListCompilationManager,
	val screenTracker: ScreenTracker,
	val onboardingTracker: BringOnboardingTracker,
	val syncManager: BringMainSyncManager,
	val crashReporting: BringCrashReporting,
) : BringMvpBasePresenter<BringWelcomeView>() {
	/**
	 * Shows the progress dialog at once, then routes the provider's sign-in Single through
	 * handleLoginResult, where the dialog is hidden again on success or error.
	 */
	fun doSocialSignIn(invitationLinkUuid: String?,
		needsToCreateList: Boolean,
		token: String,
		provider: SocialSignInProvider,
	): Single<LoginNavigationStatus> {
		ifViewAttached { view -> view.showProgressDialog() }
		return handleLoginResult(invitationLinkUuid,
			needsToCreateList,
			loginManager.socialSignIn(token, invitationLinkUuid, provider))
	}

	/**
	 * Maps a credential-manager outcome either to a sign-in attempt or to an immediate
	 * ErrorOccurred status, updating the view differently for each case.
	 */
	fun handleCredentialManagerSignIn(
		invitationLinkUuid: String?,
		needsToCreateList: Boolean,
		credential: CredentialResult,
	): Single<LoginNavigationStatus> {
		when (credential) {
			is CredentialResult.SignInToken -> {
				// A sign-in token is handled as a Google social sign-in.
				return doSocialSignIn(invitationLinkUuid,
					needsToCreateList,
					credential.token,
					SocialSignInProvider.GOOGLE)
			}

			is CredentialResult.PasswordCredentials -> {
				// The password path renders the Loading state instead of showing the progress
				// dialog before logging in.
				ifViewAttached { it.render(WelcomeViewState.Loading) }
				val username = credential.username
				val password = credential.password

				return handleLoginResult(invitationLinkUuid,
					needsToCreateList,
					loginManager.login(username, password, invitationLinkUuid))
			}

			is CredentialResult.NoCredentialProviderPresentOnDevice,
			is CredentialResult.NoCredentialFound,
			is CredentialResult.RequestCanceled,
			-> {
				// No credentials to try; nothing is reported
				ifViewAttached(FinishedLoadingViewIntent())
				return Single.just(LoginNavigationStatus.ErrorOccurred)
			}

			is CredentialResult.Failure.FatalError -> {
				// LoginFailedViewIntent both renders LoginFailed and signs the user out of the
				// social providers.
				ifViewAttached(LoginFailedViewIntent())
				val throwable = credential.throwable
				val message = credential.message

				// Within this method, only fatal errors are passed to crash reporting.
				crashReporting.logAndReport(throwable, message)
				return Single.just(LoginNavigationStatus.ErrorOccurred)
			}

			else -> {
				// Any other outcome fails like a fatal error, but without a crash report.
				ifViewAttached(LoginFailedViewIntent())
				return Single.just(LoginNavigationStatus.ErrorOccurred)
			}
		}
	}

	/**
	 * Builds, but does not subscribe to, the chain that turns a login result into a navigation
	 * status; its steps run only when the caller subscribes.
	 */
	fun handleLoginResult(invitationLinkUuid: String?,
		needsToCreateList: Boolean,
		singleToCompose: Single<BringLoginResult>,
	): Single<LoginNavigationStatus> {
		// Results are observed on the main thread, so the view calls and trackers below run there.
		// doOnEvent fires on success and on error; on an error the result is null, no branch
		// matches and nothing is tracked. Because tracking sits inside ifViewAttached, no events
		// are recorded while no view is attached.
		return singleToCompose
			.observeOn(AndroidSchedulers.mainThread())
			.doOnEvent { result: BringLoginResult?, throwable: Throwable? ->
				ifViewAttached { view: BringWelcomeView ->
					if (result is BringLoginResult.ErrorCreatingUser
						|| result is BringLoginResult.ErrorInvalidPassword
						|| result is BringLoginResult.ErrorNoNetwork
						|| result is BringLoginResult.ErrorGeneric) {
						// Each of these four error results signs the user out of the social
						// providers.
						view.signoutFromSocialProviders()
					} else if (result is BringLoginResult.SuccessCreatedUserWithInvitation
						|| result == BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation) {
						onboardingTracker.trackView(BringOnboardingViewEventType.SOCIAL_SIGNUP)

						onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNUP_SOCIAL,
							BringOnboardingValue.WITH_INVITATION)

						// Only the link-only invitation also records an accepted invitation for a
						// new user.
						if (result == BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation) {
							userLifecycleTracker.trackLifecycleEvent(
								BringUserLifecycleTracker.LifecycleAction.INVITATION_ACCEPTED, "newUser")
						}
					} else if (result is BringLoginResult.SuccessCreatedUserWithoutInvitation) {
						onboardingTracker.trackView(BringOnboardingViewEventType.SOCIAL_SIGNUP)

						onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNUP_SOCIAL,
							BringOnboardingValue.NO_INVITATION)
					} else if (result is BringLoginResult.SuccessLogIn) {
						onboardingTracker.trackView(BringOnboardingViewEventType.SOCIAL_SIGNIN)

						onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNIN_SOCIAL)
					}
				}
			}
			.flatMap { result ->
				if (!invitationLinkUuid.isNullOrBlank()) {
					// Accept the invitation link but keep the login result, even if accepting fails
					invitationManager.acceptLinkInvitation(invitationLinkUuid)
						.map { result }
						.onErrorReturn { result }
				} else {
					// A null or blank link skips the acceptance step, and the result passes on
					// unchanged.
					Single.just(result)
				}
			}
			.compose(BringLoginResultHandlerTransformer(
				navigator,
				createListManager,
				themeManager,
				needsToCreateList,
				listCompilationManager,
				syncManager))
			.doOnSuccess { ifViewAttached { view -> view.hideProgressDialog() } }
			.doOnError { throwable ->
				ifViewAttached { view -> view.hideProgressDialog() }
				// The dialog is hidden and the error logged, but doOnError does not consume the
				// error, so it still reaches the caller's subscriber.
				Timber.e(throwable, "Could not perform social signing")
			}
	}


	/**
	 * Without an invitation link the plain header is shown. With one, the link's list and sender
	 * are loaded for the invitation header while the progress dialog is up.
	 */
	fun loadHeader(invitationLinkUuid: String?) {
		// Only null selects the static header; an empty or blank uuid still goes to the invitation
		// lookup.
		if (invitationLinkUuid == null) {
			ifViewAttached(StaticHeaderRenderAction())
		} else {
			ifViewAttached(LoadingRenderAction())
			// The mapper renders the header as a side effect and yields Unit, which the ignore
			// consumer drops. doFinally hides the progress dialog after success or error, and the
			// error consumer hides it too and logs.
			addDisposable(invitationManager.getInvitationInformation(invitationLinkUuid)
				.observeOn(AndroidSchedulers.mainThread())
				.map(LoadHeaderMapper(this))
				.doFinally(ViewAttachedAction(this))
				.subscribe(LoadHeaderIgnoreConsumer, LoadHeaderErrorConsumer(this)))
		}
	}

	sealed class WelcomeViewState {
		data object Loading : WelcomeViewState()
		data object FinishedLoading : WelcomeViewState()
		data object StaticHeader : WelcomeViewState()
		/**
		 * Built by LoadHeaderMapper from the link information; only the sender name may be null.
		 */
		data class InvitationHeader(
			val listName: String,
			val senderName: String?,
			val senderProfileUrl: String,
		) : WelcomeViewState()

		data object LoginFailed : WelcomeViewState()
	}
}
