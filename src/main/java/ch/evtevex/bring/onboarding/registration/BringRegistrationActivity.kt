/*
 * The registration screen reads its launch extras, asks Smart Lock for an email hint and renders
 * the states the presenter hands it. A click on the register button, or a returned hint that
 * carries an email, goes through startRegistration. That method passes the typed email, invitation
 * uuid, list flag and view source to the presenter, and shows a progress dialog until the Single
 * ends. Tracking events on resume and on back navigation reuse the view source read in onCreate. A
 * nested Dagger module builds the navigators from the same intent.
 */
package ch.evtevex.bring.onboarding.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.common.buildTaskStackForDeeplink
import ch.evtevex.bring.base.common.showGenericErrorToast
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager
import ch.evtevex.bring.onboarding.databinding.ActivityBringRegistrationBinding
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.utils.extensions.requireEnum

import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber
import ch.evtevex.bring.onboarding.login.BringLoginNavigator
import dagger.Module
import dagger.Provides
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator

class BringRegistrationActivity : BringMvpBaseActivity(), BringRegistrationView {

	@Inject
	lateinit var presenter: BringRegistrationPresenter

	@Inject
	lateinit var smartLockManager: BringSmartLockManager

	private lateinit var credentialsClient: CredentialsClient
	/**
	 * Read again in onCreate from the "NEEDS_TO_CREATE_LIST" extra, which also falls back to true
	 * when absent.
	 */
	private var needsToCreateList: Boolean = true
	/**
	 * Null when the intent has no "invitation_uuid". A non-null value hides the skip button and
	 * swaps in the invitation explanation text.
	 */
	private var invitationLinkUuid: String? = null
	/**
	 * Set in onCreate and read in onResume, onOptionsItemSelected, onBackPressed and
	 * startRegistration, so it must be assigned before any of them run.
	 */
	private lateinit var onboardingViewSource: BringOnboardingFlowTracker.ViewSource

	override fun createPresenter() = presenter

