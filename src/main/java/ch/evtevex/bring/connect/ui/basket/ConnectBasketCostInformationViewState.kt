/*
 * Holds display-ready basket totals, labelled subtotals, product count, optional savings and an
 * enabled flag.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.ui.SafeText

data class ConnectBasketCostInformationViewState(val totalPrice: CharSequence, val subTotals: List<Pair<SafeText, CharSequence>>, val numberOfProducts: Int, val savedAmount: CharSequence?, val enabled: Boolean)
