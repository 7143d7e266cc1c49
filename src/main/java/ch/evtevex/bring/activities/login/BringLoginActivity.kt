/*
 * Runs the email-and-password login screen. onCreate fills the email field from the EMAIL extra or
 * from Smart Lock, offers contact emails as suggestions, and wires the login and forgot-password
 * actions. A login first validates both fields, then calls loginManager.login and passes the
 * result through LoginResultHandlerTransformer, which gets the navigator and managers. Credentials
 * are saved to Smart Lock only when that result is Successful. Forgot-password asks for
 * confirmation, then reports the server adapter's callbacks as toasts, while onActivityResult and
 * onRequestPermissionsResult refresh the email field and its suggestions.
 */
package ch.evtevex.bring.activities.login

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.onboarding.helpers.BringAddressBookHelper
import ch.evtevex.bring.helpers.BringSmartLockManager
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.lib.rest.service.BringServerAdapter
import ch.evtevex.bring.lib.rest.service.BringUserService
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

class BringLoginActivity : BringBaseActivity() {

    @Inject
    lateinit var bringServerAdapter: BringServerAdapter

    @Inject
    internal lateinit var bringSmartLockManager: BringSmartLockManager

    @Inject
    lateinit var loginManager: BringLoginManager

    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var createListManager: BringCreateListManager

    @Inject
    lateinit var themeManager: BringThemeManager

    @Inject
    lateinit var remoteConfig: BringRemoteConfiguration

    /**
     * Created in onCreate and passed to LoginResultHandlerTransformer on each login attempt.
     */
    private lateinit var navigator: BringLoginNavigator

    // Views of the layout, looked up where the synthetic properties used to be.
    private val btnLoginButton: android.widget.Button
        get() = findViewById(R.id.btnLoginButton)
    /**
     * Each access runs findViewById again, so nothing is cached between uses.
     */
    private val etLoginEmail: android.widget.AutoCompleteTextView
        get() = findViewById(R.id.etLoginEmail)
    private val etLoginPassword: android.widget.EditText
        get() = findViewById(R.id.etLoginPassword)
    private val tvLoginForgotPassword: android.widget.TextView
        get() = findViewById(R.id.tvLoginForgotPassword)

    /**
     * Created in onCreate; used both to request Smart Lock hints and to save credentials after a
     * successful login.
     */
    private lateinit var credentialsClient: CredentialsClient

    /**
     * Read from the invitation_uuid extra at the end of onCreate and passed to login; null when
     * the extra is absent.
     */
    private var invitationLinkUuid: String? = null

    override val screenTrackingName: String?
        get() = "/LoginView"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The toolbar home button also routes here, so Up and the system Back are both tracked as the
     * Back event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        googleAnalyticsTracker.trackEvent("Login", "Back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        navigator = BringLoginNavigator(this)

        setSupportActionBar(findViewById(R.id.toolbar))

        // The toolbar was set as the support action bar just above, so the !! finds a non-null
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val emailKey = intent.getStringExtra("EMAIL")
        // StringUtils.isEmpty treats a missing extra (null) and an empty string alike, and focus
        // then starts on the email field.
        if (!StringUtils.isEmpty(emailKey)) {
            etLoginEmail.setText(emailKey)
            etLoginPassword.requestFocus()
        } else {
            etLoginEmail.requestFocus()
        }

        // Contacts without an email are dropped by mapNotNull.
        val addresses = BringAddressBookHelper.fetchContacts(this).mapNotNull { it.email }
        etLoginEmail.setAdapter(ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, addresses))

        credentialsClient = Credentials.getClient(this)
        // When no hint request starts but Smart Lock holds an id, that id replaces any email set
        // from the intent above.
        if (bringSmartLockManager.shouldStartSmartlock(this, emailKey)) {
            bringSmartLockManager.requestHints(this, credentialsClient)
        } else if (bringSmartLockManager.isEmailAvailable) {
            etLoginEmail.setText(bringSmartLockManager.id)
        }

        tvLoginForgotPassword.setOnClickListener { onForgotPasswordClicked() }

        btnLoginButton.setOnClickListener { loginWithUserCredentials() }

