/*
 * Collects a guest delivery address on a form. render fills the fields from a presenter view
 * state. onStart wires the salutation group and the next button through Rx subscriptions and then
 * starts the presenter. On a click, validateDeliveryAddress flags every empty or invalid field. A
 * valid form is turned into a BringConnectAddress, handed to the presenter with the account
 * checkbox, and the navigator then moves on to checkout. Back and up both close the screen with a
 * tracking event and a reverse animation.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectManager.BringConnectScreen
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.deliveryaddress.BringConnectDeliveryAddressPresenter
import ch.evtevex.bring.connect.ui.deliveryaddress.BringConnectDeliveryAddressView
import ch.evtevex.bring.connect.ui.deliveryaddress.BringConnectDeliveryAddressViewState
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import dagger.Module
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_bring_connect_delivery_address.*
import org.apache.commons.lang3.StringUtils

class BringConnectDeliveryAddressActivity :
    BringMvpBaseActivity<BringConnectDeliveryAddressView, BringConnectDeliveryAddressPresenter>(), BringConnectDeliveryAddressView {

    @Inject
    lateinit var presenter: BringConnectDeliveryAddressPresenter
    @Inject
    lateinit var connectTracking: BringConnectTracking
    @Inject
    lateinit var connectManager: BringConnectManager
    lateinit var connectNavigator: BringConnectNavigator
    /**
     * Assigned only in render and not read anywhere else here.
     */
    private lateinit var currentViewState: BringConnectDeliveryAddressViewState

    /**
     * Combines the guest-checkout screen constant with the manager's partner config to form the
     * tracked screen name.
     */
    override val screenTrackingName: String? get() {
        return connectTracking.getConnectScreenTracking(BringConnectScreen.GUEST_CHECKOUT, connectManager.partnerConfig)
    }

    override fun createPresenter() = presenter

    /**
     * Supplies the inner module so this scope's graph can inject the activity.
     */
    override fun getModulesForScope(): List<Any> = listOf(BringConnectLoginOptionsModule())

    @Module(injects = [BringConnectDeliveryAddressActivity::class], complete = false, library = true)
    inner class BringConnectLoginOptionsModule

    /**
     * Maps the stored title text to a radio button, for example "Firma" checks rbTitleCompany. Any
     * other value, including an empty one, passes -1 to clear the selection.
     */
    override fun render(viewState: BringConnectDeliveryAddressViewState) {
        this.currentViewState = viewState
        when (viewState.title) {
            "Herr" -> rgTitle.check(R.id.rbTitleMr)
            "Frau" -> rgTitle.check(R.id.rbTitleMs)
            "Firma" -> rgTitle.check(R.id.rbTitleCompany)
            else -> rgTitle.check(-1)
        }
        etGuestCompany.setText(viewState.companyName)
        etGuestFirstname.setText(viewState.firstName)
        etGuestLastname.setText(viewState.lastName)

        etGuestStreet.setText(viewState.street)
        etGuestStreetnumber.setText(viewState.streetNumber)
        etGuestZip.setText(viewState.zip)
        etGuestCity.setText(viewState.city)

        etGuestEmail.setText(viewState.email)
        cbCreateBrackAccount.isChecked = viewState.createBrackAccount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_connect_delivery_address)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(getString(R.string.CONNECT_DELIVERY_ADDRESS_TITLE_TOOLBAR))
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Created here because it needs the activity itself, so it can't be used before onCreate.
        connectNavigator = BringConnectNavigator(this)
    }

    override fun onStart() {
        super.onStart()

        connectTracking.trackEventWithBringTracking("Guest", "View")

        // rxbinding's checkedChanges emits the current selection on subscribe, so the company
        // field's visibility is also set each time the screen starts. Errors are then cleared on
        // every change.
        addDisposable(RxRadioGroup.checkedChanges(rgTitle).doOnNext {
            if (rgTitle.checkedRadioButtonId == R.id.rbTitleCompany) {
                etGuestCompanyL!!.visibility = View.VISIBLE
                etGuestCompany!!.requestFocus()
            } else {
                etGuestCompanyL!!.visibility = View.GONE
                // Clears any company text when another salutation is picked, so a hidden field
                // never ends up in the saved address.
                etGuestCompany!!.setText("")
                etGuestFirstname!!.requestFocus()
            }
            etGuestCompany.error = null
            etGuestFirstname.error = null
            etGuestLastname.error = null
            etGuestStreet.error = null
            etGuestStreetnumber.error = null
            etGuestZip.error = null
            etGuestCity.error = null
            etGuestEmail.error = null
        }.subscribe())

        // Each click validates first. Only a valid form is saved and navigated away from;
        // otherwise an error event is tracked and the field errors stay visible.
        addDisposable(RxView.clicks(btnGuestDeliveryAddressNext).doOnNext {
            if (validateDeliveryAddress()) {
                connectTracking.trackEventWithBringTracking("Guest", "Successfull")

                // The reverse of the mapping in render, so a saved title is selected again the
                // next time the form is shown.
                val title: String = when (rgTitle.checkedRadioButtonId) {
                    R.id.rbTitleMr -> "Herr"
                    R.id.rbTitleMs -> "Frau"
                    R.id.rbTitleCompany -> "Firma"
                    else -> ""
                }

                val firstName: String = etGuestFirstname.text.toString()
                val lastName: String = etGuestLastname.text.toString()
                val company: String = etGuestCompany.text.toString()
                // Street goes in as address1 and street number as address2 of the address.
                val address1: String = etGuestStreet.text.toString()
                val address2: String = etGuestStreetnumber.text.toString()
                val zip: String = etGuestZip.text.toString()
                val city: String = etGuestCity.text.toString()
                val email: String = etGuestEmail.text.toString()

                val bringConnectAddress = BringConnectAddress(title, firstName, lastName, company, address1, address2, zip, city, email)

                presenter.storeDeliveryAddress(bringConnectAddress, cbCreateBrackAccount.isChecked)

                // Passes on whether this screen was opened from checkout, defaulting to false when
                // the extra is missing.
                connectNavigator.gotoCheckout(intent.getBooleanExtra(LAUNCHED_FROM_CHECKOUT, false))
            } else {
                connectTracking.trackEventWithBringTracking("Guest", "Error")
            }
        }.subscribe())

        // Runs after both subscriptions exist, so the view state the presenter delivers is
        // rendered onto a screen that already has its handlers wired.
        presenter!!.onStart()

    }

    // A blank field is an error only when checkOnlyIf holds and additionalCheck does not accept it.
    fun EditText.isValid(layout: TextInputLayout, errorText: String,
                         checkOnlyIf: (String) -> Boolean = { true }, additionalCheck: (String) -> Boolean = { false }): Boolean {
        // For example, a text of "   " is blank, so with the default lambdas the field is flagged.
        // With checkOnlyIf returning false it passes and its error is cleared.
        if (checkOnlyIf(text.toString()) && StringUtils.isBlank(text.toString()) && !additionalCheck(text.toString())) {
            layout.isErrorEnabled = true
            layout.error = errorText
            return false
        } else {
            layout.isErrorEnabled = false
            layout.error = ""
            return true
        }
    }

    /**
     * The check sees the raw text with no blank test, so an empty value fails only if check
     * rejects it.
     */
    fun EditText.isValidWithCheck(layout: TextInputLayout, errorText: String,
                                  check: (String) -> Boolean): Boolean {
        if (!check(text.toString())) {
            layout.isErrorEnabled = true
            layout.error = errorText

            return false
        } else {
            layout.isErrorEnabled = false
            layout.error = ""
            return true
        }
    }

    /**
     * Every field is validated before the results are combined, so all of the errors appear at
     * once instead of stopping at the first failure.
     */
    private fun validateDeliveryAddress(): Boolean {

        // The salutation has no text field, so its error is shown through the separate required
        // label.
        val salutationValid: Boolean = rbTitleMr!!.isChecked || rbTitleMs!!.isChecked || rbTitleCompany!!.isChecked
        tvSalutationRequired!!.visibility = if (salutationValid) View.GONE else View.VISIBLE

        val errorRequiredFieldMsg = getString(R.string.CONNECT_DELIVERY_ADDRESS_REQUIRED_FIELD)
        // The company is required only for the company salutation, while first and last name are
        // required only for the other salutations.
        val companyValid = etGuestCompany.isValid(etGuestCompanyL, errorRequiredFieldMsg, checkOnlyIf = {
            rbTitleCompany.isChecked
        })
        val firstnameValid = etGuestFirstname.isValid(etGuestFirstnameL, errorRequiredFieldMsg, checkOnlyIf = {
            !rbTitleCompany.isChecked
        })
        val lastnameValid = etGuestLastname.isValid(etGuestLastnameL, errorRequiredFieldMsg, checkOnlyIf = {
            !rbTitleCompany.isChecked
        })

        val streetValid = etGuestStreet.isValid(etGuestStreetL, errorRequiredFieldMsg)
        val streetNumberValid = etGuestStreetnumber.isValid(etGuestStreetnumberL, errorRequiredFieldMsg)
        val zipValid = etGuestZip.isValid(etGuestZipL, errorRequiredFieldMsg)
        val cityValid = etGuestCity.isValid(etGuestCityL, errorRequiredFieldMsg)

        val errorMsgInvalidEmail = resources.getString(R.string.CONNECT_DELIVERY_ADDRESS_INVALID_EMAIL)
        // The email is checked only by UiUtil.isEmailValid, with no separate blank test.
        val emailValid = etGuestEmail.isValidWithCheck(etGuestEmailL, errorMsgInvalidEmail) { email ->
            UiUtil.isEmailValid(email)
        }

        return salutationValid && companyValid && firstnameValid && lastnameValid && streetValid && streetNumberValid && zipValid &&
                cityValid && emailValid

    }

    /**
     * Only the up button is handled, and every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId != android.R.id.home) {
            return false
        }
        close()
        return true
    }

    /**
     * Shared by the up button and back: it finishes the activity, logs a back event and plays the
     * reverse transition.
     */
    private fun close() {
        finish()
        connectTracking.trackEventWithBringTracking("Guest", "Back")
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        close()
    }

    companion object {
        /**
         * Intent extra key read when moving on to checkout.
         */
        val LAUNCHED_FROM_CHECKOUT = "launchedFromCheckout"
    }
}
