/*
 * Runs the email registration screen. onCreate reads the invitation and invite flags from the
 * Intent, offers address-book emails for autocomplete, asks for a credential hint and starts the
 * presenter. Button clicks, or a hint that carries an email, call startRegistration, which shows a
 * progress dialog and hides it when the presenter's Single ends. The presenter sends its states
 * back through render, which updates the button, the text field errors and the texts. The module
 * at the end ties the login navigator to this activity instance.
 */
package ch.evtevex.bring.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.onboarding.helpers.BringAddressBookHelper
import ch.evtevex.bring.helpers.BringSmartLockManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.jakewharton.rxbinding2.view.RxView

import dagger.Module
import dagger.Provides

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject
import javax.inject.Singleton


import timber.log.Timber

/**
 * Opening this URI starts this activity.
 */
@DeepLink("bring://deeplink.nordadex.com/view/registration")
class BringRegistrationActivity : BringMvpBaseActivity<BringRegistrationView, BringRegistrationPresenter>(), BringRegistrationView {

    @Inject
    lateinit var presenter: BringRegistrationPresenter
    /**
     * The base class gets the injected instance, so injection has to run before it calls this, or
     * reading the lateinit property throws.
     */
    override fun createPresenter(): BringRegistrationPresenter = presenter

    @Inject
    lateinit var smartLockManager: BringSmartLockManager
    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    /**
     * This is null when the Intent has no "invitation_uuid" extra. The same value goes to both
     * initialize and register.
     */
    private var invitationLinkUuid: String? = null
    private var sendInvitesAfterRegistration: Boolean = false

    /**
     * This is set in onCreate and used only for the hint request there.
     */
    private lateinit var credentialsClient: CredentialsClient

    // Views of the layout, looked up where the synthetic properties used to be.
    private val emailText: android.widget.AutoCompleteTextView
        get() = findViewById(R.id.emailText)
    /**
     * Each getter calls findViewById on every access and keeps nothing. These properties work only
     * after setContentView in onCreate, because before that the lookup returns null and breaks the
     * non-null type.
     */
    private val emailTextInputLayout: com.google.android.material.textfield.TextInputLayout
        get() = findViewById(R.id.emailTextInputLayout)
    private val registrationButton: android.view.View
        get() = findViewById(R.id.registrationButton)
    private val registrationExplanation: android.widget.TextView
        get() = findViewById(R.id.registrationExplanation)
    private val registrationSkip: android.widget.TextView
        get() = findViewById(R.id.registrationSkip)


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it plays the back animation and
        // records the "Back" event too.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        invitationLinkUuid = intent.getStringExtra("invitation_uuid")
        sendInvitesAfterRegistration = intent.getBooleanExtra("SEND_INVITES_AFTER_REGISTRATION", false)

        overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // mapNotNull drops contacts that have no email, so the suggestion list holds only real
        // addresses.
        val emailList = BringAddressBookHelper.fetchContacts(this).mapNotNull { it.email }
        val adapter = ArrayAdapter(this, R.layout.list_item_autocomplete_suggestion, emailList)
        emailText.setAdapter(adapter)
        emailText.imeOptions = EditorInfo.IME_ACTION_DONE

        credentialsClient = Credentials.getClient(this)

        // The result comes back in onActivityResult, where isHintResult picks it out.
        smartLockManager.requestHints(this, credentialsClient)

