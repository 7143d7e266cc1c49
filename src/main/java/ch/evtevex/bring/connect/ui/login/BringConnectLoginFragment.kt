/*
 * Shows a login form for the current connect partner, checks that email and password are filled
 * in, hands them to the presenter's login and then moves on according to the screen's navigation
 * origin. Partner-specific logo, tagline, disclaimer, password-reset link and error text all come
 * from connectManager.partnerConfig. The click and typing streams are built in onStart and
 * registered with addDisposable. Views are found through the extension properties at the end of
 * the file, which call requireView, so they only work while the fragment has a view.
 */
package ch.evtevex.bring.connect.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericSuccessToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin.*
import ch.evtevex.bring.connect.model.getConnectNavigationOrigin
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.ui.linkify
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChangeEvents

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject


import timber.log.Timber

class BringConnectLoginFragment : BringMvpFragment<BringConnectLoginView, BringConnectLoginPresenter>(), BringConnectLoginView, OnBackPressedCallback {

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var loginPresenter: BringConnectLoginPresenter

	@Inject
	lateinit var navigator: BringConnectNavigator

	@Inject
	lateinit var remoteConfiguration: BringRemoteConfiguration

	/**
	 * Lazy, so the arguments are read once, on first use in onViewCreated or navigate.
	 */
	private val navigationOrigin: ConnectNavigationOrigin by lazy { arguments.getConnectNavigationOrigin() }

	override fun createPresenter(): BringConnectLoginPresenter = loginPresenter

	/**
	 * Screen views are instead reported by the explicit "Account"/"View" event sent in
	 * onViewCreated.
	 */
	override val screenTrackingName: String? get() = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.fragment_connect_login, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Only SETTINGS gets its own label; every other origin, CHECKOUT or STORE for example, is
		// reported as "Origin Mapping".
		val label = when (navigationOrigin) {
			SETTINGS -> "Settings"
			else     -> "Mapping"
		}

		connectTracking.trackEventWithBringTracking("Account", "View", "Origin $label")

		setHasOptionsMenu(true)

		setToolbarForUpNavigation(requireView().findViewById(R.id.toolbar), R.string.CONNECT_LOGIN_TOOLBAR_TITLE)

		tvLoginDisclaimer.apply {
			setText(connectManager.partnerConfig.loginOptionsConfig.disclaimerRes)
		}

		tvLoginDisclaimer.linkify()

		ivConnectPartnerLogo.apply {
			setImageResource(connectManager.partnerConfig.partnerLogo)
		}

