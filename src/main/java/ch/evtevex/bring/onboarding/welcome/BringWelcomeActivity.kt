/*
 * Runs the welcome screen of onboarding. It reads the invitation UUID, list-creation flag,
 * dismissable flag and view source from the launching intent, then offers Smart Lock, Google and
 * Facebook sign-in, and each sign-in result is handed to the presenter together with those intent
 * values. onCreate sets up the sign-in clients and requests saved credentials, and
 * onActivityResult routes returned results by request code. onStart tracks the visit, decides
 * whether the skip button shows and loads either the static header or the invitation header
 * through render with WelcomeViewState values, and every Rx subscription is handed to
 * addDisposable. A nested Dagger module supplies the login and onboarding navigators for this
 * activity.
 */
package ch.evtevex.bring.onboarding.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.onboarding.BuildConfig
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager
import ch.evtevex.bring.onboarding.databinding.ActivityBringWelcomeBinding
import ch.evtevex.bring.onboarding.welcome.BringWelcomePresenter.WelcomeViewState
import ch.evtevex.bring.onboarding.welcome.BringWelcomePresenter.WelcomeViewState.FinishedLoading
import ch.evtevex.bring.onboarding.welcome.BringWelcomePresenter.WelcomeViewState.InvitationHeader
import ch.evtevex.bring.onboarding.welcome.BringWelcomePresenter.WelcomeViewState.Loading
import ch.evtevex.bring.onboarding.welcome.BringWelcomePresenter.WelcomeViewState.StaticHeader
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker.ViewSource
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.utils.extensions.buildTaskStackForDeeplink
import ch.evtevex.bring.utils.extensions.goFullScreen
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireEnum
import ch.evtevex.bring.utils.extensions.underlineify
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding4.view.longClicks
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber
import ch.evtevex.bring.onboarding.login.BringLoginNavigator
import dagger.Module
import dagger.Provides
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator

/**
 * Acts as BringWelcomeView, so the presenter reaches this activity through ifViewAttached to call
 * render and setupSignUpAnonymousButton.
 */
class BringWelcomeActivity : BringMvpBaseActivity(), BringWelcomeView {

    @Inject
    internal lateinit var presenter: BringWelcomePresenter

    @Inject
    lateinit var picasso: Picasso

    @Inject
    @Named("developmentMode") lateinit var developmentModeToggle: FeatureToggle

    @Inject
    lateinit var smartLockManager: BringSmartLockManager

