/*
 * Runs the screen where a new user registers with a connect partner. The presenter drives the
 * screen by sending view states to `render`: a generic error, validation errors, or field prefills
 * with an optional login choice. `onStart` hands several Rx subscriptions to `addDisposable`. The
 * salutation radio group shows or hides the company fields. The Next button reads and validates
 * the form, shows a progress dialog and asks the presenter to register. If that succeeds, it hands
 * off to the navigator. Every view lookup goes through `requireView()`, so these members work only
 * while the fragment's view exists.
 */
package ch.evtevex.bring.connect.ui.registration

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.getConnectNavigationOrigin
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.renderValidationErrors
import ch.evtevex.bring.connect.ui.deliveryaddress.getBirthdayFocusObservable
import ch.evtevex.bring.connect.ui.deliveryaddress.getTextChangeObservable
import ch.evtevex.bring.connect.ui.deliveryaddress.getUserWithValidation
import ch.evtevex.bring.connect.ui.deliveryaddress.resetErrors
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.ui.linkify
import ch.evtevex.bring.ui.views.BringTextInputLayout
import ch.evtevex.bring.utils.extensions.Optional
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import dagger.Module
import dagger.Provides
import timber.log.Timber
import javax.inject.Inject

/**
 * Implementing `BringConnectRegistrationView` lets the presenter call `render`, and
 * `OnBackPressedCallback` lets the hardware back press be tracked through `canGoBack`.
 */
