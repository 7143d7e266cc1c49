/*
 * Hosts the e-mail step of onboarding, where a user enters an address to register or is signed in
 * from saved credentials. Each time the fragment starts, it wires the continue and skip buttons as
 * Rx click streams, tries a saved-credential login, watches the e-mail field and renders an
 * initial state through the presenter. The presenter reports back through render and setIsLoading,
 * which toggle the progress dialog and the continue button. Every subscription goes through
 * addDisposable, and the Dagger module builds the login navigator from the host activity.
 */
package ch.evtevex.bring.onboarding.registration

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager.CredentialResult.Failure
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager.CredentialResult.Failure.FatalError
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager.CredentialResult.PasswordCredentials
import ch.evtevex.bring.onboarding.databinding.FragmentSigninEmailBinding
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.utils.isEmailValid
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPaddingPlusToolbarHeight

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions

import kotlinx.coroutines.rx3.rxSingle

import timber.log.Timber
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import dagger.Module
import dagger.Provides

class BringSigninEmailFragment : BringMvpBaseFragment<BringRegistrationView, BringRegistrationPresenter>(),
    BringRegistrationView {

    override val screenTrackingName: String = "/RegistrationView"

    val binding: FragmentSigninEmailBinding by viewBinding(FragmentSigninEmailBinding::bind)
    /**
     * Navigation arguments supply an optional prefilled email, an optional invitationLinkUuid and
     * the needsToCreateList flag passed on to registration.
     */
    private val args: BringSigninEmailFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_signin_email, container, false)

    /**
     * The button state is recomputed here because the field may already hold text, for example
     * from the email argument, before any text change fires the watcher.
     */
    override fun onResume() {
        super.onResume()
        updateNextButtonState()
    }

    override fun onStart() {
        super.onStart()

        addDisposable(binding.btnContinue.clicks()
            .flatMapMaybe {
                // The address is read at click time, so each click registers whatever the field
                // holds at that moment.
                val email = binding.etSignupEmail.text.toString()
                // Errors are logged and turned into completion by onErrorComplete, so a failed
                // registration ends only that inner Maybe and the click stream keeps accepting
                // later clicks.
                presenterImpl.register(email, args.invitationLinkUuid, args.needsToCreateList)
                    .doOnSubscribe { showProgressDialog() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _ -> dismissProgressDialog() }
                    .doOnError { Timber.e(it, "An error occurred while registering user") }
                    .onErrorComplete()
            }
            .subscribe(
                { Timber.d("User registration finished $it") },
                { Timber.e(it, "An error occurred while registering user") },
                Functions.EMPTY_ACTION
            )
        )

        addDisposable(binding.btnSkipRegistration.clicks()
            .doOnNext {
                // Skipping records the tracking event first and then leaves onboarding for the
                // app.
                val presenter = presenterImpl
                presenter.onboardingTracker.trackView(BringOnboardingViewEventType.SKIP_REGISTRATION)
                presenter.loginNavigator.continueToApp()
            }
            .subscribe()
        )

        // Get credentials used for sign in before.
        addDisposable(rxSingle {
            BringGoogleSignInManager(requireContext())
                .signInWithSavedCredentials(requireActivity())
        }
            .doOnSuccess {
                // The dialog appears only once the credential lookup has returned, so it covers
                // the login or error mapping that follows, and doOnEvent hides it on both success
                // and error.
                showProgressDialog()
            }
            .flatMap {
                // A saved password logs the user in, and a Failure shows a generic error toast
                // after reporting only a FatalError's throwable. Either way the chain ends in a
                // single LoginNavigationStatus, which the empty success handler discards.
                when (it) {
                    is PasswordCredentials -> presenterImpl.logInUser(it.username, it.password)
                    is Failure -> {
                        if (it is FatalError) {
                            presenterImpl.crashReporting.logAndReport(it.throwable, it.message)
                        }
                        presenterImpl.loginNavigator.showGenericErrorToast()
                        Single.just(BringLoginResultHandlerTransformer.LoginNavigationStatus.ErrorOccurred)
                    }
                    // No saved password (none stored, no provider, cancelled, or a Google token
                    // that this screen does not use): the user signs in by typing the e-mail.
                    else -> Single.just(BringLoginResultHandlerTransformer.LoginNavigationStatus.ErrorOccurred)
                }
            }
            .doOnEvent { _, _ -> dismissProgressDialog() }
            .subscribe({}, { Timber.e(it, "An error occurred while signing in with saved credentials") })
        )

        binding.etSignupEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) = updateNextButtonState()
        })

        // The argument fills the field only when it is empty, so text the user already has is not
        // overwritten when the fragment starts again.
        args.email?.let { if (binding.etSignupEmail.text.isNullOrEmpty()) binding.etSignupEmail.setText(it) }

        val presenter = presenterImpl
        val hasInvitationLink = args.invitationLinkUuid.isNotNullOrBlank()
        // The skip button is hidden for a user who already has an identifier or who arrives with
        // an invitation link. With a blank identifier and a null or blank uuid, it stays visible.
        val hideSkipButton = presenter.bringUserSettings.userIdentifier.isNotBlank() || hasInvitationLink
        val initialState = BringRegistrationViewState.InitialState(hideSkipButton)
        presenter.ifViewAttached { view -> view.render(initialState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.applySystemInsetsAsPaddingPlusToolbarHeight(
            requireActivity(),
            InsetApplyMode.TOP
        )
    }

    override fun render(viewState: BringRegistrationViewState?) {
        when (viewState) {
        is BringRegistrationViewState.InitialState -> {
            // This branch only hides the button and never shows it, so a button hidden once stays
            // hidden.
            if (viewState.hideSkipButton) binding.btnSkipRegistration.visibility = View.GONE
        }
        is BringRegistrationViewState.InvalidEmailState -> {
            dismissProgressDialog()
            binding.btnContinue.isEnabled = true
        }
        is BringRegistrationViewState.RegistrationState -> {
            // Disabling the button while registration runs means further clicks emit nothing until
            // another state or setIsLoading(false) re-enables it.
            binding.btnContinue.isEnabled = false
        }
        is BringRegistrationViewState.RegistrationErrorState -> {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            binding.btnContinue.isEnabled = true
        }
        is BringRegistrationViewState.SmartLockSignInError -> dismissProgressDialog()
        null -> {}
        }
    }

    override fun setIsLoading(isLoading: Boolean) {
        if (isLoading) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
            // The button is rebuilt from the current text rather than simply enabled, so an
            // invalid address keeps it disabled after loading ends.
            updateNextButtonState()
        }
    }

    /**
     * Tint, text colour and enabled flag all follow isEmailValid on the field text, so the button
     * looks disabled exactly when it cannot be clicked.
     */
    fun updateNextButtonState() {
        if (binding.etSignupEmail.text.toString().isEmailValid()) {
            binding.btnContinue.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.primary_button_background))
            binding.btnContinue.setTextColor(getColor(R.color.primary_button_foreground))
            binding.btnContinue.isEnabled = true
        } else {
            binding.btnContinue.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.primary_button_background_disabled))
            binding.btnContinue.setTextColor(getColor(R.color.primary_button_foreground_disabled))
            binding.btnContinue.isEnabled = false
        }
    }

    /**
     * The onboarding navigator of the hosting activity.
     */
    @Module
    object SigninEmailFragmentModule {

        /**
         * The cast requires the fragment to be attached to a BringBaseActivity. A host of any
         * other type fails the cast, and so does a null activity.
         */
        @JvmStatic
        @Provides
        fun providesLoginNavigator(fragment: BringSigninEmailFragment): BringOnBoardingNavigator =
            BringOnBoardingNavigator(fragment.activity as BringBaseActivity)
    }
}
