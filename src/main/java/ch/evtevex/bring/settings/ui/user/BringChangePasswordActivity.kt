/*
 * Lets a signed-in user set a new password. The save button runs changePassword, which checks the
 * two fields and only then passes the text to saveNewPassword. That sends it through the user
 * service and, on a successful result, shows a toast, stores the new login in Smart Lock and
 * closes the screen. Save and Back are each sent as analytics events, and the up button is routed
 * through onBackPressed so that it is tracked too.
 */
package ch.evtevex.bring.settings.ui.user

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showGenericSuccessToast
import ch.evtevex.bring.core.rest.service.BringUserService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringChangePasswordActivity : BringBaseActivity() {

	@Inject lateinit var bringUserService : BringUserService
	@Inject internal lateinit var userSettings : BringUserSettings
	@Inject lateinit var googleAnalyticsTracker : BringGoogleAnalyticsTracker
	@Inject internal lateinit var smartLockManager : BringSmartLockManager

	override val screenTrackingName = "/ChangePasswordView"

	public override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_change_password)
		setToolbarForUpNavigation(findViewById<View>(R.id.toolbar) as Toolbar, R.string.CHANGE_PASSWORD)
		findViewById<Button>(R.id.btnChangePassword).setOnClickListener { changePassword() }
	}

	private fun changePassword() {
		val newPassword = findViewById<TextInputEditText>(R.id.etNewPassword)
		val newPasswordString = newPassword.text.toString()
		val confirmPassword = findViewById<TextInputEditText>(R.id.etConfirmPassword)
		val confirmPasswordString = confirmPassword.text.toString()

		// Checks run in order, so the first one that fails sets the message: "" and "abc" report a
		// mismatch, two empty fields pass equality and report blank, "abc" twice is too short, and
		// "abcd" twice is saved.
		if (newPasswordString != confirmPasswordString) {
			showErrorToast(this, R.string.ERROR_EMPTY_NOT_EQUAL)
		} else if (newPasswordString.isBlank()) {
			showErrorToast(this, R.string.ERROR_EMPTY_PASSWORD)
		} else if (newPasswordString.length < 4) {
			showErrorToast(this, R.string.ERROR_EMPTY_SHORT)
		} else {
			saveNewPassword(newPasswordString)
		}
	}

	private fun saveNewPassword(newPasswordString : String) {
		// Results are observed on the main thread because the toasts and finish touch the UI; a
		// thrown error is only logged and shows no toast.
		val disposable = bringUserService
				.changePassword(newPasswordString)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { result ->
					// On success the new password is also stored in Smart Lock
					if (result is NetworkResult.Success) {
						showGenericSuccessToast(this)
						// Relies on the stored email being set, since !! throws when it is null.
						smartLockManager.saveLoginCredentials(this, Credentials.getClient(this), userSettings.email!!, newPasswordString)
						finish()
					} else {
						showGenericErrorToast(this)
					}
				}
				.subscribe({ result -> Timber.d("Password changed successfully: ${result is NetworkResult.Success}") },
						{ throwable -> Timber.e(throwable, "Error while changing password") })

		addDisposable(disposable)
		// Tracked as soon as the request starts, whatever its outcome.
		googleAnalyticsTracker.trackEvent("ChangePassword", "Save")
	}

	override fun onOptionsItemSelected(item : MenuItem) : Boolean {
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		// Tracked before super, which may close the activity.
		googleAnalyticsTracker.trackEvent("ChangePassword", "Back")

		super.onBackPressed()
	}
}
