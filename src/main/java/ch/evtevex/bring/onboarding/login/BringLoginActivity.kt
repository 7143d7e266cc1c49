/*
 * Login screen that prefills the email field, offers account hints from the smart lock manager
 * when autofill can't help, and wires the forgot-password and login buttons to listener objects
 * that receive this activity. Injected services, the tracker and the view source are left
 * non-private so those listeners and ResendPasswordDialogCallback can reach them through the
 * activity. The account-hint result comes back through onActivityResult under request code 2.
 * Screen view and back presses are reported to the onboarding flow tracker.
 */
package ch.evtevex.bring.onboarding.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.autofill.AutofillManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.common.showErrorToast
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager
import ch.evtevex.bring.onboarding.databinding.ActivityBringLoginBinding
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.utils.extensions.requireEnum
import ch.evtevex.bring.utils.isEmailValid

import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class BringLoginActivity : BringBaseActivity() {

    private val screenTrackingName = "/LoginView"
    override fun getScreenTrackingName(): String = screenTrackingName

    /**
     * Assigned in onCreate before it is passed to requestHints.
     */
    lateinit var credentialsClient: CredentialsClient

    @Inject
    internal lateinit var bringSmartLockManager: BringSmartLockManager

    @Inject
    lateinit var bringUserService: BringUserService

    @Inject
    lateinit var loginManager: BringLoginManager

    @Inject
    lateinit var createListManager: BringListsManager

    @Inject
    lateinit var listCompilationManager: BringListCompilationManager

    @Inject
    lateinit var themeManager: BringListThemeManager

    @Inject
    internal lateinit var onboardingFlowTracker: BringOnboardingFlowTracker

    private var invitationLinkUuid: String? = null

    /**
     * Read from the intent in onCreate and stays true when the extra is absent.
     */
    private var needsToCreateList = true

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it is
     * only reached from the main thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringLoginBinding.inflate(layoutInflater)
    }

    /**
     * Must be set before the navigator is built and before any tracking call, since both read it.
     */
    internal lateinit var onboardingViewSource: BringOnboardingFlowTracker.ViewSource
    private lateinit var navigator: BringLoginNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)

        onboardingViewSource = intent.requireEnum("extra_onboarding_flow_view_source")
        navigator = BringLoginNavigator(this, onboardingViewSource)

        // setup toolbar
        setSupportActionBar(viewBinding.appbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // orEmpty turns a missing extra into an empty string, so the blank check below covers the
        // absent case too.
        val prefilledEmail = intent.getStringExtra("EMAIL").orEmpty()

        if (prefilledEmail.isNotEmpty()) {
            viewBinding.etLoginEmail.setText(prefilledEmail)
            viewBinding.etLoginPassword.requestFocus()
        } else {
            viewBinding.etLoginEmail.requestFocus()
        }

        credentialsClient = Credentials.getClient(this)

        var shouldRequestHints = false
        // Hints are considered only when the smart lock manager holds no email and the intent gave
        // none.
        if (!bringSmartLockManager.isEmailAvailable && prefilledEmail.isNullOrBlank()) {
            // if autofill is supported and enabled, use that instead of showing the email dialog
            val autofillManager: AutofillManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(AutofillManager::class.java) else null
            // Hints are requested if any of these holds: the API level is below 26, there is no
            // AutofillManager, or autofill is unsupported or disabled. On API 25, for example, the
            // first clause is false, so the negation is true.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && autofillManager != null && autofillManager.isAutofillSupported && autofillManager.isEnabled)) {
                // only request email hints when autofill is not available
                shouldRequestHints = true
            }
        }

        // When the manager already holds an email, it is written into the field, replacing any
        // prefilled email from the intent.
        if (shouldRequestHints) {
            bringSmartLockManager.requestHints(this, credentialsClient)
        } else if (bringSmartLockManager.isEmailAvailable) {
            viewBinding.etLoginEmail.setText(bringSmartLockManager.id)
        }
        viewBinding.tvLoginForgotPassword.setOnClickListener(ForgotPasswordClickListener(this))
        viewBinding.btnLoginButton.setOnClickListener(LoginClickListener(this))

        // These extras are stored after the listeners are attached; that is harmless because the
        // listeners only run on later clicks.
        invitationLinkUuid = intent.getStringExtra("invitation_uuid")
        needsToCreateList = intent.getBooleanExtra("NEEDS_TO_CREATE_LIST", true)
        onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.LoginEmail.View(onboardingViewSource))
    }

    /**
     * Shows a toast and returns false on failure; emptiness is checked first, so "" gets the
     * no-email message rather than the invalid one.
     */
    fun hasValidEmail(email: String): Boolean {
        return when {
            email.isEmpty() -> {
                showErrorToast(this@BringLoginActivity, R.string.ERROR_NO_EMAIL)
                false
            }

            !isEmailValid(email) -> {
                showErrorToast(this@BringLoginActivity, R.string.ERROR_INVALID_EMAIL)
                false
            }

            else -> true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                // The manager parses the hint result. If it yields an email, the field is filled
                // and focus moves to the password. Otherwise the field is cleared for manual
                // entry.
                bringSmartLockManager.processHintResult(resultCode, data)
                if (bringSmartLockManager.isEmailAvailable) {
                    viewBinding.etLoginEmail.setText(bringSmartLockManager.id)
                    viewBinding.etLoginPassword.requestFocus()
                } else {
                    viewBinding.etLoginEmail.setText("")
                    viewBinding.etLoginEmail.requestFocus()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Fires after the default back handling, so it is tracked even while the activity is
        // finishing.
        onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.LoginEmail.Back(onboardingViewSource))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Toolbar up goes through onBackPressed, so both paths record the same Back event.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