	private val viewBinding: ActivityBringRegistrationBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringRegistrationBinding.inflate(layoutInflater)
	}
	override val screenTrackingName = "/RegistrationView"

	override fun onResume() {
		super.onResume()

		presenter.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Email.View(onboardingViewSource))

		// Each resume renders ResetState, which clears the email field and re-enables both
		// buttons, for example when the user comes back from a later screen.
		presenter.ifViewAttached { it.render(BringRegistrationViewState.ResetState()) }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(viewBinding.root)
		// Falls back to DEEPLINK when the extra is missing. providesLoginNavigator uses the same
		// rule, so both report one source.
		onboardingViewSource = if (intent.hasExtra("extra_onboarding_flow_view_source")) {
			intent.requireEnum<BringOnboardingFlowTracker.ViewSource>("extra_onboarding_flow_view_source")
		} else {
			BringOnboardingFlowTracker.ViewSource.DEEPLINK
		}
		invitationLinkUuid = intent.getStringExtra("invitation_uuid")
		needsToCreateList = intent.getBooleanExtra("NEEDS_TO_CREATE_LIST", true)

		setSupportActionBar(viewBinding.toolbar)
		supportActionBar.let {
			it?.setDisplayHomeAsUpEnabled(true)
			it?.setDisplayShowHomeEnabled(true)
		}

		credentialsClient = Credentials.getClient(this)
		smartLockManager.requestHints(this, credentialsClient)

		// The kill switch decides visibility only when the user has neither a stored uuid nor an
		// invitation.
		val registrationKillSwitchIsOn = presenter.remoteConfiguration.getBooleanFromRemoteConfig("skip_registration_kill_switch")

		val hasBringUUID = presenter.bringUserSettings.bringUserUuid.isNotBlank()
		val identifiedViaInvitation = invitationLinkUuid != null

		// Example: with no uuid, no invitation and the switch on, showRegistration is false and
		// the skip button stays visible. With the switch off it is true and the button is hidden.
		// A uuid or an invitation always hides it.
		val showRegistration = when {
			hasBringUUID -> true
			identifiedViaInvitation -> true
			else -> !registrationKillSwitchIsOn
		}

		val initialState = BringRegistrationViewState.InitialState(
			hideSkipRegistrationButton = showRegistration,
			showInvitationPendingText = identifiedViaInvitation
		)
		presenter.ifViewAttached { it.render(initialState) }
	}

	override fun onStart() {
		super.onStart()

		// Each click maps to a new registration Single, and the result or error is only logged.
		// The UI reacts through render calls made by the presenter.
		viewBinding.btnRegistration
			.clicks()
			.flatMapSingle { startRegistration() }
			.subscribe({
				Timber.d("User registration finished $it")
			}, { t ->
				Timber.e(t, "An error occurred while registering user")
			})
			.apply {
				addDisposable(this)
			}

		viewBinding.registrationSkip
			.clicks()
			.doOnNext {
				presenter.skipRegistration(onboardingViewSource)
			}
			.subscribe()
			.apply {
				addDisposable(this)
			}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				presenter.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Email.Back(onboardingViewSource))
			}
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		presenter.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Email.Back(onboardingViewSource))
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			// result of the smart lock hint request
			2 -> {
				smartLockManager.processHintResult(resultCode, data)
				if (smartLockManager.isEmailAvailable) {
					viewBinding.etRegistrationEmail.setText(smartLockManager.id)
					startRegistration()
						.subscribe({
							Timber.d("User registration finished $it")
						}, { t ->
							Timber.e(t, "An error occurred while registering user")
						})
						.apply {
							addDisposable(this)
						}
				} else {
					viewBinding.etRegistrationEmail.setText("")
					viewBinding.etRegistrationEmail.requestFocus()
				}
			}
		}
	}

	override fun render(viewState: BringRegistrationViewState) {
		// Re-enables the button for every state. Only RegistrationState turns it off again, so the
		// button stays locked from the start of a registration until the next state arrives.
		viewBinding.btnRegistration.isEnabled = true
		when (viewState) {
			is BringRegistrationViewState.InitialState -> {
				with(viewState) {
					if (showInvitationPendingText) {
						viewBinding.registrationExplanation.setText(R.string.REGISTRATION_WITH_INVITATION_TEXT)
					}
					// This only hides the button. No branch here makes it visible again.
					if (hideSkipRegistrationButton) viewBinding.registrationSkip.visibility = View.GONE
				}
			}
			is BringRegistrationViewState.ResetState -> {
				viewBinding.btnRegistration.isEnabled = true
				viewBinding.registrationSkip.isEnabled = true
				viewBinding.etRegistrationEmail.setText("")
			}
			BringRegistrationViewState.InvalidEmailState -> {
				// The error states close the progress dialog themselves, even though
				// startRegistration also dismisses it when the Single ends.
				dismissProgressDialog()
				viewBinding.emailTextInputLayout.isErrorEnabled = true
				viewBinding.emailTextInputLayout.error = getString(R.string.ERROR_INVALID_EMAIL)
			}
			BringRegistrationViewState.EmptyEmailState -> {
				dismissProgressDialog()
				viewBinding.emailTextInputLayout.isErrorEnabled = true
				viewBinding.emailTextInputLayout.error = getString(R.string.ERROR_NO_EMAIL)
			}
			BringRegistrationViewState.RegistrationState -> {
				viewBinding.btnRegistration.isEnabled = false
				viewBinding.emailTextInputLayout.isErrorEnabled = false
			}
			BringRegistrationViewState.RegistationErrorState -> {
				showGenericErrorToast()
			}
		}
	}

	/**
	 * The dialog appears on subscribe and is dismissed on success or error. doOnEvent follows
	 * observeOn, so the dismissal runs on the main thread.
	 */
	private fun startRegistration(): Single<*> {
		return presenter.register(
			viewBinding.etRegistrationEmail.text.toString(),
			invitationLinkUuid,
			needsToCreateList,
			onboardingViewSource
		).doOnSubscribe { showProgressDialog() }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnEvent { _, _ -> dismissProgressDialog() }
	}

	/**
	 * These are the deep link entry points. The external one returns a task stack built around
	 * this activity, while the internal one is a plain intent to it.
	 */
	object DeeplinkIntents {

		@BringDeeplink
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(context, BringRegistrationActivity::class.java)
		}

		@BringInternalDeeplink
		@JvmStatic
		fun intentForDeepLinkMethodInternal(context: Context): Intent {
			return Intent(context, BringRegistrationActivity::class.java)
		}
	}

	/**
	 * The login and onboarding navigators of this activity; the login one carries the onboarding view
	 * source that started it (a deep link when the intent names none).
	 */
	@Module
	object BringRegistrationActivityModule {

		/**
		 * This repeats the extra check from onCreate. If the two differ, navigation and tracking
		 * would be tied to different view sources.
		 */
		@JvmStatic
		@Provides
		fun providesLoginNavigator(activity: BringRegistrationActivity): BringLoginNavigator {
			val intent = activity.intent
			val source: BringOnboardingFlowTracker.ViewSource =
				if (intent.hasExtra("extra_onboarding_flow_view_source")) intent.requireEnum("extra_onboarding_flow_view_source")
				else BringOnboardingFlowTracker.ViewSource.DEEPLINK
			return BringLoginNavigator(activity, source)
		}

		@JvmStatic
		@Provides
		fun providesOnBoardingNavigator(activity: BringRegistrationActivity): BringOnBoardingNavigator =
			BringOnBoardingNavigator(activity)
	}
}