    @Inject
    lateinit var crashReporting: BringCrashReporting

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the unsynchronized
     * lazy assumes every access happens on the main thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringWelcomeBinding.inflate(layoutInflater) }

    /**
     * Created with the activity and registered with the Facebook LoginManager in onCreate;
     * onActivityResult forwards every request code other than 0 and 9 here, which is what makes
     * the Facebook callback fire.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Null until onCreate builds it, which is why signoutFromSocialProviders uses ?. and skips the
     * Google sign-out while it is null.
     */
    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Assigned in onCreate from the intent extra; onResume, onStart and every sign-in handler read
     * it, so none of them may run before onCreate has set it.
     */
    lateinit var onboardingViewSource: ViewSource

    /**
     * Hands back the field-injected instance, so injection must be done before the base class asks
     * for the presenter, otherwise the lateinit access throws.
     */
    override fun createPresenter(): BringWelcomePresenter = presenter

    /**
     * Computed once on first read. An existing user UUID takes priority over an invitation: with
     * both present the name is "/SignUpFromAnonymousView", with neither it is "/WelcomeView".
     */
    override val screenTrackingName: String by lazy {
        val hasUserUuid = presenter.userSettings.nordaDexUserUuid().isNotNullOrBlank()

        when {
            hasUserUuid -> {
                "/SignUpFromAnonymousView"
            }
            invitationLinkUuid == null -> {
                "/WelcomeView"
            }
            else -> {
                "/WelcomeInviteView"
            }
        }
    }

    /**
     * Null when the activity was not opened with an invitation; onStart uses this to choose
     * between the static header and the invitation lookup.
     */
    private val invitationLinkUuid: String? by lazy {
        intent.getStringExtra("invitation_uuid")
    }

    /**
     * Defaults to true when the extra is absent; passed unchanged to every presenter sign-in
     * handler and to onUserAllowedToSeeFreeTrial.
     */
    private val needsToCreateList: Boolean by lazy {
        intent.getBooleanExtra("NEEDS_TO_CREATE_LIST", true)
    }

    /**
     * Defaults to false, so the close button stays hidden unless the caller sets the extra.
     */
    private val dismissable: Boolean by lazy {
        intent.getBooleanExtra("dismissable", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the binding here inflates the lazy viewBinding first; every view access below
        // depends on this order.
        setContentView(viewBinding)

        // requireEnum is only called when the extra exists; without it the source is DEEPLINK.
        onboardingViewSource =
            if (intent.hasExtra("extra_onboarding_flow_view_source")) {
                intent.requireEnum<ViewSource>("extra_onboarding_flow_view_source")
            } else ViewSource.DEEPLINK

        window.goFullScreen()
        // A missing drawable is reported and logged instead of crashing, and the screen then
        // continues without those header images.
        try {
            viewBinding.ivHeader.setImageResource(R.drawable.bring_onboarding_room_header)
            viewBinding.ivBringLogo.setImageResource(R.drawable.bring_logo_white)
        } catch (e: Resources.NotFoundException) {
            crashReporting.logAndReport(e, "User probably sideloaded app.")
            Timber.e(e, "Ignore headers, the user sideloaded app probably")
        }

        viewBinding.btnClose.isVisible = dismissable

        val credentialsClient = Credentials.getClient(this)

        // Asks for saved password credentials as well as Facebook and Google accounts.
        val credentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes(IdentityProviders.FACEBOOK, IdentityProviders.GOOGLE)
            .build()

        // Saved credentials sign in directly; otherwise the user is asked to pick one (handled with request code 9)
        credentialsClient.request(credentialRequest)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A successful request that carries no credential does nothing.
                    task.result?.credential?.let { doSmartLockSignIn(it) }
                } else {
                    (task.exception as? ResolvableApiException)?.startResolutionForResult(this, 9)
                }
            }
        // The ID token request uses the application's web client ID; the !! makes onCreate throw
        // if getDefaultWebClientId returns null.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(bringApplication.getDefaultWebClientId()!!)
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Requests only the email permission from Facebook.
        viewBinding.btnFacebookSignInReal.setPermissions("email")
        val callback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The presenter's stream is subscribed with no callbacks and kept via
                // addDisposable; the cancel and error callbacks below only log.
                val subscribe = presenter.handleFacebookSigInResult(
                    invitationLinkUuid,
                    needsToCreateList,
                    onboardingViewSource,
                    loginResult
                )
                    .subscribe()
                addDisposable(subscribe)
            }

            override fun onCancel() {
                Timber.d("User canceled Facebook login")
            }

            override fun onError(exception: FacebookException) {
                Timber.d(exception, "And error occurred during facebook login")
            }
        }
        // Routes Facebook results into callback, which only happens while onActivityResult keeps
        // feeding callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 0: Google sign in, 9: Smart Lock credential picker, anything else goes to Facebook
        if (requestCode == 0) {
            val googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            val account = googleSignInResult.signInAccount
            // Both outcomes are wrapped as a Task so the presenter handles them on one path:
            // success with a non-null account becomes a completed task, and anything else,
            // including success with a null account, becomes a failed task carrying an
            // ApiException built from the result status.
            val signInTask: Task<GoogleSignInAccount> = when {
                googleSignInResult.isSuccess && account != null -> {
                    Tasks.forResult(account)
                }
                else -> {
                    Tasks.forException(ApiExceptionUtil.fromStatus(googleSignInResult.status))
                }
            }

            val subscribe = presenter.handleGoogleSignInResult(
                invitationLinkUuid,
                needsToCreateList,
                onboardingViewSource,
                signInTask
            )
                .subscribe()

            addDisposable(subscribe)
        } else if (requestCode == 9) {
            // A cancelled picker, missing data or a result without a Credential under
            // Credential.EXTRA_KEY is ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
                if (credential != null) {
                    doSmartLockSignIn(credential)
                }
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shared by the automatic Smart Lock request in onCreate and the picker result in
     * onActivityResult, so both paths reach the presenter with the same intent values.
     */
    private fun doSmartLockSignIn(credential: Credential) {
        val subscribe = presenter.handleSmartLockResult(
            invitationLinkUuid,
            needsToCreateList,
            onboardingViewSource,
            credential
        )
            .subscribe()
        addDisposable(subscribe)
    }

    override fun onResume() {
        super.onResume()
        // Logs a Welcome view event on every resume, including returns from sign-in screens,
        // tagged with the onboarding view source.
        presenter.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Welcome.View(onboardingViewSource))
    }

    override fun onStart() {
        super.onStart()

        // The local copy lets the code inside with, where this is the invitation UUID, still name
        // the presenter explicitly.
        val presenter = presenter

        presenter
            .run {
                // Inside this block the presenter's members are reached through run, while this is
                // invitationLinkUuid and may be null; isNotNullOrBlank and the this != null checks
                // below refer to it.
                with(invitationLinkUuid) {
                    // These analytics and lifecycle events are sent on every onStart, not just the
                    // first.
                    firebaseAnalyticsTracker.firebaseAnalytics.logEvent("enter_sign_up_flow", Bundle())
                    userLifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.WELCOME_VIEW, "View")

                    // ReceivedInvitation needs a non-blank UUID, while the header branch below
                    // only needs a non-null one, so a blank UUID gets no ReceivedInvitation event
                    // but still goes through the invitation lookup.
                    if (isNotNullOrBlank()) {
                        userLifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.WELCOME_VIEW, "ReceivedInvitation")
                    }

                    presenter.ifViewAttached {
                        it.onUserAllowedToSeeFreeTrial(
                            invitationLinkUuid = this,
                            onboardingViewSource = onboardingViewSource,
                            needsToCreateList = needsToCreateList
                        )
                    }

                    // Stores the version name returned by getVersionNameWithoutHotfix as the shown
                    // release notes version.
                    userSettings.shownReleaseNotesVersion = bringBaseApplication.getVersionNameWithoutHotfix()
                    // Schedules three onboarding-required local push jobs, one for each argument
                    // 1, 3 and 7, each time onStart runs.
                    onboardingRequiredLocalPushHelper.createOnboadringRequiredLocalPushJob(1L)
                    onboardingRequiredLocalPushHelper.createOnboadringRequiredLocalPushJob(3L)
                    onboardingRequiredLocalPushHelper.createOnboadringRequiredLocalPushJob(7L)
                    val hasUserUuid = userSettings.nordaDexUserUuid().isNotBlank()
                    val isUserComingFromInvitation = this != null
                    // The button is hidden when any condition holds. A new user without an
                    // invitation sees it only if the fetch did not succeed or the kill switch is
                    // false; a user with a UUID or an invitation never sees it.
                    presenter.ifViewAttached {
                        // The kill switch is only taken into account after a successful remote config fetch
                        if (remoteConfiguration.firebaseRemoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                            // This local val shadows remoteConfiguration only inside this branch
                            // and holds the kill switch flag.
                            val remoteConfiguration = remoteConfiguration.getBooleanFromRemoteConfig("skip_registration_kill_switch")
                            it.setupSignUpAnonymousButton(hasUserUuid || isUserComingFromInvitation || remoteConfiguration)
                        } else {
                            it.setupSignUpAnonymousButton(hasUserUuid || isUserComingFromInvitation)
                        }
                    }
                    // No invitation renders the static header at once; otherwise a progress dialog
                    // shows while the invitation details load.
                    when (this) {
                        null -> {
                            presenter.ifViewAttached {
                                it.render(WelcomeViewState.StaticHeader)
                            }
                        }
                        else -> {
                            presenter.ifViewAttached {
                                it.render(WelcomeViewState.Loading)
                            }

                            // Results are observed on the main thread before rendering. A received
                            // item renders InvitationHeader with the sender's profile picture URL,
                            // an error falls back to the static header, and completion closes the
                            // progress dialog.
                            invitationManager.getInvitationInformation(this)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { response ->
                                    presenter.ifViewAttached {
                                        val profileUrl = invitationManager.getProfilePictureUrl(
                                            response.publicSenderUserUuid
                                        )
                                        it.render(
                                            WelcomeViewState.InvitationHeader(
                                                response.listName,
                                                response.senderUserName,
                                                profileUrl
                                            )
                                        )
                                    }
                                }
                                .subscribe({ }, { t ->
                                    presenter.ifViewAttached {
                                        // The header is reset before the dialog is dismissed, so a
                                        // failed lookup leaves the default header visible.
                                        it.render(WelcomeViewState.StaticHeader)
                                        it.render(WelcomeViewState.FinishedLoading)
                                    }
                                    Timber.e(t, "Could not invitation information")
                                }, {
                                    presenter.ifViewAttached {
                                        it.render(WelcomeViewState.FinishedLoading)
                                    }
                                })
                                .let {
                                    addDisposable(it)
                                }
                        }
                    }

                    // Only with development mode on, a long click on the root layout opens the
                    // internal dev view through the build's deep link URI.
                    if (developmentModeToggle.isEnabled) {
                        viewBinding.clWelcome.longClicks()
                            .doOnNext {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${BuildConfig.DEEPLINK_URI}/internal/view/dev")))
                            }
                            .subscribe()
                            .let { disposable ->
                                this@BringWelcomeActivity.addDisposable(disposable)
                            }
                    }
                }
            }
    }

    /**
     * Passing true hides the button; underlineify runs either way.
     */
    override fun setupSignUpAnonymousButton(hideSkipButton: Boolean) {
        with(viewBinding.btnSignUpAnonymous) {
            isVisible = !hideSkipButton

            underlineify()
        }
    }

    /**
     * Loading and FinishedLoading only show or close the progress dialog, while the two header
     * states switch which header group is visible.
     */
    override fun render(viewState: WelcomeViewState) {
        when (viewState) {
            is Loading -> {
                showProgressDialog()
            }
            is FinishedLoading -> {
                dismissProgressDialog()
            }
            is InvitationHeader -> {
                viewBinding.run {
                    // The format string receives the sender name first, then the list name.
                    tvInvitationSummary.text = getString(R.string.RECEIVED_INVITATION_FROM, viewState.senderName, viewState.listName)
                    picasso.load(viewState.senderProfileUrl)
                        .into(viewBinding.ppInvitationProfilePicture, object : Callback {
                            private fun onFinishedLoading() {
                                dismissProgressDialog()

                                // The isGone guard makes the swap and animation run once: without
                                // it a second InvitationHeader render would shift the picture up
                                // another 100 pixels, to -200 after two renders.
                                if (grInvitationHeader.isGone) {
                                    grInvitationHeader.isVisible = true
                                    grDefaultHeader.isGone = true
                                    ppInvitationProfilePicture.animate()
                                        .translationYBy(-100f)
                                        .alpha(1f)
                                }
                            }

                            override fun onSuccess() {
                                onFinishedLoading()
                            }

                            override fun onError(e: java.lang.Exception?) {
                                onFinishedLoading()
                            }
                        })
                }
            }
            is StaticHeader -> {
                // Hides the invitation group and shows the default one without touching the
                // progress dialog, which is why the error path also renders FinishedLoading.
                viewBinding.grInvitationHeader.isGone = true
                viewBinding.grDefaultHeader.isVisible = true
            }
        }
    }

    /**
     * Clears the Google and Facebook sessions; the Google call is skipped if onCreate has not
     * built the client.
     */
    override fun signoutFromSocialProviders() {
        googleSignInClient?.signOut()
        LoginManager.getInstance().logOut()
    }

    /**
     * The annotated methods are deep link entry points: the external one builds a task stack for
     * this activity via buildTaskStackForDeeplink, and the internal one returns a plain intent for
     * this activity.
     */
    object DeeplinkIntents {
        @BringDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringWelcomeActivity::class.java)
        }

        @BringInternalDeeplink
        @JvmStatic
        fun internalIntentForDeepLinkMethod(context: Context): Intent {
            return Intent(context, BringWelcomeActivity::class.java)
        }
    }

    /**
     * The login and onboarding navigators of this activity; the login one carries the onboarding view
     * source that started it (a deep link when the intent names none).
     */
    @Module
    object WelcomeModule {

        /**
         * Reading the extra directly keeps this provider independent of onboardingViewSource, a
         * lateinit that is only assigned in onCreate after super.onCreate returns.
         */
        @JvmStatic
        @Provides
        fun providesNavigator(activity: BringWelcomeActivity): BringLoginNavigator {
            val intent = activity.intent
            val source: BringOnboardingFlowTracker.ViewSource =
                if (intent.hasExtra("extra_onboarding_flow_view_source")) intent.requireEnum("extra_onboarding_flow_view_source")
                else BringOnboardingFlowTracker.ViewSource.DEEPLINK
            return BringLoginNavigator(activity, source)
        }

        /**
         * Supplies an onboarding navigator bound to this activity instance.
         */
        @JvmStatic
        @Provides
        fun providesOnBoardingNavigator(activity: BringWelcomeActivity): BringOnBoardingNavigator =
            BringOnBoardingNavigator(activity)
    }
}
