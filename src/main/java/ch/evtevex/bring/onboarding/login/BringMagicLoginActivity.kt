/*
 * Handles a magic-login deep link by reading the deep link URI and a code from the launching
 * intent's extras and choosing a path in onStart. A signed-in user arriving from a verification
 * link has the code checked through the local user store and is sent to the password screen, or
 * shown an error and sent to the main view. Otherwise a signed-in user goes to the main view, and
 * a visitor without a code goes to the welcome screen. A visitor with a code is logged in through
 * a chain that syncs, tracks and hands navigation to BringLoginResultHandlerTransformer.
 */
package ch.evtevex.bring.onboarding.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.onboarding.auth.VerifyWithMagicLogin
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer.ResetPasswordView
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringMagicLoginActivity : BringBaseActivity() {

	@Inject
	lateinit var listCompilationManager: BringListCompilationManager
	@Inject
	lateinit var listManager: BringListsManager

	@Inject
	lateinit var loginManager: BringLoginManager
	/**
	 * Not injected: onStart creates it before any branch navigates, so it must not be read earlier
	 * in the lifecycle.
	 */
	lateinit var navigator: BringOnBoardingNavigator

	@Inject
	lateinit var onboardingTracker: BringOnboardingTracker
	@Inject
	lateinit var syncManager: BringMainSyncManager
	@Inject
	lateinit var themeManager: BringListThemeManager
	@Inject
	lateinit var userSettings: BringUserSettings

	override val screenTrackingName = "/MagicLoginView"
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_magic_login)
	}

	override fun onResume() {
		super.onResume()
		onboardingTracker.trackView(BringOnboardingViewEventType.MAGIC_LOGIN)
	}

	protected override fun onStart() {
		super.onStart()
		val intentUriPathString = intent.extras?.getString("deep_link_uri")
		val resetPasswordView: ResetPasswordView
		// The "verification" check runs before the "resetpassword" check, so a URI containing both
		// words yields SHOW_WITH_VERIFICATION; a missing URI yields DO_NOT_SHOW.
		val isEmailVerification = intentUriPathString != null && intentUriPathString.contains("verification")
		resetPasswordView = if (isEmailVerification) {
			ResetPasswordView.SHOW_WITH_VERIFICATION
		} else if (intentUriPathString != null && intentUriPathString.contains("resetpassword")) {
			ResetPasswordView.SHOW_WITHOUT_VERIFICATION
		} else {
			ResetPasswordView.DO_NOT_SHOW
		}
		val magicLoginToken = intent.extras?.getString("code")
		navigator = BringOnBoardingNavigator(this)
		// This branch needs all three: a verification link, a non-blank stored user identifier and
		// a code. Dropping any one of them sends the flow to the checks below.
		if (isEmailVerification && userSettings.userIdentifier.isNotNullOrBlank() && magicLoginToken != null) {
			Timber.d("Verifying account")
			// onErrorReturnItem(false) turns any error from magicLogin or the mapping into false.
			// That routes it to the toast-and-main-view branch, so the error callback only fires
			// for errors raised further down the chain.
			val verifyDisposable = loginManager.bringLocalUserStore.magicLogin(magicLoginToken)
					.map(VerifyWithMagicLogin)
					.onErrorReturnItem(false)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ verificationSuccessful ->
						if (verificationSuccessful) {
							navigator.goToPasswordScreen(true)
						} else {
							showToastDialog(ToastDialogType.RADISH_ERROR, getString(R.string.EMAIL_VERIFICATION_FAILED_TITLE), getString(R.string.EMAIL_VERIFICATION_FAILED_TEXT))
							startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/main")))
							finish()
						}
					}) { throwable ->
						Timber.e(throwable, "That should not have happened")
						showToastDialog(ToastDialogType.RADISH_ERROR, getString(R.string.EMAIL_VERIFICATION_FAILED_TITLE), getString(R.string.EMAIL_VERIFICATION_FAILED_TEXT))
						startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/main")))
						finish()
					}

			// The disposable is registered with the base activity, and the return keeps the normal
			// login chain below from also running for the same code.
			addDisposable(verifyDisposable)
			return
		}
		// A stored identifier means the user is already signed in, so any code in the intent is
		// ignored here.
		if (userSettings.userIdentifier.isNotNullOrBlank()) {
			navigator.goToMainViewActivity()
		} else if (magicLoginToken == null) {
			navigator.goToWelcomeActivity()
		} else {
			// This block only logs; the reset-password choice takes effect when resetPasswordView
			// is passed to the transformer.
			when (resetPasswordView) {
				ResetPasswordView.SHOW_WITHOUT_VERIFICATION -> {
					Timber.d("resetting password for account")
				}
				ResetPasswordView.SHOW_WITH_VERIFICATION -> {
					Timber.d("verifying for account")
				}
				else -> {
					Timber.d("plain ole magic login")
				}
			}
			// The order matters: the success consumer runs before the pre-login sync, tracking
			// fires only after both succeed, and only then does the transformer decide where to
			// navigate.
			val loginDisposable = loginManager.bringLocalUserStore.magicLogin(magicLoginToken)
					.doOnSuccess(loginManager.magicLoginSuccessConsumer())
					.compose(loginManager.doOnSuccessPreLoginSync(null, true))
					.doOnSuccess { onboardingTracker.trackView(BringOnboardingViewEventType.MAGIC_SIGNIN); onboardingTracker.trackAction(BringOnboardingActionEventType.SIGNIN_MAGIC) }
					.compose(BringLoginResultHandlerTransformer(navigator, listManager, themeManager, false, listCompilationManager, syncManager, resetPasswordView))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							{ navigationStatus: BringLoginResultHandlerTransformer.LoginNavigationStatus ->
								if (navigationStatus is BringLoginResultHandlerTransformer.LoginNavigationStatus.ErrorOccurred) {
									navigator.goToWelcomeActivity()
								}
							}
					) {
						// Any error from the chain, including a failed magicLogin, shows a generic
						// toast and returns to the welcome screen.
						showToastDialog(ToastDialogType.GENERIC_ERROR)
						navigator.goToWelcomeActivity()
					}
			addDisposable(loginDisposable)
		}
	}

	object DeeplinkIntents {
		/**
		 * Builds a task stack for external deep links, so back navigation follows the stack built
		 * by buildTaskStackForDeeplink instead of leaving the app.
		 */
		@JvmStatic
		@Deeplink
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(context, BringMagicLoginActivity::class.java)
		}

		/**
		 * Internal deep links get a plain intent with no task stack.
		 */
		@JvmStatic
		@InternalDeeplink
		fun intentForDeepLinkMethodInternal(context: Context): Intent {
			return Intent(context, BringMagicLoginActivity::class.java)
		}
	}
}
