/*
 * Collects a delivery address and personal details on a guest-checkout screen and passes them to
 * the presenter for registration. The layout is inflated through managedViewParams and set up once
 * in onViewCreated, and onStart subscribes the Rx streams for text changes, salutation changes,
 * birthday focus and the next button. A click builds a validated address and user together and
 * continues only when both are present: it shows a progress dialog and calls
 * presenter.registerUserWithAddress. The presenter answers through render for errors and through
 * finishActivity. Every view is looked up via requireView on each access, so view code only works
 * while the fragment's view exists.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard

import android.view.View
import android.widget.RadioButton

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.getConnectNavigationOrigin
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.renderValidationErrors
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.deliveryaddress.getAddressWithValidation
import ch.evtevex.bring.connect.ui.deliveryaddress.getBirthdayFocusObservable
import ch.evtevex.bring.connect.ui.deliveryaddress.getTextChangeObservable
import ch.evtevex.bring.connect.ui.deliveryaddress.getUserWithValidation
import ch.evtevex.bring.connect.ui.deliveryaddress.initDeliveryAddressViews
import ch.evtevex.bring.connect.ui.deliveryaddress.resetErrors
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.ui.linkify
import ch.evtevex.bring.ui.views.BringTextInputLayout
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.generatePassword

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges

import dagger.Module
import dagger.Provides

import javax.inject.Inject


/**
 * Acts as both the MVP fragment and its own view interface, so the presenter from createPresenter
 * talks back to this instance through render, navigationOrigin and finishActivity.
 */