class BringConnectRegistrationFragment :
        BringMvpFragment<BringConnectRegistrationView, BringConnectRegistrationPresenter>(),
        BringConnectRegistrationView,
        OnBackPressedCallback {

    @Inject
    internal lateinit var connectManager: BringConnectManager
    @Inject
    internal lateinit var connectNavigator: BringConnectNavigator
    @Inject
    internal lateinit var connectTracking: BringConnectTracking
    /**
     * `createPresenter` returns this injected instance as it is, so the base fragment uses the
     * presenter built by `providesPresenter`.
     */
    @Inject
    lateinit var registrationPresenter: BringConnectRegistrationPresenter

    /**
     * Resolved from the current view on every access through requireView(), so this must not
     * be read before onViewCreated or after the view is gone.
     */
    private val textInputLayouts: List<TextInputLayout>
        get() = listOf(
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterCompanyL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterCompanyDepartmentL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterFirstnameL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterLastnameL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterBirthdayL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterZipL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterEmailL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterPasswordL),
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterPasswordRepeatL)
        )
    /**
     * This is read from the partner's shipping config once, on first access. The same value caps
     * typing in the zip field and is passed to validation, so both checks use one length.
     */
    private val zipCodeLength by lazy {
        connectManager.partnerConfig.shippingAddressConfig.zipCodeLength
    }

    /**
     * This is parsed once from the fragment arguments. It is then reused for view tracking and for
     * both navigator calls.
     */
    private val navigationOrigin: ConnectNavigationOrigin by lazy {
        arguments.getConnectNavigationOrigin()
    }
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.REGISTER)
    }

    override fun createPresenter(): BringConnectRegistrationPresenter {
        return registrationPresenter
    }

    /**
     * `setHasOptionsMenu(true)` is what routes the toolbar up arrow to `onOptionsItemSelected`,
     * where it is tracked as a back event.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_connect_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view event is tracked with the origin before the presenter applies any remote
        // config.
        presenter.trackViewEvent(navigationOrigin)
        presenter.applyRemoteConfigIfNecessary()
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        setToolbarForUpNavigation(toolbar, R.string.CONNECT_REGISTRATION_TITLE_TOOLBAR)

        // The length filter rejects characters beyond `zipCodeLength`. For example, with a length
        // of 4, a fifth digit typed into the field is dropped.
        requireView().findViewById<TextInputEditText>(R.id.etRegisterZip)
                .filters = arrayOf<InputFilter>(InputFilter.LengthFilter(zipCodeLength))

        // The disclaimer text comes from the partner's login options config. It is set before
        // `linkify` runs, so `linkify` acts on this text and not on the layout default.
        requireView().findViewById<TextView>(R.id.tvRegisterDisclaimer).setText(connectManager.partnerConfig.loginOptionsConfig.disclaimerRes)
        requireView().findViewById<TextView>(R.id.tvRegisterDisclaimer).linkify()
    }

    override fun onStart() {
        super.onStart()

        // RxBinding's `checkedChanges` also emits the current selection on subscribe. That means
        // the company fields are hidden right away when the company salutation is not checked,
        // including when nothing is checked and the id is -1.
        addDisposable(requireView().findViewById<android.widget.RadioGroup>(R.id.rgTitle)
                .checkedChanges()
                .doOnNext { integer: Int? ->
                    TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.clRegister))
                    // company fields are only shown for the company salutation
                    requireView().findViewById<BringTextInputLayout>(R.id.etRegisterCompanyL)
                            .visibility = if (integer == null || integer != R.id.rbTitleCompany) View.GONE else View.VISIBLE
                    // The department field follows the same rule as the company field: it is
                    // visible only when `rbTitleCompany` is the checked id.
                    requireView().findViewById<BringTextInputLayout>(R.id.etRegisterCompanyDepartmentL)
                            .visibility = if (integer == null || integer != R.id.rbTitleCompany) View.GONE else View.VISIBLE
                    // Any change of salutation clears the validation error title, the error text,
                    // the salutation-required hint and the errors on every input layout.
                    resetErrors(
                            requireView().findViewById<TextView>(R.id.tvValidationErrorTitle),
                            requireView().findViewById<TextView>(R.id.tvValidationErrorText),
                            requireView().findViewById<TextView>(R.id.tvSalutationRequired),
                            textInputLayouts
                    )
                }
                .subscribe())

        // Each click reads `user`, which validates the form again at that moment. An empty
        // Optional stops at the filter, so invalid input never shows the progress dialog and never
        // reaches the presenter.
        addDisposable(requireView().findViewById<Button>(R.id.btnRegisterNext)
                .clicks()
                .map {
                    user
                }
                .filter { it.isPresent() }
                .doOnNext {
                    // The progress dialog appears only for input that passed validation. Both the
                    // success handler and the error handler dismiss it.
                    showProgressDialog()
                }
                .flatMapSingle { user: Optional<BringConnectRegistrationUser> -> presenter.registerNewUser(user.get()) }
                .subscribe({ success: Boolean ->
                    dismissProgressDialog()
                    // A false result leaves the user on this screen. Only `true` moves on to the
                    // next step for the stored origin.
                    if (success) {
                        connectNavigator.gotoNextStepAfterUserRegistration(navigationOrigin)
                    }
                }) { e: Throwable? ->
                    dismissProgressDialog()
                    // A failure from the registration `Single` is logged here after the dialog is
                    // dismissed. No message is shown to the user from this handler.
                    Timber.e(e, "Could not register user")
                })
        // The observable is subscribed with no consumer, so whatever it does happens inside
        // `getTextChangeObservable` for all nine layouts.
        addDisposable(getTextChangeObservable(textInputLayouts)
                .subscribe())
        // The login button navigates first and then tracks the switch to login, on every click.
        addDisposable(requireView().findViewById<Button>(R.id.btnLoginNext)
                .clicks()
                .doOnNext {
                    connectNavigator.gotoLoginFromRegistration(navigationOrigin)
                    presenter.trackGoToLogin()
                }
                .subscribe())
        registerFocusListenerForBirthday()
    }

    /**
     * The up arrow counts as a back event for tracking. Handling then falls through to the default
     * behavior.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            trackGoBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning `true` means back is never blocked. The press is only tracked.
     */
    override fun canGoBack(): Boolean {
        trackGoBack()
        return true
    }

    private fun trackGoBack() {
        presenter.trackBackEvent()
    }

    /**
     * This is a computed property, so every read collects the current field values, the salutation
     * and the newsletter checkbox state, and runs validation again. An empty Optional means the
     * input did not pass validation.
     */
    private val user: Optional<BringConnectRegistrationUser>
        get() = getUserWithValidation(
                requireView().findViewById(R.id.rgTitle),
                requireView().findViewById(R.id.rbTitleMr),
                requireView().findViewById(R.id.rbTitleMs),
                requireView().findViewById(R.id.rbTitleCompany),
                requireView().findViewById(R.id.tvSalutationRequired),
                requireView().findViewById(R.id.etRegisterCompanyL),
                requireView().findViewById(R.id.etRegisterCompanyDepartmentL),
                requireView().findViewById(R.id.etRegisterFirstnameL),
                requireView().findViewById(R.id.etRegisterLastnameL),
                requireView().findViewById(R.id.etRegisterZipL),
                requireView().findViewById(R.id.etRegisterEmailL),
                requireView().findViewById(R.id.etRegisterPasswordL),
                requireView().findViewById(R.id.etRegisterPasswordRepeatL),
                requireView().findViewById(R.id.etRegisterBirthdayL),
                zipCodeLength,
                requireView().findViewById<CheckBox>(R.id.cbRegisterNewsletter).isChecked
        )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun registerFocusListenerForBirthday() {
        addDisposable(getBirthdayFocusObservable(requireView().findViewById(R.id.etRegisterBirthdayL))
                .subscribe())
    }

    /**
     * Only these three view states change the screen. Any other state passed in is ignored.
     */
    override fun render(viewState: BringConnectRegistrationPresenter.ViewState) {
        if (viewState is BringConnectRegistrationPresenter.ViewState.GenericError) {
            showGenericErrorToast(activity)
        } else if (viewState is BringConnectRegistrationPresenter.ViewState.Error) {
            renderValidationErrors(
                    viewState.errorType,
                    viewState.errors,
                    requireView().findViewById(R.id.llValidationErrors),
                    requireView().findViewById(R.id.svRegister)
            )
        } else if (viewState is BringConnectRegistrationPresenter.ViewState.FieldConfiguration) {
            // Both password fields get the same generated password, so the repeat field matches
            // the password field.
            requireView().findViewById<TextInputEditText>(R.id.etRegisterEmail).setText(viewState.email)
            requireView().findViewById<TextInputEditText>(R.id.etRegisterPassword).setText(viewState.generatedPassword)
            requireView().findViewById<TextInputEditText>(R.id.etRegisterPasswordRepeat).setText(viewState.generatedPassword)
            // When a login option is offered, the password, repeat-password and newsletter inputs
            // are hidden. The login button, the two rules and the "or" text are shown. The email
            // field follows `isEmailFieldVisible`. When no login option is offered, none of these
            // visibilities are changed here.
            if (viewState.showLoginOption) {
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterEmailL)
                        .visibility = if (viewState.isEmailFieldVisible) View.VISIBLE else View.GONE
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterPasswordRepeatL)
                        .visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.cbRegisterNewsletter).visibility = View.GONE
                requireView().findViewById<BringTextInputLayout>(R.id.etRegisterPasswordL).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnLoginNext).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.ruleStart).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.ruleEnd).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvOr).visibility = View.VISIBLE
            }
        }
    }

    /**
     * This Dagger module supplies the navigator and the presenter used by this fragment.
     */
    @Module
    abstract class BringConnectRegistrationBindingsModule {

        @Module
        companion object {

            @Provides
            @JvmStatic
            fun providesNavigator(fragment: BringConnectRegistrationFragment, connectPartner: BringConnectPartner) = BringConnectNavigator(fragment, connectPartner)

            /**
             * The presenter takes its constructor arguments in a different order from these
             * parameters: tracking, manager, experiments, then settings.
             */
            @Provides
            @JvmStatic
            fun providesPresenter(
                    connectManager: BringConnectManager,
                    connectTracking: BringConnectTracking,
                    userSettings: BringUserSettings,
                    experimentManager: BringExperimentManager
            ) =
                    BringConnectRegistrationPresenter(
                            connectTracking,
                            connectManager,
                            experimentManager,
                            userSettings
                    )
        }
    }
}
