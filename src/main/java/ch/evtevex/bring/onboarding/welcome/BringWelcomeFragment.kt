/*
 * Runs the onboarding welcome screen, where a user signs up with Google, Facebook or email,
 * optionally from an invitation link. Button clicks are exposed to the presenter as Observables.
 * Sign-in results, whether a credential-manager result or a Facebook access token, go to
 * presenterImpl, which answers through render with a WelcomeViewState. The navigation arguments
 * invitationLinkUuid and needsToCreateList are passed along with each credential and Facebook
 * sign-in call. Rx subscriptions are handed to addDisposable, and a Dagger module builds the
 * navigator from the host activity.
 */
package ch.evtevex.bring.onboarding.welcome

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.base.base.BringMvpBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager
import ch.evtevex.bring.onboarding.databinding.FragmentWelcomeBinding
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.bring.utils.extensions.toViewIntent
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import dagger.Module
import dagger.Provides

class BringWelcomeFragment : BringMvpBaseFragment<BringWelcomeView, BringWelcomePresenter>(), BringWelcomeView {

    private val binding by viewBinding(FragmentWelcomeBinding::bind)
    private val args by navArgs<BringWelcomeFragmentArgs>()
    /**
     * Created once per fragment instance and registered with the hidden Facebook login button in
     * initializeFacebookView.
     */
    private val callbackManager = CallbackManagerImpl()

    @Inject
    lateinit var picasso: Picasso

    @Inject
    @Named("developmentMode") lateinit var presentationModeToggle: BinaryFeatureToggle

    @Inject
    lateinit var signInManager: BringGoogleSignInManager

    /**
     * Computed once, on first read, so later changes to the user identifier do not change it. The
     * first matching branch wins: a non-blank userIdentifier gives /SignUpFromAnonymousView even
     * when invitationLinkUuid is set.
     */
    override val screenTrackingName: String by lazy {
        val invitationLinkUuid = args.invitationLinkUuid
        when {
            presenterImpl.userSettings.userIdentifier.isNotNullOrBlank() -> "/SignUpFromAnonymousView"
            invitationLinkUuid == null -> "/WelcomeView"
            else -> "/WelcomeInviteView"
        }
    }

    override fun doGoogleSignIn() {
        // rxSingle turns the suspending sign-in into a Single. observeOn moves the rest onto the
        // main thread because the toast branch touches the UI. The no-provider branch emits Unit
        // so the chain ends without error. Other results are mapped to Unit so both branches share
        // one type. Errors are only logged.
        val disposable = rxSingle { signInManager.signInWithGoogle(requireActivity()) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { result ->
                if (result is BringGoogleSignInManager.CredentialResult.NoCredentialProviderPresentOnDevice) {
                    showToastDialog(ToastDialogType.GENERIC_ERROR)
                    Single.just(Unit)
                } else {
                    presenterImpl.handleCredentialManagerSignIn(
                        args.invitationLinkUuid,
                        args.needsToCreateList,
                        result,
                    ).map { }
                }
            }
            .subscribe({}, { e -> Timber.e(e) })
        addDisposable(disposable)
    }

    override fun doRealFacebookSignIn() {
        // Clicks the SDK login button from code, so its result reaches the callback registered in
        // initializeFacebookView.
        binding.btnFacebookSignInReal.performClick()
    }

    /**
     * Each read calls clicks() on the current binding, which gives a new Observable, so these may
     * only be read while the view exists.
     */
    override val facebookClickListener: Observable<Unit>
        get() = binding.btnSignUpFacebook.clicks()
    override val googleClickListener: Observable<Unit>
        get() = binding.btnSignUpGoogle.clicks()
    override val signUpClickListener: Observable<Unit>
        get() = binding.btnSignUpEmail.clicks()
    override val termsAndConditionsListener: Observable<Unit>
        get() = binding.tvTerms.clicks()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_welcome, container, false)

