/*
 * Offers a choice to skip registration during onboarding: one button goes back, and the other
 * creates an anonymous user and opens the main screen. Both click streams are subscribed in
 * onStart and handed to addDisposable. The continue flow debounces taps, shows a progress dialog,
 * runs anonymous onboarding, syncs the temporary list, and turns failures into result values so
 * the click stream stays alive. The navigator is built in onCreate, which runs before onStart, so
 * it exists before any click can be handled.
 */
package ch.evtevex.bring.onboarding.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.onboarding.databinding.FragmentSkipRegistrationBinding
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.login.BringAnonymousOnboardingManager
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.applySystemInsetsAsPaddingPlusToolbarHeight
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BringSkipRegistrationFragment : BringBaseFragment() {

    @Inject
    lateinit var listCompilationManager: BringListCompilationManager

    /**
     * This is not injected; onCreate assigns it from the host activity.
     */
    lateinit var loginNavigator: BringOnBoardingNavigator
    @Inject
    lateinit var onboardingTracker: BringOnboardingTracker

    private val binding: FragmentSkipRegistrationBinding by viewBinding(FragmentSkipRegistrationBinding::bind)

    @Inject
    lateinit var onboardingManager: BringAnonymousOnboardingManager

    override val screenTrackingName: String = "/BringSkipRegistrationView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a BringBaseActivity, or this cast throws.
        loginNavigator = BringOnBoardingNavigator(activity as BringBaseActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_skip_registration, container, false)

    override fun onStart() {
        super.onStart()
        // Each tap records the BACK option and pops the navigation back stack, returning to the
        // previous screen.
        addDisposable(binding.btnRegister.clicks()
            .doOnNext {
                onboardingTracker.trackOption(BringOnboardingOptionEventType.SKIP_REGISTRATION_OPTION, BringOnboardingValue.BACK)
                this.findNavController().popBackStack()
            }
            .subscribe())

        // Debounce emits only after 250 ms without another tap, so a burst of taps starts one
        // onboarding attempt. Debounce delivers on RxJava's computation scheduler, which is why
        // observeOn switches to the main thread before the dialog is shown.
        addDisposable(binding.btnContinue.clicks()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .doOnNext { onboardingTracker.trackOption(BringOnboardingOptionEventType.SKIP_REGISTRATION_OPTION, BringOnboardingValue.SKIP) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showProgressDialog() }
            .flatMapSingle {
                // An IOException becomes ErrorNoNetwork and any other error becomes ErrorGeneric.
                // Failures therefore reach the success consumer as results instead of ending the
                // click stream. The doOnSuccess sync runs for every value the single emits.
                onboardingManager
                    .performAnonymousOnBoarding()
                    // push the temporary list to the backend once the anonymous user exists
                    .doOnSuccess { listCompilationManager.syncTemporaryListToBackendBeforeOnboarding() }
                    .onErrorReturn { if (it is IOException) BringLoginManager.BringLoginResult.ErrorNoNetwork
                    else BringLoginManager.BringLoginResult.ErrorGeneric
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The dialog is closed before the result is shown, in both consumers.
                    dismissProgressDialog()
                    when (it) {
                        is BringLoginManager.BringLoginResult.SuccessLogIn -> loginNavigator.goToMainViewActivity()
                        is BringLoginManager.BringLoginResult.ErrorNoNetwork -> {
                            showToastDialog(ToastDialogType.GENERIC_OFFLINE)
                        }
                        else -> showToastDialog(ToastDialogType.GENERIC_ERROR)
                    }
                },
                {
                    // This consumer is reached only by errors that were not mapped inside
                    // flatMapSingle, and reaching it ends this subscription.
                    dismissProgressDialog()
                    showToastDialog(ToastDialogType.GENERIC_ERROR)
                }
            ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root view for the system insets plus the toolbar height.
        binding.root.applySystemInsetsAsPaddingPlusToolbarHeight(requireActivity())
    }
}
