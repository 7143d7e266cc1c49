package ch.evtevex.bring.utils

class CurrencyFormatter {

    /**
     * numberOfDigits is a fixed value per constant, 2 for both EUR and CHF.
     */
    enum class Currency constructor(val numberOfDigits: Int) {
        EUR(2), CHF(2);

        /**
         * An empty companion lets extension functions be declared on Currency.Companion.
         */
        companion object
    }
}