    override fun onResume() {
        super.onResume()
        // Sits in onResume, so the view is tracked every time the screen returns to the
        // foreground, not only once.
        presenterImpl.onboardingTracker.trackView(BringOnboardingViewEventType.REGISTRATION)
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every start of the fragment, so the analytics event, the release-notes
        // preference write and the three push-job creations all repeat each time.
        presenterImpl.apply {
            val invitationUuid = args.invitationLinkUuid
            val needsToCreateList = args.needsToCreateList
            firebaseAnalyticsTracker.firebaseAnalytics.logEvent("enter_sign_up_flow", Bundle())
            ifViewAttached { view -> view.render(BringWelcomePresenter.WelcomeViewState.FinishedLoading) }
            userSettings.apply {
                // Records the current version name, without hotfix, as the release-notes version
                // already shown.
                preferences.writeOrRemovePreference(
                    BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION,
                    bringBaseApplication.versionNameWithoutHotfix,
                )
            }

            onboardingRequiredLocalPushHelper.apply {
                createOnboadringRequiredLocalPushJob(1)
                createOnboadringRequiredLocalPushJob(3)
                createOnboadringRequiredLocalPushJob(7)
            }

            // The header shows the invitation of a link, and the buttons start the sign-in flows.
            loadHeader(invitationUuid)
            // Wires the sign-in buttons with the presenter, the invitation uuid and the
            // list-creation flag from the arguments.
            ifViewAttached { view -> ViewButtonListenersAction(this, invitationUuid, needsToCreateList).run(view) }
        }

        // When the toggle is enabled, a long press on the root layout opens an internal developer
        // view through a view intent.
        if (presentationModeToggle.isEnabled) {
            val disposable = binding.clWelcome.longClicks()
                .doOnNext { startActivity("bring://deeplink.nordadex.com/internal/view/dev".toViewIntent()) }
                .subscribe()
            addDisposable(disposable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the logo resource is missing, the exception is reported and logged, and the screen
        // carries on without the logo.
        try {
            binding.ivBringLogo.setImageResource(R.drawable.ic_bring_logo)
        } catch (e: Resources.NotFoundException) {
            crashReporting.logAndReport(e, "User probably sideloaded app.")
            Timber.e(e, "Ignore headers, the user sideloaded app probably")
        }

        // Bottom system insets become padding, so content stays clear of the navigation bar.
        binding.clWelcome.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)

        initializeFacebookView(callbackManager)

        // Checks for credentials already saved for the app and passes whatever comes back straight
        // to the presenter. Unlike doGoogleSignIn, it has no toast branch and no switch to the
        // main thread.
        requireLifecycleAtLeastStarted {
            val disposable = rxSingle { signInManager.checkExistingAppCredentials(requireActivity()) }
                .flatMap { result ->
                    presenterImpl.handleCredentialManagerSignIn(args.invitationLinkUuid, args.needsToCreateList, result)
                }
                .subscribe({}, { e -> Timber.e(e) })
            addDisposable(disposable)
        }
    }

    private fun initializeFacebookView(callbackManager: CallbackManager) {
        val fbLoginButton = binding.btnFacebookSignInReal
        // Asks Facebook for the email permission only.
        fbLoginButton.setPermissions("email")
        fbLoginButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Only the token string of the access token is forwarded, tagged with the FACEBOOK
                // provider, together with the same navigation arguments.
                override fun onSuccess(loginResult: LoginResult) {
                    addDisposable(
                        presenterImpl.doSocialSignIn(
                            args.invitationLinkUuid,
                            args.needsToCreateList,
                            loginResult.accessToken.token,
                            BringLoginManager.SocialSignInProvider.FACEBOOK,
                        ).subscribe({}, { e -> Timber.e(e) })
                    )
                }

                override fun onCancel() {
                }

                override fun onError(e: FacebookException) {
                    Timber.e(e)
                    // Rendering LoginFailed dismisses the progress dialog and shows the generic
                    // error toast.
                    presenterImpl.ifViewAttached { view -> view.render(BringWelcomePresenter.WelcomeViewState.LoginFailed) }
                }
            },
        )
    }

    /**
     * Maps each presenter state to UI changes. For InvitationHeader with senderName null and
     * listName "Groceries", the summary is formatted with the someone placeholder and "Groceries".
     */
    override fun render(viewState: BringWelcomePresenter.WelcomeViewState) {
        when (viewState) {
            is BringWelcomePresenter.WelcomeViewState.Loading -> {
                showProgressDialog()
            }
            is BringWelcomePresenter.WelcomeViewState.FinishedLoading -> {
                dismissProgressDialog()
            }
            is BringWelcomePresenter.WelcomeViewState.InvitationHeader -> {
                binding.tvInvitationSummary.text = getString(
                    R.string.ONBOARDING_LISTINVITE_SIGNIN_PERSONALDESCRIPTION,
                    viewState.senderName ?: getString(R.string.USER_SOMEONE_PLACEHOLDER),
                    viewState.listName,
                )

                // The headers are switched only once Picasso finishes, whether it succeeds or
                // fails, so the default header stays visible while the picture loads.
                picasso.load(viewState.senderProfileUrl).into(
                    binding.ppInvitationProfilePicture,
                    object : Callback {
                        override fun onSuccess() {
                            dismissProgressDialog()
                            binding.grInvitationHeader.visibility = View.VISIBLE
                            binding.grDefaultHeader.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            dismissProgressDialog()
                            binding.grInvitationHeader.visibility = View.VISIBLE
                            binding.grDefaultHeader.visibility = View.GONE
                        }
                    },
                )
            }
            is BringWelcomePresenter.WelcomeViewState.StaticHeader -> {
                // Shows the default header and hides the invitation group, the reverse of the
                // Picasso callbacks above.
                binding.grInvitationHeader.visibility = View.GONE
                binding.grDefaultHeader.visibility = View.VISIBLE
            }
            is BringWelcomePresenter.WelcomeViewState.LoginFailed -> {
                dismissProgressDialog()
                showToastDialog(ToastDialogType.GENERIC_ERROR)
            }
        }
    }

    override fun hideProgressDialog() {
        dismissProgressDialog()
    }

    /**
     * Facebook logout happens at once. Google sign-out runs as a coroutine in lifecycleScope, so
     * it is cancelled if the fragment's lifecycle is destroyed first.
     */
    override fun signoutFromSocialProviders() {
        LoginManager.getInstance().logOut()
        lifecycleScope.launch { signInManager.signOut(requireActivity()) }
    }

    /**
     * The onboarding navigator of the hosting activity.
     */
    @Module
    object WelcomeFragmentModule {

        /**
         * The fragment must be attached to a BringBaseActivity when this runs; a null or different
         * activity makes the cast throw.
         */
        @JvmStatic
        @Provides
        fun providesLoginNavigator(fragment: BringWelcomeFragment): BringOnBoardingNavigator =
            BringOnBoardingNavigator(fragment.activity as BringBaseActivity)
    }
}
