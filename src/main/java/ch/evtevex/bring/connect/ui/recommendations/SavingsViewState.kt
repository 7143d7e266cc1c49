/*
 * Holds savings cell data: a null store makes render show the mini basket, and a null savingsValue
 * shows the no-promotions label.
 */
package ch.evtevex.bring.connect.ui.recommendations

data class SavingsViewState(
        val savingsValue: CharSequence?,
        val store: String?,
        val totalPrice: CharSequence?,
        val numberOfArticles: Int
)