        presenter.initialize(invitationLinkUuid)
    }

    override fun onStart() {
        super.onStart()
        // flatMapSingle starts one registration for each click. If a registration ends in an
        // error, the click stream ends too and later clicks do nothing until the next onStart
        // subscribes again.
        addDisposable(RxView.clicks(registrationButton)
                .flatMapSingle { startRegistration() }
                .subscribe(
                        { Timber.d("User registration finished $it") },
                        { Timber.e(it, "An error occurred while registering user") }))
        addDisposable(RxView.clicks(registrationSkip)
                .doOnNext {
                    // Skipping opens the skip screen but leaves this activity running.
                    startActivity(Intent(this, BringSkipRegistrationActivity::class.java))
                    overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)

                    googleAnalyticsTracker.trackEvent("Registration", "Skip")
                }
                .subscribe())
    }

    override fun render(viewState: BringRegistrationViewState) {
        // The button is enabled again at the start of every render. Only RegistrationState turns
        // it off, for as long as that state is the one shown.
        registrationButton.isEnabled = true
        // InitialState carries data and is matched with `is`. The other states are compared by
        // equality as single instances.
        if (viewState is BringRegistrationViewState.InitialState) {
            if (viewState.showInvitationPendingText) {
                registrationExplanation.setText(R.string.LOGIN_INVITATION_PENDING)
            }
            if (viewState.hideSkipRegistrationButton) {
                registrationSkip.visibility = View.GONE
            }
        } else if (viewState is BringRegistrationViewState.ResetState) {
            registrationButton.isEnabled = true
            registrationSkip.isEnabled = true
            emailText.setText("")
        } else if (viewState == BringRegistrationViewState.InvalidEmailState) {
            // A failed check ends the attempt, so the dialog opened in startRegistration is closed
            // here.
            dismissProgressDialog()
            emailTextInputLayout.isErrorEnabled = true
            emailTextInputLayout.error = getString(ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL)
        } else if (viewState == BringRegistrationViewState.EmptyEmailState) {
            dismissProgressDialog()
            emailTextInputLayout.isErrorEnabled = true
            emailTextInputLayout.error = getString(ch.evtevex.bring.ui.R.string.ERROR_NO_EMAIL)
        } else if (viewState == BringRegistrationViewState.RegistrationState) {
            // Turning the button off blocks further clicks, which keeps a second registration from
            // starting while one is running.
            registrationButton.isEnabled = false
            emailTextInputLayout.isErrorEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. It also runs just after onActivityResult, when the screen
        // comes back from the hint picker.
        presenter.reset()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The back animations are set after finish so they apply to this screen's exit.
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
        trackBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is left to the superclass.
        if (smartLockManager.isHintResult(requestCode)) {
            smartLockManager.processHintResult(resultCode, data)
            if (smartLockManager.isEmailAvailable) {
                // An email from the hint starts registration straight away, with no button click.
                emailText.setText(smartLockManager.id)
                addDisposable(startRegistration().subscribe(
                                                            { Timber.d("User registration finished $it") },
                                                            { Timber.e(it, "An error occurred while registering user") }))
            } else {
                // When no email came back, the field is cleared and focused so the user can type
                // one.
                emailText.setText("")
                emailText.requestFocus()
            }
        }
    }

    /**
     * The dialog opens on subscription. observeOn moves the end event to the main thread, so
     * doOnEvent closes the dialog on both success and error.
     */
    private fun startRegistration(): Single<*> =
            presenter.register(emailText.text.toString(), invitationLinkUuid, sendInvitesAfterRegistration)
                    .doOnSubscribe { showProgressDialog() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _ -> dismissProgressDialog() }

    private fun trackBack() {
        googleAnalyticsTracker.trackEvent("Registration", "Back")
    }

    /**
     * The module it returns holds this activity, so any navigator it provides is tied to this
     * instance.
     */
    fun getModulesForScope(): List<Any?> = listOf(BringRegistrationActivityModule(this))

    @Module
    class BringRegistrationActivityModule constructor(private val bringRegistrationActivity: BringRegistrationActivity) {
        // With @Singleton, the graph holding this module gives the same navigator on every
        // request.
        @Provides
        @Singleton
        fun providesLoginNavigator(): BringLoginNavigator = BringLoginNavigator(bringRegistrationActivity)
    }

    /**
     * The base class gets this fixed name as the screen name.
     */
    override val screenTrackingName: String?
        get() = "/RegistrationView"
}
