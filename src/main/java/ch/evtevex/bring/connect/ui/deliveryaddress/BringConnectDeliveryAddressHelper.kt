/*
 * Builds and validates delivery-address and registration forms made of Material TextInputLayouts,
 * radio buttons, a floor spinner and an elevator switch, and turns valid input into
 * BringConnectAddress or BringConnectRegistrationUser objects. initDeliveryAddressViews sets up
 * the inputs, and the Rx observables give live feedback: required-field errors while typing, and a
 * birthday date picker opened on focus. On submit, getAddressWithValidation or
 * getUserWithValidation runs checkCommonFields plus form-specific checks through the shared
 * isValid extension, which sets or clears each field's error and bottom padding. A model object is
 * built only when every check passes; otherwise an empty Optional comes back and the errors stay
 * visible.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectAddress.Gender
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.isEmailValid

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import io.reactivex.Observable

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Bottom padding added to a layout while it shows an error; isValid and resetErrors set it back to
 * 0 once the error is cleared.
 */
private val errorPaddingBottom = dip2px(12)

/**
 * The date picker writes text in this pattern and parseDateTime reads it back with the same
 * pattern, so the two must stay in step.
 */
private val formatter = DateTimeFormat.forPattern("dd.MM.yyyy")

/**
 * Must run before the form is used: getAddressWithValidation reads the floor from this spinner's
 * seven entries, and the zip filter caps input at the same length that checkCommonFields later
 * requires exactly.
 */
fun initDeliveryAddressViews(etShippingPhone: EditText, spShippingFloor: Spinner, etShippingZip: EditText, zipCodeLength: Int) {
    etShippingPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    // Spinner positions 0 to 6 are ground floor, floors 1 to 5, then "other"; nordaDexAddress
    // turns the position back into a floor string.
    val spinnerArray = listOf(etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR_GROUND),
            etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR, "1"),
            etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR, "2"),
            etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR, "3"),
            etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR, "4"),
            etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR, "5"),
            etShippingPhone.context.getString(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR_OTHER))
    val floorsAdapter = ArrayAdapter<String>(etShippingPhone.context, android.R.layout.simple_spinner_item, spinnerArray)
    floorsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    spShippingFloor.adapter = floorsAdapter
    // The length filter only caps input, so a shorter zip can still be typed and is rejected at
    // validation time.
    etShippingZip.filters = arrayOf(InputFilter.LengthFilter(zipCodeLength))
}

/**
 * The returned observable does nothing until it is subscribed to; the picker only opens from
 * inside that subscription.
 */
fun getBirthdayFocusObservable(etRegisterBirthday: TextInputLayout): Observable<Boolean> {

    // Listens to both the layout and its edit text, because either one can take focus.
    // skipInitialValue stops the picker from opening when the subscription starts, and the filter
    // keeps only focus gains.
    return Observable.merge(listOfNotNull(etRegisterBirthday, etRegisterBirthday.editText)
            .map { view -> view.focusChanges().skipInitialValue() })
            .filter { isFocused -> isFocused }
            .doOnNext { showBirthdayDatePicker(etRegisterBirthday.editText) }
}

/**
 * Leaving either password layout null skips both password checks, so the same function serves
 * forms without passwords; password then defaults to the typed text, or "" when blank or absent.
 */