        invitationLinkUuid = intent.getStringExtra("invitation_uuid")
    }

    /**
     * The email is captured when the link is tapped, so the dialog resends to that value even if
     * the field is edited afterwards.
     */
    private fun onForgotPasswordClicked() {
        val email = etLoginEmail.text.toString()

        if (!hasValidEmail(email)) {
            return
        }

        BringDialog.DialogBuilder(this)
                .setTitle(R.string.DIALOG_RESEND_PASSWORD_HEADER)
                .setMessage(R.string.DIALOG_RESEND_PASSWORD_TEXT)
                .setAlertButton(R.string.DIALOG_RESEND_PASSWORD_HEADER, object : BringDialog.DialogBuilder.OnClickListener {
                    override fun onClick() {
                        resendPassword(email)
                    }
                })
                .setSecondaryButton(ch.evtevex.bring.ui.R.string.CANCEL, null)
                .show()

    }

    private fun loginWithUserCredentials() {
        val password = etLoginPassword.text.toString()
        val email = etLoginEmail.text.toString()

        // Checks run in order: an invalid email ends the attempt with its own toast, so with both
        // fields empty only the no-email error appears.
        when {
            !hasValidEmail(email) -> return
            StringUtils.isEmpty(password) -> showErrorToast(this, getString(ch.evtevex.bring.ui.R.string.INVALID_PASSWORD))
            else -> {
                showProgressDialog()
                val loginAction = loginManager.login(email, password, invitationLinkUuid)

                // doOnEvent fires on both success and error, so the progress dialog is dismissed
                // either way; errors are only logged here.
                addDisposable(loginAction
                        .compose(LoginResultHandlerTransformer(navigator, createListManager, themeManager, remoteConfig))
                        .doOnEvent { _, _ -> dismissProgressDialog() }
                        .subscribe({
                            if (it is LoginResultHandlerTransformer.LoginNavigationStatus.Successful) {
                                bringSmartLockManager.saveLoginCredentials(this, credentialsClient, email, password)
                            }
                        }) { Timber.e(it, "Could not log user in") }
                )
            }
        }

    }

    /**
     * Shows the matching error toast as a side effect, so callers simply return on false without a
     * message of their own.
     */
    private fun hasValidEmail(email: String): Boolean {
        val hasValidEmail = when {
            email.isEmpty() -> {
                showErrorToast(this, ch.evtevex.bring.ui.R.string.ERROR_NO_EMAIL)
                false
            }
            !UiUtil.isEmailValid(email) -> {
                showErrorToast(this, ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL)
                false
            }
            else -> true
        }
        return hasValidEmail
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only hint results are handled; if the hint gave no email, the field is cleared and
        // focused so the user types one.
        if (bringSmartLockManager.isHintResult(requestCode)) {
            bringSmartLockManager.processHintResult(resultCode, data)

            // Update email field
            if (bringSmartLockManager.isEmailAvailable) {
                etLoginEmail.setText(bringSmartLockManager.id)
                etLoginPassword.requestFocus()
            } else {
                etLoginEmail.setText("")
                etLoginEmail.requestFocus()
            }
        }
    }

    /**
     * Only request code 1 is handled, and only the first grant result is checked; on a grant the
     * suggestion list is rebuilt the same way as in onCreate.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val addresses = BringAddressBookHelper.fetchContacts(this).mapNotNull { it.email }
                val adapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, addresses)

                val autoCompleteTextView = findViewById<AutoCompleteTextView>(R.id.etLoginEmail)
                autoCompleteTextView.setAdapter(adapter)
                autoCompleteTextView.requestFocus()
            }
        }
    }

    /**
     * Every callback dismisses the progress dialog first; an unknown user and any failure other
     * than NOT_CONNECTED both show the invalid-email message.
     */
    private fun resendPassword(email: String) {
        googleAnalyticsTracker.trackEvent("ForgotPassword", "Send")
        showProgressDialog()
        bringServerAdapter.resendPassword(email, object : BringUserService.OnResendPasswordCallback {
            override fun onSuccess() {
                dismissProgressDialog()
                showSuccessToast(this@BringLoginActivity, resources.getString(R.string.SENT))
            }

            override fun onUnknownUser() {
                dismissProgressDialog()
                showErrorToast(this@BringLoginActivity, resources.getString(ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL))
            }

            override fun onFailure(code: BringErrorCode) {
                dismissProgressDialog()
                if (BringErrorCode.NOT_CONNECTED == code) {
                    showErrorToast(this@BringLoginActivity, resources.getString(ch.evtevex.bring.lib.R.string.ERROR_NETWORK))
                } else {
                    showErrorToast(this@BringLoginActivity, resources.getString(ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL))
                }
            }
        })
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private var PERMISSIONS_REQUEST_READ_CONTACTS = 1
    }
}
