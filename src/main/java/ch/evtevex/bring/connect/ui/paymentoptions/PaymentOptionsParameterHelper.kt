/*
 * Builds the extra string parameters for a chosen payment option from billing details saved in the
 * connect settings.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import ch.evtevex.bring.connect.persistence.BringConnectSettings

fun getDirectDebitPaymentOptionsExtra(connectSettings: BringConnectSettings): Map<String, String> {
    val directDebitHolder = connectSettings.directDebitHolder
    val directDebitIban = connectSettings.directDebitIban
    val taxNumber = connectSettings.taxNumber

    // account holder and IBAN are both required; the tax number is only added when present
    if (directDebitHolder.isNullOrEmpty() || directDebitIban.isNullOrEmpty()) {
        return emptyMap()
    }

    return with(mapOf(
        "accountHolder" to directDebitHolder,
        "accountIban" to directDebitIban
    )) {

        // Example: with holder and IBAN set but a blank tax number, the result has two entries;
        // plus returns a new map instead of changing this one.
        if (taxNumber.isNullOrEmpty()) this else plus("taxNumber" to taxNumber)
    }
}

/**
 * An invoice needs only the tax number; an empty map means no extra parameters.
 */
fun getInvoicePaymentOptionsExtra(connectSettings: BringConnectSettings): Map<String, String> {
    val taxNumber = connectSettings.taxNumber

    return if (taxNumber.isNullOrEmpty()) {
        emptyMap()
    } else {
        mapOf("taxNumber" to taxNumber)
    }
}