		tvConnectPartnerTagline.apply {
			setText(connectManager.partnerConfig.loginOptionsConfig.loginTaglineRes)
		}
	}

	override fun onStart() {
		super.onStart()

		// Focus goes back to the username field on every start, not only the first.
		etConnectUsername.requestFocus()

		//    INFO: Clear errors as soon as the user starts typing
		addDisposable(
			Observable.merge(
				etConnectUsername.textChangeEvents(),
				etConnectPassword.textChangeEvents()
			).filter {
				// Events pass only while the password error is enabled, so typing in either field
				// clears only that error; a username error stays until the next login click
				// re-validates.
				tilConnectPassword.isErrorEnabled
			}.doOnNext {
				tilConnectPassword.error = null

				tilConnectPassword.isErrorEnabled = false
			}.subscribe()
		)

		addDisposable(
			tvForgottenPassword.clicks()
				.doOnNext {
					BringOpenUrlHelper.openUrl(requireActivity(), connectManager.partnerConfig.loginOptionsConfig.requestPasswordUrl)

					connectTracking.trackEventWithBringTracking("Account", "RequestPassword")
				}
				.subscribe()
		)

		addDisposable(
			btnLoginButton.clicks()
				.map {
					// Both fields are validated on every click, so both errors can show at once; a
					// username of only spaces counts as blank and yields null with ERROR_NO_EMAIL.
					val email = if (etConnectUsername.text.isNullOrBlank()) {
						tilConnectUsername.error = getString(R.string.ERROR_NO_EMAIL)
						null
					} else {
						tilConnectUsername.error = null
						etConnectUsername.text.toString()
					}

					val password = if (etConnectPassword.text.isNullOrBlank()) {
						tilConnectPassword.error = getString(R.string.INVALID_PASSWORD)
						null
					} else {
						tilConnectPassword.error = null
						etConnectPassword.text.toString()
					}

					// A pair holding a null is dropped by the filter below, so login is only
					// called with two non-blank values; the email is trimmed before sending, the
					// password is not.
					email to password
				}
				.filter { it.first.isNotNullOrBlank() && it.second.isNotNullOrBlank() }
				.doOnNext { showProgressDialog() }
				.flatMapSingle { presenter.login(it.first!!.trim(), it.second!!) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { loginStatus ->
					if (loginStatus is BringConnectLoginPresenter.LoginStatus.Success) {
						firebaseAnalyticsTracker.trackExperimentEvent("connect_event_login_complete")

						showGenericSuccessToast(activity)
					} else {
						// Any non-Success status shows the partner's login error under the
						// password field; enabling it lets the typing stream above clear it again.
						tilConnectPassword.error = getString(connectManager.partnerConfig.loginOptionsConfig.loginErrorRes)
						tilConnectPassword.isErrorEnabled = true
					}
				}
				.subscribe({ loginStatus ->
					dismissProgressDialog()

					// Progress is dismissed before navigating, so the dialog does not outlive a
					// finished activity.
					navigate(loginStatus)
				}, {
					// An error ends this subscription, so further login clicks do nothing until
					// onStart subscribes again.
					dismissProgressDialog()

					Timber.e(it, "could not log in")
				})
		)
	}

	/**
	 * Only a Success navigates; the origin decides where to, and the outcome is tracked either
	 * way.
	 */
	private fun navigate(loginStatus: BringConnectLoginPresenter.LoginStatus) {
		if (loginStatus is BringConnectLoginPresenter.LoginStatus.Success) {
			when (navigationOrigin) {
				// The default entry continues to the step that follows login.
				DEFAULT,
				-> {
					navigator.gotoNextStepAfterLoginFlow()
				}
				// Store and delivery-slot entries return to the previous screen.
				STORE,
				DELIVERY_SLOTS,
				-> {
					navigator.goBack()
				}
				// Checkout is opened with the login flow's id.
				CHECKOUT -> {
					navigator.gotoCheckout(R.id.bringmeister_login_flow)
				}
				// Account and settings entries close the whole hosting activity rather than just
				// this screen.
				ACCOUNT,
				SETTINGS,
				-> {
					activity?.finish()
				}
				else -> {
				}
			}

			Timber.d("login was successful")

			// Sent after the navigation call, including for origins that match none of the cases
			// above.
			connectTracking.trackEventWithBringTracking("Account", "Successfull")
		} else {
			connectTracking.trackEventWithBringTracking("Account", "Failed")
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar up arrow is tracked as a back action and then handled by the base class.
		if (item.itemId == android.R.id.home) {
			trackGoBack()
		}

		return super.onOptionsItemSelected(item)
	}

	private fun trackGoBack() {
		connectTracking.trackEventWithBringTracking("Account", "Back")
	}

	/**
	 * Back is never blocked; each attempt only records a "Back" event.
	 */
	override fun canGoBack(): Boolean {
		trackGoBack()

		return true
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun render(viewState: BringConnectLoginPresenter.ViewState) {
	}

	/**
	 * Supplies this screen's navigator, bound to this fragment and the injected partner, and the
	 * presenter that createPresenter returns through the injected loginPresenter field.
	 */
	@Module
	abstract class BringConnectLoginBindingsModule {

		@Module
		companion object {

			@JvmStatic
			@Provides
			fun providesNavigator(fragment: BringConnectLoginFragment, connectPartner: BringConnectPartner): BringConnectNavigator =
				BringConnectNavigator(fragment, connectPartner)

			@JvmStatic
			@Provides
			fun providesPresenter(connectManager: BringConnectManager): BringConnectLoginPresenter =
				BringConnectLoginPresenter(connectManager)
		}
	}
}

// Views of fragment_connect_login.xml (were kotlinx.android.synthetic)
private val BringConnectLoginFragment.btnLoginButton: android.widget.Button get() = requireView().findViewById(R.id.btnLoginButton)
/**
 * Each access runs a fresh findViewById on requireView, so these must not be read before
 * onViewCreated or after the view is destroyed.
 */
private val BringConnectLoginFragment.etConnectPassword: android.widget.EditText get() = requireView().findViewById(R.id.etConnectPassword)
private val BringConnectLoginFragment.etConnectUsername: android.widget.EditText get() = requireView().findViewById(R.id.etConnectUsername)
private val BringConnectLoginFragment.ivConnectPartnerLogo: android.widget.ImageView get() = requireView().findViewById(R.id.ivConnectPartnerLogo)
private val BringConnectLoginFragment.tilConnectPassword: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.tilConnectPassword)
private val BringConnectLoginFragment.tilConnectUsername: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.tilConnectUsername)
private val BringConnectLoginFragment.tvConnectPartnerTagline: android.widget.TextView get() = requireView().findViewById(R.id.tvConnectPartnerTagline)
private val BringConnectLoginFragment.tvForgottenPassword: android.widget.TextView get() = requireView().findViewById(R.id.tvForgottenPassword)
private val BringConnectLoginFragment.tvLoginDisclaimer: android.widget.TextView get() = requireView().findViewById(R.id.tvLoginDisclaimer)