fun getUserWithValidation(rgTitle: RadioGroup,
                          rbTitleMr: RadioButton,
                          rbTitleMs: RadioButton,
                          rbTitleCompany: RadioButton,
                          tvSalutationRequired: TextView,
                          etRegisterCompanyL: TextInputLayout,
                          etRegisterCompanyDepartmentL: TextInputLayout,
                          etRegisterFirstnameL: TextInputLayout,
                          etRegisterLastnameL: TextInputLayout,
                          etRegisterZipL: TextInputLayout,
                          etRegisterEmailL: TextInputLayout,
                          etRegisterPasswordL: TextInputLayout?,
                          etRegisterPasswordRepeatL: TextInputLayout?,
                          etRegisterBirthdayL: TextInputLayout,
                          zipCodeLength: Int,
                          isAgreed: Boolean,
                          password: String = etRegisterPasswordL?.textAsString() ?: ""): Optional<BringConnectRegistrationUser> {
    val errorMessage = tvSalutationRequired.context.getString(R.string.CONNECT_DELIVERY_ADDRESS_REQUIRED_FIELD)

    // Each check is joined with the infix and, which evaluates both sides. Every field is
    // therefore checked and shows its error even after an earlier one has failed.
    var validationSuccessful = checkCommonFields(rbTitleMr, rbTitleMs, rbTitleCompany, tvSalutationRequired, etRegisterCompanyL, etRegisterFirstnameL, etRegisterLastnameL,
            etRegisterZipL, etRegisterEmailL, zipCodeLength)

    // The password must be non-blank only while its layout is visible, and the repeat must also
    // equal it.
    if (etRegisterPasswordL != null && etRegisterPasswordRepeatL != null) {
        validationSuccessful = validationSuccessful and etRegisterPasswordL.isValid(errorMessage, {
            etRegisterPasswordL.visibility == View.VISIBLE
        })
        validationSuccessful = validationSuccessful and etRegisterPasswordRepeatL.isValid(errorMessage, {
            etRegisterPasswordRepeatL.visibility == View.VISIBLE
        }, {
            // TextUtils.equals compares content, so two identical entries pass even though they
            // are different Editable objects.
            TextUtils.equals(etRegisterPasswordL.editText?.text, etRegisterPasswordRepeatL.editText?.text)
        })
    }

    // Birthday has no applicability condition, so it is required on every registration form.
    validationSuccessful = validationSuccessful and etRegisterBirthdayL.isValid(errorMessage, isValid = { isBirthdayValid(etRegisterBirthdayL) })
    return Optional.fromNullable(if (validationSuccessful) getConnectUser(rgTitle, etRegisterCompanyL, etRegisterCompanyDepartmentL, etRegisterFirstnameL, etRegisterLastnameL, etRegisterZipL, etRegisterEmailL, etRegisterBirthdayL, password, isAgreed) else null)
}

private fun getConnectUser(rgTitle: RadioGroup, etRegisterCompanyL: TextInputLayout, etRegisterCompanyDepartmentL: TextInputLayout, etRegisterFirstnameL: TextInputLayout, etRegisterLastnameL: TextInputLayout, etRegisterZipL: TextInputLayout, etRegisterEmailL: TextInputLayout, etRegisterBirthdayL: TextInputLayout, password: String, isAgreed: Boolean): BringConnectRegistrationUser {
    // The else branch yields FEMALE here, while nordaDexAddress yields UNKNOWN for the same case.
    val gender = when (rgTitle.checkedRadioButtonId) {
        R.id.rbTitleMr -> Gender.MALE
        R.id.rbTitleMs -> Gender.FEMALE
        R.id.rbTitleCompany -> Gender.COMPANY
        else -> Gender.FEMALE
    }

    // parseDateTime throws on text it cannot parse, but it is only reached after isBirthdayValid
    // has accepted the same text.
    val birthday: String = parseDateTime(etRegisterBirthdayL)
    val companyName = etRegisterCompanyL.textAsString()
    // Department becomes null when blank, whereas the delivery address passes "" for a blank
    // department.
    val department = etRegisterCompanyDepartmentL.textAsString().nullIfBlank()
    val firstName = etRegisterFirstnameL.textAsString()
    val lastName = etRegisterLastnameL.textAsString()
    val zipCode = etRegisterZipL.textAsString()
    val email = etRegisterEmailL.textAsString()

    return BringConnectRegistrationUser(gender = gender,
            company = companyName,
            department = department,
            firstName = firstName,
            lastName = lastName,
            birthday = birthday,
            zip = zipCode,
            email = email,
            password = password,
            enableNewsletter = isAgreed)
}

