/*
 * Shows the screen where a user confirms skipping registration and continues anonymously. onCreate
 * reads the view source from the intent, builds the navigator and tracks the view. onStart then
 * subscribes to the back and confirm buttons. Confirming runs anonymous onboarding, syncs the
 * temporary list, and routes on the login result. viewSource and navigator are set in onCreate and
 * read later by the click handlers, onBackPressed and the result handling.
 */
package ch.evtevex.bring.onboarding.registration

import android.os.Bundle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.utils.extensions.requireEnum
import ch.evtevex.bring.onboarding.databinding.ActivityBringSkipRegistrationBinding
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.login.BringAnonymousOnboardingManager
import ch.evtevex.bring.onboarding.login.BringLoginNavigator
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker.Event

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringSkipRegistrationActivity : BringBaseActivity() {

	/**
	 * Inflated on first access, which setContentView in onCreate triggers; the unsynchronized lazy
	 * mode assumes only main-thread access.
	 */
	val viewBinding: ActivityBringSkipRegistrationBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringSkipRegistrationBinding.inflate(layoutInflater)
	}

	/**
	 * Both lateinit fields must be set in onCreate before onStart or onBackPressed read them, or
	 * access throws.
	 */
	lateinit var viewSource : BringOnboardingFlowTracker.ViewSource
	lateinit var navigator :  BringLoginNavigator
	@Inject lateinit var listCompilationManager: BringListCompilationManager
	@Inject lateinit var onboardingManager : BringAnonymousOnboardingManager
	@Inject lateinit var onboardingFlowTracker: BringOnboardingFlowTracker

    override val screenTrackingName = "/BringSkipRegistrationView"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Unlike the registration module's navigator factory, this read has no DEEPLINK fallback
		// when the extra is missing.
		viewSource = intent.requireEnum("extra_onboarding_flow_view_source")
		navigator = BringLoginNavigator(this, viewSource)

		setContentView(viewBinding)
		onboardingFlowTracker.trackOnboardingEvent(Event.Skip.View(viewSource))
	}

	override fun onStart() {
		super.onStart()

		// The back button tracks the change of mind, applies the reverse animation and finishes
		// the screen.
		addDisposable(viewBinding.skipRegistrationBackButton.clicks()
				.doOnNext {
					onboardingFlowTracker.trackOnboardingEvent(Event.Skip.BackChangedMyMind(viewSource))
					overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
					finish()
				}
				.subscribe())

		// Debounce waits for 250 ms of quiet and emits on a background scheduler, hence the switch
		// to the main thread before the dialog. A failed onboarding call is reported and skipped
		// without ending this chain, so later taps still retry.
		addDisposable(viewBinding.skipRegistrationConfirm.clicks()
				.debounce(250, TimeUnit.MILLISECONDS)
				.doOnNext { onboardingFlowTracker.trackOnboardingEvent(Event.Skip.Next(viewSource)) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { showProgressDialog() }
				.flatMapMaybe {
					// onErrorComplete turns a failure into an empty completion, so flatMapMaybe
					// emits nothing for that tap.
					onboardingManager.performAnonymousOnBoarding()
							.doOnError {
								// The error callback may arrive off the main thread, so the dialog
								// calls are posted to the UI thread.
								runOnUiThread {
									dismissProgressDialog()
									showToastDialog(ToastDialogType.GENERIC_ERROR)
								}
							}
							.onErrorComplete()
				}
				.doOnNext { listCompilationManager.syncTemporaryListToBackendBeforeOnboarding() }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ result ->
					dismissProgressDialog()
					handleAnonymousOnboardingResult(result)
				}, {
					// This is reached only by errors not swallowed inside flatMapMaybe, such as
					// one thrown by the list sync, and such an error ends the subscription.
					dismissProgressDialog()
					showToastDialog(ToastDialogType.GENERIC_ERROR)
				}))
	}

	override fun onBackPressed() {
		super.onBackPressed()
		// The tracking and the reverse animation run after the superclass has handled the back
		// press.
		onboardingFlowTracker.trackOnboardingEvent(Event.Skip.Back(viewSource))
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	// Moves on to the main view once the anonymous onboarding has been handled
	private fun handleAnonymousOnboardingResult(result: BringLoginManager.BringLoginResult) {
		// SuccessLogIn opens the main view, ErrorNoNetwork shows the offline toast, and any other
		// result shows the generic error.
		when (result) {
			is BringLoginManager.BringLoginResult.SuccessLogIn -> navigator.goToMainViewActivity()
			is BringLoginManager.BringLoginResult.ErrorNoNetwork -> showToastDialog(ToastDialogType.GENERIC_OFFLINE)
			else -> showToastDialog(ToastDialogType.GENERIC_ERROR)
		}
	}
}
