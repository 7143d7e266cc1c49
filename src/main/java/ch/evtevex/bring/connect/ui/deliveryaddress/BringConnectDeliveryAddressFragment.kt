/*
 * Collects and validates a delivery address for the connect flow and hands it to a presenter to
 * store. The presenter drives the screen through render(), which reveals the partner-specific
 * optional fields and fills in any known address. onStart attaches the title and submit listeners,
 * tracks the view and runs the presenter's start work behind a progress dialog. A submit tap is
 * validated locally, stored through the presenter and then routed by the navigation origin from
 * the fragment arguments. currentViewState is shared with the title listener so the department
 * field appears only when the last rendered state allows it.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectPartner.ShippingAddressConfig.ShippingAddressField
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin.*
import ch.evtevex.bring.connect.model.getConnectNavigationOrigin
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.deliveryaddress.BringConnectDeliveryAddressPresenter.ShippingAddressStoreResult
import ch.evtevex.bring.connect.ui.renderValidationErrors
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.ui.views.BringTextInputLayout
import ch.evtevex.bring.utils.extensions.Optional

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges

import dagger.Module
import dagger.Provides

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringConnectDeliveryAddressFragment :
  BringMvpFragment<BringConnectDeliveryAddressView, BringConnectDeliveryAddressPresenter>(),
  BringConnectDeliveryAddressView,
  OnBackPressedCallback {

  @Inject lateinit var connectManager : BringConnectManager
  @Inject lateinit var connectTracking : BringConnectTracking
  @Inject lateinit var connectNavigator : BringConnectNavigator
  /**
   * Returned by createPresenter, so the MVP base uses this injected instance, built by
   * providesPresenter below.
   */
  @Inject lateinit var deliveryAddressPresenter : BringConnectDeliveryAddressPresenter

  /**
   * Read from the partner config on first access, which must come after injection. It is used to
   * set up the zip field in onViewCreated.
   */
  private val zipCodeLength by lazy { connectManager.partnerConfig.shippingAddressConfig.zipCodeLength }
  override val screenTrackingName by lazy { connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.GUEST_CHECKOUT) }
  /**
   * Read once from the fragment arguments. The tracking label, the route after a successful save
   * and the handling of the home button all depend on it.
   */
  private val navigationOrigin : ConnectNavigationOrigin by lazy { arguments.getConnectNavigationOrigin() }

  /**
   * Stays null until the first render. The title listener treats null as "no optional fields", so
   * the department field stays hidden before any state arrives.
   */
  private var currentViewState : BringConnectDeliveryAddressViewState? = null

  /**
   * Resolved on every access through requireView(), so it must not be touched before the view
   * exists. Its first use is in onStart.
   */
  private val textInputLayouts : List<TextInputLayout> get() = run {
    // Builds a new list of all eleven input layouts on each read, the hint included. onStart drops
    // the hint before watching text changes, while resetErrors gets the full list.
    listOf<TextInputLayout>(
      requireView().findViewById(R.id.etShippingCompanyL),
      requireView().findViewById(R.id.etShippingCompanyDepartmentL),
      requireView().findViewById(R.id.etShippingFirstnameL),
      requireView().findViewById(R.id.etShippingLastnameL),
      requireView().findViewById(R.id.etShippingStreetL),
      requireView().findViewById(R.id.etShippingStreetnumberL),
      requireView().findViewById(R.id.etShippingZipL),
      requireView().findViewById(R.id.etShippingCityL),
      requireView().findViewById(R.id.etShippingEmailL),
      requireView().findViewById(R.id.etShippingPhoneL),
      requireView().findViewById(R.id.etShippingHintL)
    )
  }

  override fun createPresenter() = deliveryAddressPresenter

  /**
   * Only ever sets optional fields to VISIBLE. A later state with fewer showFields does not hide
   * fields an earlier state revealed.
   */
  override fun render(viewState: BringConnectDeliveryAddressViewState) {
    currentViewState = viewState

    viewState.showFields.forEach { field ->
      when (field) {
        ShippingAddressField.CREATE_ACCOUNT -> requireView().findViewById<CheckBox>(R.id.cbCreateBrackAccount).visibility = VISIBLE
        // The department field also depends on the selected title, so it is handled after the loop
        // rather than here.
        ShippingAddressField.DEPARTMENT -> Timber.d("Department is handled separate")
        ShippingAddressField.EMAIL -> requireView().findViewById<BringTextInputLayout>(R.id.etShippingEmailL).visibility = VISIBLE
        ShippingAddressField.PHONE -> requireView().findViewById<BringTextInputLayout>(R.id.etShippingPhoneL).visibility = VISIBLE
        ShippingAddressField.ELEVATOR -> requireView().findViewById<SwitchCompat>(R.id.swShippingElevator).visibility = VISIBLE
        ShippingAddressField.FLOOR -> requireView().findViewById<Spinner>(R.id.spShippingFloor).visibility = VISIBLE
        ShippingAddressField.HINT -> requireView().findViewById<BringTextInputLayout>(R.id.etShippingHintL).visibility = VISIBLE
      }
    }

    // Email and the create-account box below are set on every render, but the address fields
    // change only when the state carries an address.
    viewState.address?.let { prefillAddress(address = it) }

    requireView().findViewById<BringTextInputLayout>(R.id.etShippingZipL).counterMaxLength = viewState.zipCodeMaxLength

    requireView().findViewById<TextInputEditText>(R.id.etShippingEmail).setText(viewState.email)
    requireView().findViewById<CheckBox>(R.id.cbCreateBrackAccount).isChecked = viewState.createAccount

    // Runs after prefillAddress so that a prefilled COMPANY title is already checked. For example,
    // a COMPANY address with DEPARTMENT in showFields reveals the department field here.
    if (ShippingAddressField.DEPARTMENT in viewState.showFields) {
      val titleRadioGroup : RadioGroup = requireView().findViewById(R.id.rgTitle)
      if (titleRadioGroup.checkedRadioButtonId == R.id.rbTitleCompany) {
        requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyDepartmentL).visibility = VISIBLE
      }
    }
  }

  /**
   * Maps gender to a title button, and any other value clears the selection with check(-1). Once
   * the title listener is subscribed, changing the check also toggles the company fields and
   * resets errors. The floor is turned into a spinner position by
   * BringConnectAddress.getFloorIndex.
   */
  private fun prefillAddress(address : BringConnectAddress) {
    val titleRadioGroup = requireView().findViewById<RadioGroup>(R.id.rgTitle)
    when (address.gender) {
      BringConnectAddress.Gender.MALE -> titleRadioGroup.check(R.id.rbTitleMr)
      BringConnectAddress.Gender.FEMALE -> titleRadioGroup.check(R.id.rbTitleMs)
      BringConnectAddress.Gender.COMPANY -> titleRadioGroup.check(R.id.rbTitleCompany)
      else -> titleRadioGroup.check(-1)
    }
    requireView().findViewById<TextInputEditText>(R.id.etShippingCompany).setText(address.companyName)
    requireView().findViewById<TextInputEditText>(R.id.etShippingCompanyDepartment).setText(address.department)
    requireView().findViewById<TextInputEditText>(R.id.etShippingFirstname).setText(address.firstname)
    requireView().findViewById<TextInputEditText>(R.id.etShippingLastname).setText(address.lastname)
    requireView().findViewById<TextInputEditText>(R.id.etShippingStreet).setText(address.street)
    requireView().findViewById<TextInputEditText>(R.id.etShippingStreetnumber).setText(address.streetNumber)
    requireView().findViewById<TextInputEditText>(R.id.etShippingZip).setText(address.zip)
    requireView().findViewById<TextInputEditText>(R.id.etShippingCity).setText(address.city)
    requireView().findViewById<TextInputEditText>(R.id.etShippingPhone).setText(address.phoneNumber)
    requireView().findViewById<TextInputEditText>(R.id.etShippingHint).setText(address.hint)
    val elevatorSwitch = requireView().findViewById<SwitchCompat>(R.id.swShippingElevator)
    elevatorSwitch.isChecked = address.elevator
    requireView().findViewById<Spinner>(R.id.spShippingFloor).setSelection(BringConnectAddress.getFloorIndex(address.floor))
  }

  override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Required so that the toolbar's home item reaches onOptionsItemSelected.
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.fragment_bring_connect_delivery_address, container, false)
  }

  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar : Toolbar = view.findViewById(R.id.toolbar)
    // Sets up the toolbar for up navigation with the screen title. The phone, floor and zip views
    // are then passed to initDeliveryAddressViews together with the partner's zip length.
    setToolbarForUpNavigation(toolbar, R.string.CONNECT_DELIVERY_ADDRESS_TITLE_TOOLBAR)

    val phoneText = requireView().findViewById<TextInputEditText>(R.id.etShippingPhone)
    val floorSpinner = requireView().findViewById<Spinner>(R.id.spShippingFloor)
    val zipText = requireView().findViewById<TextInputEditText>(R.id.etShippingZip)
    initDeliveryAddressViews(etShippingPhone = phoneText, spShippingFloor = floorSpinner, etShippingZip = zipText, zipCodeLength = zipCodeLength)
  }

  override fun onStart() {
    super.onStart()

    // An exhaustive when over the origin enum, so a new origin needs a label here. For example,
    // ACCOUNT and STORE both report "Origin Store".
    val trackingLabel = when (navigationOrigin) {
      DELIVERY_SLOTS -> "Origin DeliverySlots"
      ACCOUNT, STORE -> "Origin Store"
      SETTINGS -> "Origin Settings"
      CHECKOUT, DEFAULT -> "Origin Mapping"
    }
    connectTracking.trackEventWithBringTracking("DeliveryAddress", "View", trackingLabel)

    // The listeners are attached before the presenter's start work, so a render caused by that
    // work already drives the company fields through the title listener.
    setGenderChangeListener()
    setStoreAddressButtonListener()

    // The progress dialog opens on subscription, and doOnEvent closes it on either success or
    // error. The result is only logged.
    deliveryAddressPresenter.onStart()
      .doOnSubscribe { showProgressDialog() }
      .doOnEvent { _, _ -> dismissProgressDialog() }
      .subscribe(
        { Timber.d("Saved address correctly") },
        { error -> Timber.e(error, "Could not save address") }
      )
      .let { addDisposable(it) }

    // watch text changes of all fields except the hint
    getTextChangeObservable(textInputLayouts.minus(requireView().findViewById<BringTextInputLayout>(R.id.etShippingHintL)))
      .subscribe()
      .let { addDisposable(it) }
  }

  /**
   * Each tap reads and validates the form. An invalid form only tracks "Error" and is filtered
   * out, with no dialog and no store call. A valid one opens the dialog and calls
   * storeDeliveryAddress with the create-account box as it is at tap time. flatMapSingle starts
   * one store per valid tap and merges their results. observeOn moves result handling to the main
   * thread because it touches views and navigates. The dialog closes after each result and also if
   * the stream fails.
   */
  private fun setStoreAddressButtonListener() {
    requireView().findViewById<Button>(R.id.btnShippingDeliveryAddressNext)
      .clicks()
      .map { getAddressOptional() }
      .doOnNext { if (!it.isPresent()) connectTracking.trackEventWithBringTracking("DeliveryAddress", "Error") }
      .filter { it.isPresent() }
      .doOnNext { showProgressDialog() }
      .flatMapSingle { address -> deliveryAddressPresenter
        .storeDeliveryAddress(address.get(), requireView().findViewById<CheckBox>(R.id.cbCreateBrackAccount).isChecked)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
        when (result) {
          is ShippingAddressStoreResult.Error -> {
            // A null errorType is tracked as an empty label. The same result is rendered into the
            // validation-error container, which sits inside the scroll view.
            connectTracking.trackEventWithBringTracking("DeliveryAddress", "ValidationError", result.errorType ?: "")
            renderValidationErrors(
              result.errorType,
              result.validationErrors,
              requireView().findViewById(R.id.llValidationErrors),
              requireView().findViewById(R.id.svShipping)
            )
          }
          is ShippingAddressStoreResult.Success -> {
            connectTracking.trackEventWithBringTracking("DeliveryAddress", "Next")
            // Routes by origin. DELIVERY_SLOTS and STORE go back, SETTINGS and ACCOUNT finish the
            // activity, CHECKOUT opens checkout for the bringmeister login flow, and DEFAULT
            // continues after the login flow.
            when (navigationOrigin) {
              DELIVERY_SLOTS, STORE -> connectNavigator.goBack()
              SETTINGS, ACCOUNT -> activity?.finish()
              CHECKOUT -> connectNavigator.gotoCheckout(R.id.bringmeister_login_flow)
              DEFAULT -> connectNavigator.gotoNextStepAfterLoginFlow()
            }
          }
        }
      }
      .subscribe(
        { dismissProgressDialog() },
        { dismissProgressDialog() }
      )
      .let { addDisposable(it) }
  }

  /**
   * Reads the entered address and validates the fields; empty if the input is invalid.
   */
  private fun getAddressOptional() : Optional<BringConnectAddress> {
    // Passes every relevant view to the shared validator. An invalid form yields an empty
    // Optional. The zip length is read from the partner config here, the same source the lazy
    // zipCodeLength uses.
    return getAddressWithValidation(
      spShippingFloor = requireView().findViewById<Spinner>(R.id.spShippingFloor),
      swShippingElevator = requireView().findViewById<SwitchCompat>(R.id.swShippingElevator),
      rgTitle = requireView().findViewById<RadioGroup>(R.id.rgTitle),
      rbTitleMr = requireView().findViewById<RadioButton>(R.id.rbTitleMr),
      rbTitleMs = requireView().findViewById<RadioButton>(R.id.rbTitleMs),
      rbTitleCompany = requireView().findViewById<RadioButton>(R.id.rbTitleCompany),
      tvSalutationRequired = requireView().findViewById<TextView>(R.id.tvSalutationRequired),
      etShippingCompanyL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyL),
      etShippingFirstnameL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingFirstnameL),
      etShippingLastnameL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingLastnameL),
      etShippingStreetL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingStreetL),
      etShippingStreetnumberL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingStreetnumberL),
      etShippingZipL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingZipL),
      etShippingCityL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingCityL),
      etShippingEmailL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingEmailL),
      etShippingPhoneL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingPhoneL),
      etShippingHintL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingHintL),
      etShippingCompanyDepartmentL = requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyDepartmentL),
      zipCodeLength = connectManager.partnerConfig.shippingAddressConfig.zipCodeLength
    )
  }

  /**
   * RxBinding's checkedChanges emits the current selection on subscription as well as on each
   * change. So every onStart also runs this block once, and with no company selected it clears the
   * company name and moves focus to the first name.
   */
  private fun setGenderChangeListener() {
    requireView().findViewById<RadioGroup>(R.id.rgTitle)
      .checkedChanges()
      .doOnNext {
        val titleRadioGroup : RadioGroup = requireView().findViewById(R.id.rgTitle)
        if (titleRadioGroup.checkedRadioButtonId == R.id.rbTitleCompany) {
          // make field company visible
          requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyL).visibility = VISIBLE
          // Uses the last rendered showFields, so the department field can only appear once a
          // state that includes DEPARTMENT has been rendered.
          if (ShippingAddressField.DEPARTMENT in currentViewState?.showFields.orEmpty()) {
            // make field company department visible
            requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyDepartmentL).visibility = VISIBLE
          }
          requireView().findViewById<TextInputEditText>(R.id.etShippingCompany).requestFocus()
        } else {
          // hide the company fields and clear the company name
          requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyL).visibility = GONE
          requireView().findViewById<BringTextInputLayout>(R.id.etShippingCompanyDepartmentL).visibility = GONE
          // Only the company name is cleared. The department text is hidden but kept.
          requireView().findViewById<TextInputEditText>(R.id.etShippingCompany).setText("")
          requireView().findViewById<TextInputEditText>(R.id.etShippingFirstname).requestFocus()
        }
        //reset errors
        resetErrors(
          tvValidationErrorTitle = requireView().findViewById(R.id.tvValidationErrorTitle),
          tvValidationErrorText = requireView().findViewById(R.id.tvValidationErrorText),
          tvSalutationRequired = requireView().findViewById(R.id.tvSalutationRequired),
          textInputLayouts = textInputLayouts
        )
      }
      .subscribe()
      .let { addDisposable(it) }
  }

  /**
   * Tracks "Back" for every home press. SETTINGS and ACCOUNT consume the event by finishing the
   * activity, and all other origins fall through to the default handling.
   */
  override fun onOptionsItemSelected(item : MenuItem) : Boolean {
    if (item.itemId == android.R.id.home) {
      trackBack()
      when (navigationOrigin) {
        SETTINGS, ACCOUNT -> {
          activity?.finish()
          return true
        }
        DELIVERY_SLOTS, CHECKOUT, DEFAULT, STORE -> return super.onOptionsItemSelected(item)
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun canGoBack() : Boolean {
    // Back is always allowed. The only effect here is the tracking event.
    trackBack()
    return true
  }

  private fun trackBack() {
    connectTracking.trackEventWithBringTracking("DeliveryAddress", "Back")
  }

  //region @Bindings
  @Module
  abstract class BringConnectDeliveryAddressBindingsModule {
    /**
     * Provides a navigator bound to this fragment and the partner config, and builds the presenter
     * from the manager, user settings, local settings store and tracking.
     */
    @Module
    companion object {
      @Provides
      @JvmStatic
      fun providesNavigator(
        fragment : BringConnectDeliveryAddressFragment,
        connectPartner : BringConnectPartner
      ) : BringConnectNavigator =
        BringConnectNavigator(fragment = fragment, partnerConfig = connectPartner)

      @Provides
      @JvmStatic
      fun providesPresenter(
        connectManager : BringConnectManager,
        connectTracking : BringConnectTracking,
        userSettings : BringUserSettings,
        localUserSettingsStore : BringLocalUserSettingsStore
      ) : BringConnectDeliveryAddressPresenter =
        BringConnectDeliveryAddressPresenter(
          connectManager = connectManager,
          userSettings = userSettings,
          userSettingsStore = localUserSettingsStore,
          connectTracking= connectTracking
        )
    }
  }
  //endregion
}