class BringConnectDeliveryAddressWizardFragment :
    BringMvpFragment<BringConnectDeliveryAddressWizardView, BringConnectDeliveryAddressWizardPresenter>(), BringConnectDeliveryAddressWizardView {

    /**
     * Supplies the zip code length, the disclaimer text and the navigator's partner, so it must be
     * injected before onViewCreated runs.
     */
    @Inject lateinit var connectPartner: BringConnectPartner
    @Inject lateinit var bringConnectDeliveryAddressWizardPresenter: BringConnectDeliveryAddressWizardPresenter
    @Inject lateinit var navigator: BringConnectNavigator
    @Inject lateinit var userSettings: BringUserSettings
    @Inject lateinit var connectTracking: BringConnectTracking

    /**
     * Lazy, so the tracking name is built once on first access and then reused; connectTracking
     * must already be injected by then.
     */
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.GUEST_CHECKOUT)
    }

    /**
     * The base fragment inflates this layout and then calls onViewCreated with the inflated root
     * view.
     */
    override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_connect_delivery_address_wizard, ::onViewCreated)

    /**
     * Returns the injected instance, so injection must finish before the base class asks for the
     * presenter.
     */
    override fun createPresenter() = bringConnectDeliveryAddressWizardPresenter

    // This is a getter because the synthetic view references resolve only once the layout is inflated.
    // The list is built on each access, so it always holds the current views.
    private val textInputLayouts: List<TextInputLayout> get() = run {
        listOf(
            etShippingCompanyL, etShippingFirstnameL, etShippingLastnameL,
            etShippingStreetL, etShippingStreetnumberL, etShippingZipL, etShippingCityL, etShippingEmailL,
            etShippingPhoneL, etShippingHintL, etShippingCompanyDepartmentL, etRegisterBirthdayL
        )
    }

    /**
     * One-time view setup after inflation: toolbar, shared delivery-address helpers, the partner's
     * disclaimer text and the section titles.
     */
    private fun onViewCreated(rootView: View) {
        initToolbar(rootView)
        initDeliveryAddressViews(
            etShippingPhone,
            spShippingFloor,
            etShippingZip,
            connectPartner.shippingAddressConfig.zipCodeLength
        )
        // The disclaimer text is set before linkify, so links are made from the partner-specific
        // string.
        tvRegisterDisclaimer.setText(connectPartner.loginOptionsConfig.disclaimerRes)
        tvRegisterDisclaimer.linkify()

        // The stored e-mail is filled in even when the field ends up hidden, so a hidden field
        // still holds that address for validation.
        etShippingEmail.setText(userSettings.email)
        // The e-mail field is only shown when no e-mail is stored yet
        etShippingEmailL.isVisible = userSettings.email.isNullOrBlank()

        // Each title string gets one format argument and is then passed through
        // BringEmojiCompat.emojify.
        tvAddressTitle.text = BringEmojiCompat.emojify(getString(R.string.CONNECT_DELIVERY_ADDRESS_ADDRESS_TITLE, "\ud83c\udfe0"))
        tvBirthdayTitle.text = BringEmojiCompat.emojify(getString(R.string.CONNECT_DELIVERY_ADDRESS_BIRTHDAY_TITLE, "\ud83c\udf82"))
        tvPhoneTitle.text = BringEmojiCompat.emojify(getString(R.string.CONNECT_DELIVERY_ADDRESS_TELEPHONE_TITLE, "\ud83d\ude9a"))
    }

    /**
     * Finds the toolbar on the given root view and gives it the navigation controller, a title and
     * the connect delivery-address menu.
     */
    private fun initToolbar(rootView: View) {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        setToolbarWithNavController(toolbar, R.string.CONNECT_DELIVERY_ADDRESS_TITLE_TOOLBAR)
        toolbar.inflateMenu(R.menu.bring_connect_delivery_address)
        // Every menu item leads to the login screen, because the item is not checked; returning
        // true marks the click as handled.
        toolbar.setOnMenuItemClickListener {
            navigator.gotoLoginFromRegistrationWizard(navigationOrigin)
            true
        }
    }

    /**
     * The streams are wired here and handed to addDisposable, so their lifetime is managed by the
     * base class rather than by this method.
     */
    override fun onStart() {
        super.onStart()

        // The hint field is removed from the observed layouts, so typing in it does not go through
        // the shared text-change handling the other fields get.
        addDisposable(getTextChangeObservable(textInputLayouts.minus(etShippingHintL)).subscribe())

        // RxBinding's checkedChanges emits the current selection on subscribe, so this block also
        // runs once at each onStart, not only when the user changes the salutation.
        addDisposable(rgTitle.checkedChanges()
            .doOnNext {
                // Company selected shows the company and department fields and focuses the company
                // input. Any other choice, including no selection, hides them and focuses the
                // first name.
                if (rgTitle.checkedRadioButtonId == R.id.rbTitleCompany) {
                    etShippingCompanyL.isVisible = true
                    etShippingCompanyDepartmentL.isVisible = true
                    etShippingCompany.requestFocus()
                } else {
                    etShippingCompanyL.isVisible = false
                    etShippingCompanyDepartmentL.isVisible = false
                    // The company text is cleared when the fields are hidden, so a name typed
                    // before switching away is not sent with a personal salutation.
                    etShippingCompany.setText("")
                    etShippingFirstname.requestFocus()
                }
                // Errors are cleared on every salutation change, which includes the initial
                // emission at start.
                resetErrors(tvValidationErrorTitle, tvValidationErrorText, tvSalutationRequired, textInputLayouts)
            }
            .subscribe())

        // The birthday field's focus behaviour comes from the shared helper; this fragment only
        // subscribes to it.
        addDisposable(getBirthdayFocusObservable(etRegisterBirthdayL).subscribe())

        // Each click reads addressAndUser once, so both validations run before the filter.
        // Example: a valid address with an invalid user gives present/empty, the click is dropped
        // and no progress dialog appears. Only when both are present are the values unwrapped and
        // passed to registerUserWithAddress.
        addDisposable(btnRegisterNext.clicks()
            .map { addressAndUser }
            .filter { it.first.isPresent() && it.second.isPresent() }
            .doOnNext { showProgressDialog() }
            .flatMapSingle { (address, user) ->
                presenter.registerUserWithAddress(address.get(), user.get())
            }
            .subscribe())
    }

    /**
     * Computed anew on every read from the current field contents; it is never cached.
     */
    private val addressAndUser: Pair<Optional<BringConnectAddress>, Optional<BringConnectRegistrationUser>>
        get() {
            val titleMale = requireView().findViewById<RadioButton>(R.id.rbTitleMr)
            val titleFemale = requireView().findViewById<RadioButton>(R.id.rbTitleMs)
            val titleCompany = requireView().findViewById<RadioButton>(R.id.rbTitleCompany)
            // The same partner zip length is given to both validations, so address and user check
            // the zip field by one rule.
            val zipLength = connectPartner.shippingAddressConfig.zipCodeLength
            val floor = spShippingFloor
            val elevator = swShippingElevator

            // The address is validated from the salutation group, floor spinner, elevator switch
            // and all shipping layouts, including the hint and department.
            val addressWithValidation = getAddressWithValidation(
                floor, elevator, rgTitle, titleMale, titleFemale, titleCompany,
                tvSalutationRequired,
                etShippingCompanyL, etShippingFirstnameL, etShippingLastnameL, etShippingStreetL,
                etShippingStreetnumberL, etShippingZipL, etShippingCityL, etShippingEmailL, etShippingPhoneL,
                etShippingHintL, etShippingCompanyDepartmentL, zipLength
            )
            // A new 15.generatePassword() value is produced on each read, so each click builds the
            // user with a different generated password. The two null arguments and the false flag
            // are passed as they stand.
            val userWithValidation = getUserWithValidation(
                rgTitle, titleMale, titleFemale, titleCompany,
                tvSalutationRequired,
                etShippingCompanyL, etShippingCompanyDepartmentL, etShippingFirstnameL, etShippingLastnameL,
                etShippingZipL, etShippingEmailL, null, null, etRegisterBirthdayL,
                zipLength, false,
                15.generatePassword()
            )
            // The order is address first, user second; the click stream destructures the pair in
            // that order.
            return (addressWithValidation to userWithValidation)
        }

    /**
     * Only ErrorState is handled; any other view state leaves the screen unchanged here.
     */
    override fun render(viewState: BringConnectDeliveryAddressWizardViewState) {
        // With no errors and no errorType only a generic toast is shown. Otherwise the errors are
        // listed in llValidationErrors, with svShipping as the scroll view passed alongside.
        when (viewState) {
            is BringConnectDeliveryAddressWizardViewState.ErrorState -> if (viewState.errors.isNullOrEmpty() && viewState.errorType == null)
                requireContext().showGenericErrorToast()
            else
                renderValidationErrors(viewState.errorType, viewState.errors, llValidationErrors, svShipping)
        }
    }

    /**
     * Read from the fragment arguments on every access, with SETTINGS passed as the default; the
     * login menu item forwards this value.
     */
    override val navigationOrigin: ConnectNavigationOrigin
        get() = arguments.getConnectNavigationOrigin(ConnectNavigationOrigin.SETTINGS)

    /**
     * Uses activity?.finish(), so nothing happens if the fragment is no longer attached.
     */
    override fun finishActivity() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dagger bindings for this screen, provided as static methods on the companion object.
     */
    @Module
    abstract class BindingsModule {
        @Module
        companion object {
            /**
             * The navigator is built around this exact fragment instance and the connect partner.
             */
            @Provides
            @JvmStatic
            fun providesNavigator(fragment: BringConnectDeliveryAddressWizardFragment, connectPartner: BringConnectPartner) =
                BringConnectNavigator(fragment, connectPartner)

            /**
             * Builds the presenter from the navigator above plus the connect manager, tracking and
             * local user settings store, in the constructor's parameter order.
             */
            @Provides
            @JvmStatic
            fun providesPresenter(connectManager: BringConnectManager, connectTracking: BringConnectTracking,
                                  connectNavigator: BringConnectNavigator, userSettingsStore: BringLocalUserSettingsStore) =
                BringConnectDeliveryAddressWizardPresenter(connectNavigator, userSettingsStore, connectManager, connectTracking)
        }
    }
}

