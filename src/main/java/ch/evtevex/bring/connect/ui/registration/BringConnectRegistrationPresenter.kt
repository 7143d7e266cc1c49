/*
 * Runs the Connect registration screen. It reads the ConnectCompactSignUp experiment once to pick
 * the form layout and the action name used for tracking. It submits the user through
 * BringConnectManager and turns the outcome into ViewState values rendered on the attached view. A
 * registration result is tracked, mapped to a state, moved to the main thread, rendered, and
 * finally reduced to a Boolean for the caller.
 */
package ch.evtevex.bring.connect.ui.registration

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.featuretoggles.experiments.BringExperiment
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.generatePassword

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class BringConnectRegistrationPresenter(
	private val connectTracking: BringConnectTracking,
	private val connectManager: BringConnectManager,
	private val experimentManager: BringExperimentManager,
	private val userSettings: BringUserSettings
) : BringMvpBasePresenter<BringConnectRegistrationView>() {

	/**
	 * Evaluated once at construction, so the variant and the tracking action stay fixed for this
	 * presenter's lifetime.
	 */
	private val isPartOfCompactSignUp = experimentManager.isVariantAGroup(BringExperiment.ConnectCompactSignUp)
	private val trackingAction = if (isPartOfCompactSignUp) "CompactSignUp" else "Registration"

	/**
	 * An empty error response means success. A stream failure becomes GenericError. The result is
	 * true only for ViewState.Success.
	 */
	fun registerNewUser(user: BringConnectRegistrationUser): Single<Boolean> {
		return connectManager.registerUser(user)
				.doOnSuccess { errorResponse ->
					if (errorResponse.isPresent()) {
						// A missing errorType is tracked as an empty label.
						connectTracking.trackEventWithBringTracking(trackingAction, "ValidationError", errorResponse.get().errorType ?: "")
					} else {
						connectTracking.trackEventWithBringTracking(trackingAction, "Next", "Newsletter ${user.enableNewsletter}")
						experimentManager.trackConversionEvent(BringExperiment.ConnectCompactSignUp)
						// The entered address is kept on the manager for later steps, with an
						// absent department stored as an empty string.
						connectManager.temporaryAddress = BringConnectAddress(
								gender = user.gender,
								firstname = user.firstName,
								lastname = user.lastName,
								companyName = user.company,
								zip = user.zip,
								department = user.department ?: ""
						)
					}
				}
				.map { errorResponse ->
					if (errorResponse.isPresent()) {
						// Null validation errors become an empty list, so the view always receives
						// a list.
						ViewState.Error(errorResponse.get().errorType, errorResponse.get().errors ?: emptyList())
					} else {
						ViewState.Success as ViewState
					}
				}
				.onErrorReturnItem(ViewState.GenericError)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { viewState -> ifViewAttached { v -> v.render(viewState) } }
				.map { it is ViewState.Success }
	}

	fun applyRemoteConfigIfNecessary() {
		val anonymousUser = userSettings.isAnonymousUser
		val userEmail = userSettings.email
		// The email field is shown only in the compact variant, and only when no email is stored
		// or the user is anonymous.
		val isEmailFieldVisible = isPartOfCompactSignUp && (userEmail.isNullOrBlank() || anonymousUser)
		// A password is generated only for the compact variant. Otherwise it is null.
		val generatedPassword = if (isPartOfCompactSignUp) 15.generatePassword() else null

		ifViewAttached { it.render(ViewState.FieldConfiguration(userEmail, isEmailFieldVisible, isPartOfCompactSignUp, generatedPassword)) }

	}

	fun trackViewEvent(navigationOrigin: ConnectNavigationOrigin) {
		// Every origin other than SETTINGS is reported as "Mapping".
		val origin = if (navigationOrigin == ConnectNavigationOrigin.SETTINGS) {
			"Settings"
		} else {
			"Mapping"
		}

		connectTracking.trackEventWithBringTracking(trackingAction, "View", "Origin $origin")
	}

	fun trackGoToLogin() {
		connectTracking.trackEventWithBringTracking(trackingAction, "Login")
	}

	fun trackBackEvent() {
		connectTracking.trackEventWithBringTracking(trackingAction, "Back")
	}

	sealed class ViewState {
		data class FieldConfiguration(val email: String?, val isEmailFieldVisible: Boolean, val showLoginOption: Boolean, val generatedPassword: String?) : ViewState()
		data class Error(val errorType: String?, val errors: List<BringConnectErrorResponse.ValidationError>) : ViewState()
		object Success : ViewState()
		object GenericError : ViewState()
	}
}
