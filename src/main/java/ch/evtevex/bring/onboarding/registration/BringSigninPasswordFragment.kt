/*
 * Shows the password step of sign-in for an email that arrives through navigation arguments, and
 * passes sign-in, password reset and credential saving to the presenter and helpers. In onStart,
 * the continue and forgot-password buttons are subscribed as click streams and handed to
 * addDisposable. Each flow shows a progress dialog before it calls the presenter, then closes the
 * dialog when the returned single ends. A nested Dagger module builds the onboarding navigator
 * from the hosting activity.
 */
package ch.evtevex.bring.onboarding.registration

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager
import ch.evtevex.bring.onboarding.databinding.FragmentSigninPasswordBinding
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.applySystemInsetsAsPaddingPlusToolbarHeight
import com.jakewharton.rxbinding4.view.clicks
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import dagger.Module
import dagger.Provides

class BringSigninPasswordFragment : BringMvpBaseFragment<BringSignInView, BringSignInPresenter>(), BringSignInView {

    override val screenTrackingName = "/LoginView"

    /**
     * Bound to the layout inflated in onCreateView, so it is only read in onViewCreated and later
     * callbacks.
     */
    private val binding by viewBinding(FragmentSigninPasswordBinding::bind)

    private val args by navArgs<BringSigninPasswordFragmentArgs>()
    /**
     * Read from the arguments once on first use. It can be null, so both button handlers check it
     * before they reach the presenter.
     */
    private val emailFromArgs by lazy { args.email }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_signin_password, container, false)

    override fun onStart() {
        super.onStart()

        binding.btnContinue.clicks()
                .subscribe(
                        {
                            val param = args
                            showProgressDialog()
                            // The field is read at click time, so each click sends the current
                            // text. An empty field is sent as an empty string.
                            val password = binding.etSiginPassword.text.toString()
                            // The doOnEvent callback runs on both success and error, so the
                            // progress dialog closes however the sign-in single ends. The
                            // invitation UUID and the needsToCreateList flag are passed through
                            // unchanged from the navigation arguments.
                            emailFromArgs?.let { email ->
                                presenterImpl.signIn(
                                        email,
                                        password,
                                        param.invitationLinkUuid,
                                        param.needsToCreateList
                                ).doOnEvent { _, _ -> dismissProgressDialog() }.subscribe()
                            }
                        },
                        { throwable ->
                            Timber.e(throwable, "Could not log user in")
                        }
                )
                .let { addDisposable(it) }

        binding.btnForgotPassword.clicks()
                .subscribe(
                        {
                            val email = emailFromArgs
                            // Without an email there is no account to reset, so an invalid-email
                            // toast is shown instead of the confirmation dialog.
                            if (email != null) {
                                // The context is null when the fragment is detached, and then the
                                // click does nothing.
                                context?.let { context ->
                                    BringDialog.DialogBuilder(context).apply {
                                        titleResId = R.string.RESEND_PASSWORD
                                        contentId = R.string.RESEND_PASSWORD_TEXT
                                        // The reset only starts after the user confirms. On
                                        // success and on failure the progress dialog is dismissed,
                                        // and then a toast tells the user the result.
                                        setDestructiveButton(R.string.RESEND_PASSWORD) {
                                            showProgressDialog()
                                            presenterImpl.resendPassword(email)
                                                    .subscribe(
                                                            {
                                                                Timber.d("Password reset successful")
                                                                dismissProgressDialog()
                                                                showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                                                            },
                                                            { err ->
                                                                dismissProgressDialog()
                                                                showToastDialog(ToastDialogType.GENERIC_ERROR)
                                                                Timber.e(err, "Could no reset password")
                                                            }
                                                    )
                                        }
                                        // A null action leaves only the dialog's own dismissal on
                                        // cancel.
                                        setSecondaryButton(R.string.CANCEL, null)
                                    }.show()
                                }
                            } else {
                                showToastDialog(
                                        ToastDialogType.GENERIC_ERROR,
                                        getString(R.string.ERROR_INVALID_EMAIL)
                                )
                            }
                        },
                        { _ ->
                        }
                )
                .let { addDisposable(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applySystemInsetsAsPaddingPlusToolbarHeight(
                requireActivity()
        )

        // The label set in the layout is wrapped so that an underline can span the whole text,
        // from index 0 to its length.
        binding.btnForgotPassword.text = SpannableString(binding.btnForgotPassword.text).apply {
            setSpan(UnderlineSpan(), 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * View states from the presenter are ignored here, because this screen reacts only through the
     * callbacks above.
     */
    override fun render(viewState: BringSignInViewState?) {

    }

    /**
     * rxSingle runs the suspending registration only when the single is subscribed. The
     * requireContext and requireActivity calls therefore happen at that moment and throw if the
     * fragment is detached by then.
     */
    override fun saveCredentials(username: String, password: String) =
            rxSingle {
                BringGoogleSignInManager(requireContext()).registerPassword(
                        username,
                        password,
                        requireActivity()
                )
            }

    /**
     * The onboarding navigator of the hosting activity.
     */
    @Module
    object SigninPasswordFragmentModule {

        /**
         * The hosting activity must be a BringBaseActivity when this is provided. Otherwise the
         * cast throws, and a null activity fails the same cast.
         */
        @JvmStatic
        @Provides
        fun providesLoginNavigator(fragment: BringSigninPasswordFragment): BringOnBoardingNavigator =
            BringOnBoardingNavigator(fragment.activity as BringBaseActivity)
    }
}