/**
 * Layouts without an edit text are dropped. Only later edits are handled, so an untouched empty
 * field shows no error until the user types and then clears it.
 */
fun getTextChangeObservable(textInputLayouts: List<TextInputLayout>): Observable<CharSequence> {

    return Observable.merge(textInputLayouts.mapNotNull { textInputLayout ->
        textInputLayout.editText?.let {
            it.textChanges()
                    .skipInitialValue()
                    .doOnNext { sequence ->
                        if (sequence.isEmpty()) textInputLayout.apply {
                            error = it.context.getString(R.string.CONNECT_DELIVERY_ADDRESS_REQUIRED_FIELD)
                            isErrorEnabled = true
                        } else textInputLayout.apply {
                            error = null
                            isErrorEnabled = false
                        }
                    }
        }
    })
}

/**
 * Adds street, street number, city and, while visible, phone to the common checks. Hint and
 * department are never validated.
 */
fun getAddressWithValidation(spShippingFloor: Spinner,
                             swShippingElevator: SwitchCompat,
                             rgTitle: RadioGroup,
                             rbTitleMr: RadioButton,
                             rbTitleMs: RadioButton,
                             rbTitleCompany: RadioButton,
                             tvSalutationRequired: TextView,
                             etShippingCompanyL: TextInputLayout,
                             etShippingFirstnameL: TextInputLayout,
                             etShippingLastnameL: TextInputLayout,
                             etShippingStreetL: TextInputLayout,
                             etShippingStreetnumberL: TextInputLayout,
                             etShippingZipL: TextInputLayout,
                             etShippingCityL: TextInputLayout,
                             etShippingEmailL: TextInputLayout,
                             etShippingPhoneL: TextInputLayout,
                             etShippingHintL: TextInputLayout,
                             etShippingCompanyDepartmentL: TextInputLayout,
                             zipCodeLength: Int): Optional<BringConnectAddress> {
    val errorMessage = tvSalutationRequired.context.getString(R.string.CONNECT_DELIVERY_ADDRESS_REQUIRED_FIELD)

    var validationSuccessful = checkCommonFields(
            rbTitleMr,
            rbTitleMs,
            rbTitleCompany,
            tvSalutationRequired,
            etShippingCompanyL,
            etShippingFirstnameL,
            etShippingLastnameL,
            etShippingZipL,
            etShippingEmailL,
            zipCodeLength
    )
    validationSuccessful = validationSuccessful and etShippingStreetL.isValid(errorMessage)
    validationSuccessful = validationSuccessful and etShippingStreetnumberL.isValid(errorMessage)
    validationSuccessful = validationSuccessful and etShippingCityL.isValid(errorMessage)
    validationSuccessful = validationSuccessful and etShippingPhoneL.isValid(errorMessage, {
        etShippingPhoneL.visibility == View.VISIBLE
    })

    return Optional.fromNullable(
            if (validationSuccessful) nordaDexAddress(
                    spShippingFloor,
                    swShippingElevator,
                    rgTitle,
                    etShippingCompanyL,
                    etShippingFirstnameL,
                    etShippingLastnameL,
                    etShippingStreetL,
                    etShippingStreetnumberL,
                    etShippingZipL,
                    etShippingCityL,
                    etShippingEmailL,
                    etShippingPhoneL,
                    etShippingHintL,
                    etShippingCompanyDepartmentL
            )
            else null
    )
}

