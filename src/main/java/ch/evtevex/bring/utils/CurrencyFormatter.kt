package ch.evtevex.bring.utils

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats prices given in the currency's minor unit (cents) for the default locale.
 */
class CurrencyFormatter {

    /**
     * numberOfDigits is a fixed value per constant, 2 for both EUR and CHF.
     */
    enum class Currency constructor(val numberOfDigits: Int) {
        EUR(2), CHF(2);

        companion object {
            /**
             * Reads an ISO 4217 code, ignoring case and surrounding blanks; a missing or unknown
             * code gives CHF.
             */
            @JvmStatic
            fun parse(code: String?): Currency =
                entries.firstOrNull { it.name.equals(code?.trim(), ignoreCase = true) } ?: CHF
        }
    }

    companion object {

        /**
         * E.g. 350 in CHF gives "CHF 3.50" in de-CH and 350 in EUR "3,50 €" in de-DE.
         */
        @JvmStatic
        fun formatWithCurrency(price: Long, currency: Currency): String =
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                this.currency = java.util.Currency.getInstance(currency.name)
                minimumFractionDigits = currency.numberOfDigits
                maximumFractionDigits = currency.numberOfDigits
            }.format(toMajorUnit(price, currency))

        @JvmStatic
        fun formatWithCurrency(price: Int, currency: Currency): String = formatWithCurrency(price.toLong(), currency)

        /**
         * The amount alone, e.g. 350 gives "3.50" in de-CH and "3,50" in de-DE.
         */
        @JvmStatic
        fun formatWithoutCurrency(price: Long, currency: Currency): String =
            NumberFormat.getNumberInstance(Locale.getDefault()).apply {
                minimumFractionDigits = currency.numberOfDigits
                maximumFractionDigits = currency.numberOfDigits
            }.format(toMajorUnit(price, currency))

        @JvmStatic
        fun formatWithoutCurrency(price: Int, currency: Currency): String = formatWithoutCurrency(price.toLong(), currency)

        private fun toMajorUnit(price: Long, currency: Currency): BigDecimal =
            BigDecimal.valueOf(price, currency.numberOfDigits)
    }
}
