/*
 * Runs the welcome screen, where a user signs in with Google or Facebook, goes on to email
 * registration or login, or is logged in automatically from a saved Smart Lock password. onCreate
 * reads an optional "invitation_uuid" extra into invitationLinkUuid, which switches on invitation
 * mode for the title, screen name, click tracking and invitation acceptance. onStart wires the
 * buttons, builds the Google and Facebook clients and tries Smart Lock. Every sign-in path ends in
 * handleLoginResult, which signs out of the social providers on failure, accepts a pending
 * invitation and passes the result to LoginResultHandlerTransformer.
 */
package ch.evtevex.bring.activities.login

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.transition.TransitionManager

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.auth.BringLoginManager.BringLoginResult
import ch.evtevex.bring.auth.BringLoginManager.SocialSignInProvider
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.BringProfilePictureView
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringSmartLockManager
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer
import ch.evtevex.bring.lib.services.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringWelcomeActivity : BringBaseActivity() {
	/**
	 * Each of these twelve fields is assigned by the inject adapter's injectMembers, and reading
	 * one before that throws.
	 */
	@Inject lateinit var bringUserSettings: BringUserSettings
	@Inject lateinit var wearSynchronizer: BringWearSynchronizer
	@Inject lateinit var loginManager: BringLoginManager
	@Inject internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
	@Inject internal lateinit var picasso: Picasso
	@Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
	@Inject lateinit var createListManager: BringCreateListManager
	@Inject lateinit var themeManager: BringThemeManager
	@Inject internal lateinit var invitationManager: BringInvitationManager
	@Inject lateinit var bringTracking: BringTrackingManager
	@Inject lateinit var smartLockManager: BringSmartLockManager
	@Inject lateinit var remoteConfig: BringRemoteConfiguration

	private lateinit var credentialsClient: CredentialsClient
	private lateinit var navigator: BringLoginNavigator
	/**
	 * Null until initializeFacebookView runs, so onActivityResult passes nothing on to Facebook
	 * before the first onStart.
	 */
	private var callbackManager: CallbackManager? = null
	/**
	 * Null until onStart; signInWithGoogle dereferences it with !!, which works because clicks
	 * only arrive after onStart has finished.
	 */
	private var googleSignInClient: GoogleSignInClient? = null
	/**
	 * Non-null means the screen was opened from an invitation link; hasInivitationPending reads
	 * only this.
	 */
	private var invitationLinkUuid: String? = null

	override val screenTrackingName: String
		// invitationLinkUuid is set in onCreate, so a read before that always reports the plain
		// welcome view.
		get() = if (invitationLinkUuid == null) "/WelcomeView" else "/WelcomeInviteView"


	/**
	 * The layout must be set before decorate and the title lookup, since both touch views or the
	 * window.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_welcome)
		navigator = BringLoginNavigator(this)

		wearSynchronizer.clearStatus()

		decorate()

		invitationLinkUuid = intent.getStringExtra("invitation_uuid")
		if (invitationLinkUuid != null) {
			findViewById<TextView>(R.id.tvWelcomeTitle).setText(R.string.WELCOME_TITLE_INVITATION)
		}
	}

	/**
	 * Runs on every start, so listeners, clients and the Facebook callback are rebuilt each time
	 * the screen returns to the foreground.
	 */
	override fun onStart() {
		super.onStart()

		firebaseAnalyticsTracker.trackEnterSignupFlow()

		setListeners()
		initializeGoogleSignInClient()
		initializeFacebookView()

		if (hasInivitationPending()) {
			loadInvitationSenderProfilePicture()
		}
	}

	/**
	 * Needs invitationLinkUuid to be non-null (!!), which is why onStart calls it only while an
	 * invitation is pending.
	 */
	fun loadInvitationSenderProfilePicture() {
		showProgressDialog()

		addDisposable(invitationManager.getInivitationInformation(invitationLinkUuid!!)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { invitationInformationResponseDto ->
					val tvInvitationState = findViewById<TextView>(R.id.tvInvitationStateFromEmail) as TextView
					// Fills the invitation line with the sender's name and the list name.
					tvInvitationState.text = getString(R.string.RECEIVED_INVITATION_FROM,
							invitationInformationResponseDto.senderUserName, invitationInformationResponseDto.listName)
				}
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { invitationInformationResponseDto ->
					picasso.load(
							invitationManager.getProfilePicureUrl(invitationInformationResponseDto.publicSenderUserUuid))
							.into(findViewById(R.id.invitationProfilePicture),
									object : Callback {

										// Both outcomes animate, so the invitation header is
										// revealed and the progress dialog closed even when the
										// picture fails to load.
										override fun onSuccess() {
											animateProfilePicture()
										}

										override fun onError(e: Exception) {
											animateProfilePicture()
										}
									})
				}
				.subscribe(
						{

						},
						{ throwable ->
							dismissProgressDialog()
							// The empty success handler is intended, since the Picasso callback
							// dismisses the dialog; the completion handler covers a finish with no
							// value.
							Timber.e(throwable, "Could not invitation information")
						}, { dismissProgressDialog() }
				))
	}

	/**
	 * Visibility serves as the "already shown" flag, because translationYBy is relative: a second
	 * run on a later onStart would lift the picture another 100 pixels, to -200.
	 */
	fun animateProfilePicture() {
		dismissProgressDialog()

		val alreadyAnimated = findViewById<RelativeLayout>(R.id.rlInvitation).visibility == View.VISIBLE
		if (alreadyAnimated) {
			return
		}
		// Starting the transition on the header's parent makes the gravity and visibility changes
		// below animate instead of jumping.
		TransitionManager.beginDelayedTransition((findViewById<View>(R.id.llWelcomeHeader) as LinearLayout).parent as ViewGroup)

		(findViewById<View>(R.id.llWelcomeHeader) as LinearLayout).gravity = Gravity.CENTER
		(findViewById<View>(R.id.rlInvitation) as RelativeLayout).visibility = View.VISIBLE
		findViewById<BringProfilePictureView>(R.id.invitationProfilePicture).animate()
				.translationYBy(-100f)
				.alpha(1f)
	}

	/**
	 * Routes results in a fixed order: the Google request code first, then Smart Lock codes, and
	 * anything else goes to the Facebook callback manager.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == GOOGLE_SIGN_IN) {
			handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
		} else if (smartLockManager.isSmartLockResolve(requestCode)) {

			// A cancelled or failed Smart Lock resolution is ignored, which leaves the screen for
			// manual sign-in.
			if (resultCode == Activity.RESULT_OK) {
				val smartLockCredential = data?.getParcelableExtra<Credential>(
						"com.google.android.gms.credentials.Credential") as Credential
				handleSmartLockResult(smartLockCredential)
			}

		} else {
			callbackManager?.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * Each button first logs an invitation click (only while one is pending), then acts;
	 * registration and login both log "Click_Email".
	 */
	private fun setListeners() {
		addDisposable(RxView.clicks(findViewById<View>(R.id.btnGoogleSignIn) as LinearLayout)
				.doOnNext { aVoid -> trackInvitationClick("Click_GOOGLE") }
				.subscribe { aVoid -> this.signInWithGoogle() })
		addDisposable(RxView.clicks(findViewById<View>(R.id.btnFacebookSignIn) as LinearLayout)
				.doOnNext { aVoid -> trackInvitationClick("Click_FB") }
				.subscribe { aVoid -> signinWithFacebook() })

		addDisposable(RxView.clicks(findViewById<View>(R.id.btnWelcomeShare) as LinearLayout)
				.doOnNext { aVoid -> trackInvitationClick("Click_Email") }
				.subscribe {
					navigator.goToRegistationActivity(invitationLinkUuid)
					googleAnalyticsTracker.trackEvent("Welcome", "EmailSignIn")
				})

		addDisposable(RxView.clicks(findViewById<View>(R.id.tvWelcomeLogin) as TextView)
				.doOnNext { aVoid -> trackInvitationClick("Click_Email") }
				.subscribe {
					navigator.goToLoginActivity(invitationLinkUuid)
					googleAnalyticsTracker.trackEvent("Welcome", "Login")
				})


		addDisposable(RxView.clicks(findViewById<TextView>(R.id.terms))
				.subscribe({
					navigator.goToTermsAndConditionsActivity()
					googleAnalyticsTracker.trackEvent("Welcome", "Terms")
				}))

	}

	/**
	 * Sends the same label to Google Analytics and to the app's own tracking, and does nothing
	 * when no invitation is pending.
	 */
	private fun trackInvitationClick(label: String) {
		if (hasInivitationPending()) {
			googleAnalyticsTracker.trackEvent("ReceiveInviteSocial", label)
			bringTracking.enqueueSampleDBBringTracking("ReceiveInviteSocial", label)
		}
	}

	/**
	 * Requesting the ID token is required: handleGoogleSignInResult reads idToken with !! and
	 * throws if it is missing.
	 */
	private fun initializeGoogleSignInClient() {
		credentialsClient = Credentials.getClient(this)

		// Configure sign-in to request the user's ID, email address, and basic profile. ID and basic profile are included in DEFAULT_SIGN_IN.
		val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestIdToken(getString(R.string.default_web_client_id))
				.build()

		// Build a GoogleSignInClient with the options specified by gso.
		googleSignInClient = GoogleSignIn.getClient(this, gso)

		// A credential found here takes the same path as one returned through onActivityResult.
		smartLockManager.tryToLogIn(this, credentialsClient) { this.handleSmartLockResult(it) }
	}

	/**
	 * The visible Facebook button clicks this LoginButton, and the result comes back through
	 * callbackManager in onActivityResult, which then reaches the callback registered here.
	 */
	private fun initializeFacebookView() {
		callbackManager = CallbackManager.Factory.create()

		findViewById<LoginButton>(R.id.btnFacebookSignInReal).setReadPermissions("email")

		LoginManager.getInstance().registerCallback(callbackManager,
				object : FacebookCallback<LoginResult> {
					override fun onSuccess(loginResult: LoginResult) {
						handleFacebookSigInResult(loginResult)
					}

					override fun onCancel() {
						Timber.d("User canceled Facebook login")
					}

					override fun onError(exception: FacebookException) {
						Timber.d(exception, "And error ocurred during facebook login")
					}
				})
	}

	/**
	 * The GOOGLE_SIGN_IN request code is what lets onActivityResult route the result back here.
	 */
	private fun signInWithGoogle() {
		googleAnalyticsTracker.trackEvent("Welcome", "GoogleSignIn")
		googleAnalyticsTracker.trackScreenView("/GoogleSignIn")
		navigator.goToGoogleSignIn(googleSignInClient!!.signInIntent, GOOGLE_SIGN_IN)
	}

	private fun signinWithFacebook() {
		googleAnalyticsTracker.trackEvent("Welcome", "FacebookSignIn")
		googleAnalyticsTracker.trackScreenView("/FacebookSignIn")
		findViewById<LoginButton>(R.id.btnFacebookSignInReal).performClick()
	}

	/**
	 * Only stored password credentials are used (no account type, non-null password), and the
	 * credential id is the email; other credentials are skipped.
	 */
	private fun handleSmartLockResult(credential: Credential) {
		if (credential.accountType == null && credential.password != null) {
			showProgressDialog()

			val email = credential.id
			val password = credential.password!!
			handleLoginResult(loginManager.login(email, password, invitationLinkUuid))
		}
	}

	/**
	 * From Lollipop on, the status bar is transparent and the layout extends beneath it.
	 */
	@TargetApi(21)
	private fun decorate() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.statusBarColor = Color.TRANSPARENT
			val decorView = window.decorView
			decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		}
	}

	/**
	 * A failed or missing task dismisses the dialog and signs out of the providers; an
	 * ApiException from getResult only dismisses and logs.
	 */
	private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
		try {
			if (completedTask != null && completedTask.isSuccessful) {
				val account = completedTask.getResult(ApiException::class.java)
				val token = account!!.idToken!!
				handleSocialSignIn(token, SocialSignInProvider.GOOGLE)
			} else {
				dismissProgressDialog()
				signoutFromSocialProviders()
			}
		} catch (e: ApiException) {
			dismissProgressDialog()
			Timber.e(e, "signInResult:failed code= " + e.statusCode)
		}

	}

	/**
	 * A null or expired token ends here silently.
	 */
	private fun handleFacebookSigInResult(loginResult: LoginResult) {
		if (loginResult.accessToken != null && !loginResult.accessToken.isExpired) {
			val accessToken = loginResult.accessToken.token
			handleSocialSignIn(accessToken, SocialSignInProvider.FACEBOOK)
		}
	}

	/**
	 * The dialog shown here is dismissed in handleLoginResult when the backend call finishes.
	 */
	private fun handleSocialSignIn(accessToken: String, signInProvider: SocialSignInProvider) {
		showProgressDialog()
		handleLoginResult(loginManager.socialSignIn(accessToken, signInProvider, invitationLinkUuid))
	}

	/**
	 * doOnEvent runs on both success and error, so the progress dialog always closes. The listed
	 * error results sign the user out of Google and Facebook so that the next attempt can pick
	 * another account.
	 */
	private fun handleLoginResult(loginResultBackendResult: Single<BringLoginResult>) {
		val singleResult = loginResultBackendResult
				.observeOn(AndroidSchedulers.mainThread())
				.doOnEvent { result, error ->
					dismissProgressDialog()
					// ErrorCreatingUser is checked by type and the others by equality.
					if (result is BringLoginResult.ErrorCreatingUser
							|| result == BringLoginResult.ErrorInvalidPassword
							|| result == BringLoginResult.ErrorNoNetwork
							|| result == BringLoginResult.ErrorGeneric) {
						signoutFromSocialProviders()
					}
				}
				.flatMap { result ->
					if (hasInivitationPending())
						// Invitation acceptance never changes the outcome: on success or error the
						// original login result is passed on.
						invitationManager.acceptLinkInvitation(invitationLinkUuid!!).map { result }
								.onErrorReturn { result }
					else Single.just(result)
				}

		addDisposable(singleResult
				.compose(LoginResultHandlerTransformer(
						navigator,
						createListManager,
						themeManager,
						remoteConfig))
				.subscribe(
						{ dismissProgressDialog() },
						{ throwable ->
							signoutFromSocialProviders()
							Timber.e(throwable, "Could not perform social signing")
						}))
	}

	fun hasInivitationPending(): Boolean {
		return invitationLinkUuid != null
	}

	/**
	 * Calls both providers each time, whichever one was used.
	 */
	private fun signoutFromSocialProviders() {
		googleSignInClient?.signOut()

		LoginManager.getInstance().logOut()
	}

	companion object {

		/**
		 * Checked before the Smart Lock codes in onActivityResult, so a Smart Lock request code of
		 * 0 would be handled as a Google result.
		 */
		private val GOOGLE_SIGN_IN = 0
	}
}