private fun checkCommonFields(
        rbTitleMr: RadioButton,
        rbTitleMs: RadioButton,
        rbTitleCompany: RadioButton,
        tvSalutationRequired: TextView,
        etRegisterCompanyL: TextInputLayout,
        etRegisterFirstnameL: TextInputLayout,
        etRegisterLastnameL: TextInputLayout,
        etRegisterZipL: TextInputLayout,
        etRegisterEmailL: TextInputLayout,
        zipCodeLength: Int): Boolean {

    val errorMessage = tvSalutationRequired.context.getString(R.string.CONNECT_DELIVERY_ADDRESS_REQUIRED_FIELD)
    // The double negation reduces to "at least one title button is checked", which is what makes a
    // salutation required.
    var validationSuccessful = !(rbTitleMr.isChecked || rbTitleMs.isChecked || rbTitleCompany.isChecked).not()
    tvSalutationRequired.visibility = if (validationSuccessful) View.GONE else View.VISIBLE
    // A company name is required only for the company title, and first and last names only for the
    // other titles.
    validationSuccessful = validationSuccessful and etRegisterCompanyL.isValid(errorMessage, { rbTitleCompany.isChecked })
    validationSuccessful = validationSuccessful and etRegisterFirstnameL.isValid(errorMessage, { !rbTitleCompany.isChecked })
    validationSuccessful = validationSuccessful and etRegisterLastnameL.isValid(errorMessage, { !rbTitleCompany.isChecked })
    // Email gets its own invalid-email message and is checked only while its layout is visible,
    // using isEmailValid instead of the blank check.
    validationSuccessful = validationSuccessful and etRegisterEmailL.isValid(tvSalutationRequired.context.getString(R.string.CONNECT_DELIVERY_ADDRESS_INVALID_EMAIL), {
        etRegisterEmailL.visibility == View.VISIBLE
    }, { it.isEmailValid() })
    // Zip must have exactly zipCodeLength characters: with 4, "800" fails and "8001" passes. A
    // missing edit text counts as invalid.
    validationSuccessful = validationSuccessful and etRegisterZipL.isValid(errorMessage, isValid = {
        etRegisterZipL.editText?.text?.run { length == zipCodeLength } ?: false
    })
    return validationSuccessful
}

private fun nordaDexAddress(spShippingFloor: Spinner,
                            swShippingElevator: SwitchCompat,
                            rgTitle: RadioGroup,
                            etShippingCompanyL: TextInputLayout,
                            etShippingFirstnameL: TextInputLayout,
                            etShippingLastnameL: TextInputLayout,
                            etShippingStreetL: TextInputLayout,
                            etShippingStreetnumberL: TextInputLayout,
                            etShippingZipL: TextInputLayout,
                            etShippingCityL: TextInputLayout,
                            etShippingEmailL: TextInputLayout,
                            etShippingPhoneL: TextInputLayout,
                            etShippingHintL: TextInputLayout,
                            etShippingCompanyDepartmentL: TextInputLayout): BringConnectAddress {
    // The last spinner entry ("other") maps to "5+", and every other position is used as the floor
    // number. With the seven entries from initDeliveryAddressViews, ground floor gives "0" and
    // position 3 gives "3".
    val floor = if (spShippingFloor.selectedItemPosition == spShippingFloor.adapter.count - 1) "5+" else spShippingFloor.selectedItemPosition.toString()
    val gender = when (rgTitle.checkedRadioButtonId) {
        R.id.rbTitleMr -> Gender.MALE
        R.id.rbTitleMs -> Gender.FEMALE
        R.id.rbTitleCompany -> Gender.COMPANY
        else -> Gender.UNKNOWN
    }

    return BringConnectAddress(
            gender = gender,
            firstname = etShippingFirstnameL.textAsString(),
            lastname = etShippingLastnameL.textAsString(),
            companyName = etShippingCompanyL.textAsString(),
            street = etShippingStreetL.textAsString(),
            streetNumber = etShippingStreetnumberL.textAsString(),
            zip = etShippingZipL.textAsString(),
            city = etShippingCityL.textAsString(),
            email = etShippingEmailL.textAsString(),
            elevator = swShippingElevator.isChecked,
            floor = floor,
            hint = etShippingHintL.textAsString(),
            phoneNumber = etShippingPhoneL.textAsString(),
            department = etShippingCompanyDepartmentL.textAsString()
    )
}

