/*
 * Turns a list of server validation errors into German user-facing text and shows it in an error
 * panel. renderValidationErrors sets the panel title from the error type and joins the errors into
 * one bullet line per entry, each as "code: field", using three lookup tables. It then converts
 * that text to HTML and shows it, or falls back to a generic toast when the text is empty. In each
 * table, a null or blank key gets a fixed default and an unknown key passes through unchanged.
 * getValidationErrorSummary builds the same lines with dashes as a plain String.
 */
package ch.evtevex.bring.connect.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible

import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.utils.extensions.toHtml

/**
 * errorView must contain views with the ids tvValidationErrorTitle and tvValidationErrorText,
 * since both are looked up inside it.
 */
internal fun renderValidationErrors(
	type: String?,
	validationErrors: List<BringConnectErrorResponse.ValidationError>,
	errorView: LinearLayout,
	scrollView: ScrollView
) {
	val errorTitleTextView: TextView = errorView.findViewById(R.id.tvValidationErrorTitle)
	val errorTextTextView: TextView = errorView.findViewById(R.id.tvValidationErrorText)
	val errorText = joinValidationErrorsToSingleString(validationErrors)
	errorTitleTextView.text = getValidationErrorTitle(type)
	errorTitleTextView.isVisible = true
	// The title is set and shown before the branch below, so it appears even when no error lines
	// exist.
	scrollView.fullScroll(View.FOCUS_UP)
	// Without any formatted errors only a generic toast can be shown
	if (errorText.isEmpty()) {
		showGenericErrorToast(errorView.context)
		errorTextTextView.isVisible = false
	} else {
		errorTextTextView.text = errorText
		errorTextTextView.isVisible = true
	}
	// The panel is made visible in both branches, so it shows at least the title.
	errorView.isVisible = true
}

internal fun getValidationErrorSummary(validationErrors: List<BringConnectErrorResponse.ValidationError>): String {
	// Each error becomes one dash line and lines are separated by "\n". For example, code
	// "FIELD_REQUIRED" with field "email" gives "- Feld erforderlich: E-Mail". An empty list gives
	// "".
	return validationErrors.joinToString("\n") {
		"- ${getTranslactionCode(it.code)}: ${getTranslationField(it.field)}"
	}
}

internal fun getValidationErrorTitle(type: String?): String {
	return getTranslationType(type)
}

/**
 * Code null with field "zip" gives "• Fehler: Postleitzahl". The joined lines are converted to
 * HTML as a whole, not line by line.
 */
private fun joinValidationErrorsToSingleString(list: List<BringConnectErrorResponse.ValidationError>): CharSequence {
	val formattedErrors = list.joinToString("\n") { validationError ->
		"\u2022 ${getTranslactionCode(validationError.code)}: ${getTranslationField(validationError.field)}"
	}
	return formattedErrors.toHtml()
}

private fun getTranslationType(type: String?): String {
	// Unknown non-blank types are returned as they are, so a raw server key can appear as the
	// title.
	if (type.isNullOrBlank()) return "Bitte überprüfe die Eingabe."
	return when (type) {
		"EMAIL_ALREADY_EXISTENT" -> "E-Mail existiert bereits."
		"ZIPCODE_STORE_MISMATCH" -> "Diese Postleitzahl liegt nicht im gewählten Liefergebiet."
		"INVALID_BIRTHDATE" -> "Geburtsdatum ist nicht gültig."
		"PASSWORD_TOO_SHORT" -> "Bitte wähle ein Passwort mit 6 oder mehr Zeichen."
		"ADDRESS_VALIDATION" -> "Ungültige Address Angaben."
		"EMAIL_EXISTS" -> "E-Mail existiert bereits."
		"ZIPCODE_NOT_SUPPORTED" -> "An diese Postleitzahl können wir keine Waren ausliefern."
		"INVALID_PHONE_NUMBER" -> "Telefonnummer ist nicht gültig."
		"INVALID_CUSTOMER_DATA" -> "Ungültige Kundendaten."
		"MINIMUM_BIRTHDATE" -> "Um bestellen zu können, müsst du volljährig sein."
		"ORDER_VALIDATION" -> "Ungültige Bestellinformationen."
		else -> type
	}
}

private fun getTranslactionCode(code: String?): String {
	// "ADDRESS_VALIDATION" and "ORDER_VALIDATION" map to the same text. Unmapped codes are shown
	// raw.
	if (code.isNullOrBlank()) return "Fehler"
	return when (code) {
		"FIELD_FORMAT_INVALID" -> "Feld Format ungültig"
		"FIELD_REQUIRED" -> "Feld erforderlich"
		"ADDRESS_VALIDATION" -> "Ungültiger Wert"
		"VALUE_REQUIRED" -> "Wert erforderlich"
		"MIN_LENGTH_REQUIRED" -> "Min. Anzahl Zeichen"
		"ORDER_VALIDATION" -> "Ungültiger Wert"
		else -> code
	}
}

private fun getTranslationField(field: String?): String {
	// Several server keys share one label, such as "zip" and "zipCode", or "phone" and
	// "phonenumber".
	if (field.isNullOrBlank()) return "Unbekannt"
	return when (field) {
		"firstname" -> "Vorname"
		"lastname" -> "Nachname"
		"gender" -> "Anrede"
		"username" -> "Benutzername"
		"email" -> "E-Mail"
		"phone" -> "Telefonnummer"
		"phonenumber" -> "Telefonnummer"
		"birthdate" -> "Geburtsdatum"
		"password" -> "Passwort"
		"newsletter" -> "Newsletter"
		"company" -> "Firma"
		"companyName" -> "Firma"
		"department" -> "Abteilung"
		"streetNumber" -> "Strassennummer"
		"housenumber" -> "Strassennummer"
		"street" -> "Strasse"
		"city" -> "Ort"
		"zipCode" -> "Postleitzahl"
		"floor" -> "Etage"
		"zip" -> "Postleitzahl"
		"elevator" -> "Lift"
		"accountIban" -> "IBAN Nummer"
		"accountHolder" -> "Kontoinhaber"
		"hint" -> "Hinweise"
		else -> field
	}
}