// Views of fragment_connect_delivery_address_wizard.xml (were kotlinx.android.synthetic)
private val BringConnectDeliveryAddressWizardFragment.btnRegisterNext: android.widget.Button get() = requireView().findViewById(R.id.btnRegisterNext)
/**
 * Each of these properties does a fresh findViewById on requireView() on every read, with no
 * caching. Reading one before the view exists or after it is destroyed throws, and a missing id
 * yields a null the declared type does not expect.
 */
private val BringConnectDeliveryAddressWizardFragment.etRegisterBirthdayL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etRegisterBirthdayL)
private val BringConnectDeliveryAddressWizardFragment.etShippingCompany: android.widget.EditText get() = requireView().findViewById(R.id.etShippingCompany)
private val BringConnectDeliveryAddressWizardFragment.etShippingCompanyDepartmentL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingCompanyDepartmentL)
private val BringConnectDeliveryAddressWizardFragment.etShippingCompanyL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingCompanyL)
private val BringConnectDeliveryAddressWizardFragment.etShippingEmail: android.widget.EditText get() = requireView().findViewById(R.id.etShippingEmail)
private val BringConnectDeliveryAddressWizardFragment.etShippingEmailL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingEmailL)
private val BringConnectDeliveryAddressWizardFragment.etShippingFirstname: android.widget.EditText get() = requireView().findViewById(R.id.etShippingFirstname)
private val BringConnectDeliveryAddressWizardFragment.rbTitleCompany: android.widget.RadioButton get() = requireView().findViewById(R.id.rbTitleCompany)
private val BringConnectDeliveryAddressWizardFragment.rbTitleMr: android.widget.RadioButton get() = requireView().findViewById(R.id.rbTitleMr)
private val BringConnectDeliveryAddressWizardFragment.rbTitleMs: android.widget.RadioButton get() = requireView().findViewById(R.id.rbTitleMs)
private val BringConnectDeliveryAddressWizardFragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
private val BringConnectDeliveryAddressWizardFragment.tvAddressTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvAddressTitle)
private val BringConnectDeliveryAddressWizardFragment.tvBirthdayTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvBirthdayTitle)
private val BringConnectDeliveryAddressWizardFragment.tvPhoneTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvPhoneTitle)
private val BringConnectDeliveryAddressWizardFragment.tvRegisterDisclaimer: android.widget.TextView get() = requireView().findViewById(R.id.tvRegisterDisclaimer)
private val BringConnectDeliveryAddressWizardFragment.tvValidationErrorTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvValidationErrorTitle)
private val BringConnectDeliveryAddressWizardFragment.etShippingFirstnameL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingFirstnameL)
private val BringConnectDeliveryAddressWizardFragment.etShippingLastnameL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingLastnameL)
private val BringConnectDeliveryAddressWizardFragment.etShippingStreetL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingStreetL)
private val BringConnectDeliveryAddressWizardFragment.etShippingStreetnumberL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingStreetnumberL)
private val BringConnectDeliveryAddressWizardFragment.etShippingZipL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingZipL)
private val BringConnectDeliveryAddressWizardFragment.etShippingCityL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingCityL)
private val BringConnectDeliveryAddressWizardFragment.etShippingPhoneL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingPhoneL)
private val BringConnectDeliveryAddressWizardFragment.etShippingHintL: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.etShippingHintL)
private val BringConnectDeliveryAddressWizardFragment.etShippingPhone: android.widget.EditText get() = requireView().findViewById(R.id.etShippingPhone)
private val BringConnectDeliveryAddressWizardFragment.etShippingZip: android.widget.EditText get() = requireView().findViewById(R.id.etShippingZip)
/**
 * Both the delivery-address helpers and the address validation read this spinner.
 */
private val BringConnectDeliveryAddressWizardFragment.spShippingFloor: android.widget.Spinner get() = requireView().findViewById(R.id.spShippingFloor)
private val BringConnectDeliveryAddressWizardFragment.swShippingElevator: androidx.appcompat.widget.SwitchCompat get() = requireView().findViewById(R.id.swShippingElevator)
/**
 * The salutation group drives field visibility in onStart and is passed to both validations.
 */
private val BringConnectDeliveryAddressWizardFragment.rgTitle: android.widget.RadioGroup get() = requireView().findViewById(R.id.rgTitle)
private val BringConnectDeliveryAddressWizardFragment.tvSalutationRequired: android.widget.TextView get() = requireView().findViewById(R.id.tvSalutationRequired)
private val BringConnectDeliveryAddressWizardFragment.tvValidationErrorText: android.widget.TextView get() = requireView().findViewById(R.id.tvValidationErrorText)
private val BringConnectDeliveryAddressWizardFragment.llValidationErrors: android.widget.LinearLayout get() = requireView().findViewById(R.id.llValidationErrors)
private val BringConnectDeliveryAddressWizardFragment.svShipping: android.widget.ScrollView get() = requireView().findViewById(R.id.svShipping)