/**
 * A field passes when its rule does not apply or its value meets the rule. The defaults make it
 * always applicable and require non-blank text.
 */
private fun TextInputLayout.isValid(errorMessage: String, isApplicable: (String) -> Boolean = { true }, isValid: (String) -> Boolean = { it.isNotBlank() }): Boolean {
    var rv = true
    val value = editText?.text.toString()

    if (isApplicable(value).not() || isValid(value)) {
        // Passing removes the error and the extra bottom padding, so a field corrected on a later
        // submit goes back to its normal layout.
        setPadding(paddingStart, paddingTop, paddingEnd, 0)
        isErrorEnabled = false
        error = ""
    } else {
        isErrorEnabled = true
        error = errorMessage
        // Failing shows the message and adds errorPaddingBottom. The caller only sees false and
        // combines it with the other results.
        setPadding(paddingStart, paddingTop, paddingEnd, errorPaddingBottom)
        rv = false
    }

    return rv
}

/**
 * An empty field makes textAsString return "", which DateTime.parse rejects with an exception, so
 * blank and malformed dates both end up as false through the catch.
 */
fun isBirthdayValid(etRegisterBirthdayL: TextInputLayout): Boolean =
        try {
            parseDateTime(etRegisterBirthdayL).isNotNullOrBlank()
        } catch (ignored: Throwable) {
            false
        }

private fun parseDateTime(etRegisterBirthdayL: TextInputLayout) =
        DateTime.parse(etRegisterBirthdayL.textAsString(), formatter).toString("yyyy-MM-dd")

/**
 * Blank or missing text becomes "", so callers never receive whitespace-only strings or null.
 */
private fun TextInputLayout.textAsString() = editText?.text?.takeIf(CharSequence::isNotBlank)?.toString() ?: ""


/**
 * Nothing happens when the layout has no edit text.
 */
private fun showBirthdayDatePicker(etRegisterBirthday: EditText?) {
    etRegisterBirthday?.run {
        val now = DateTime.now()

        SpinnerDatePickerDialogBuilder().run {
            context(context)
            callback { _, year, monthOfYear, dayOfMonth ->
                val datePickerValue = DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0)
                // Focus is cleared before the text is set so that the next tap is a new focus gain
                // and opens the picker again.
                clearFocus()
                setText(datePickerValue.toString(formatter))
            }
            showTitle(true)
            showDaySpinner(true)
            spinnerTheme(R.style.NumberPickerStyle)
            // Opens on today's day and month in the year 2000, so the user mostly scrolls the
            // year.
            defaultDate(2000, now.monthOfYear - 1, now.dayOfMonth) // January is 0
            // Limits the choice to today or earlier, so no future birthday can be picked.
            maxDate(now.year, now.monthOfYear - 1, now.dayOfMonth) // January is 0
            build()
        }.apply {
            // Clears focus on dismissal as well, so cancelling the picker still lets the next tap
            // reopen it.
            setOnDismissListener { this@run.clearFocus() }
            show()
        }
    }
}

/**
 * Puts every listed layout and label back into the state that a passing isValid leaves behind: no
 * error, no extra padding and hidden salutation and summary texts.
 */
fun resetErrors(tvValidationErrorTitle: TextView,
                tvValidationErrorText: TextView,
                tvSalutationRequired: TextView,
                textInputLayouts: List<TextInputLayout>) {

    tvValidationErrorTitle.visibility = View.GONE
    tvValidationErrorText.visibility = View.GONE
    tvSalutationRequired.visibility = View.GONE

    textInputLayouts.forEach {
        it.apply {
            setPadding(paddingStart, paddingTop, paddingEnd, 0)
            error = ""
            isErrorEnabled = false
        }
    }
}
