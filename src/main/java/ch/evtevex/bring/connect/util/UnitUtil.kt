/*
 * Formats a quantity for display: pieces as a plain number, grams in g or kg.
 */
package ch.evtevex.bring.connect.util

import ch.evtevex.bring.connect.model.Unit
import java.text.DecimalFormat

private val decimalFormat = DecimalFormat("0.##kg")

fun formatQuantityWithUnit(quantity: Int, unit: Unit): String = when (unit) {
	Unit.PIECE -> quantity.toString()
	// Below 1000 the result stays in grams. E.g. 1500 gives 1.5kg and 999 gives 999g.
	Unit.GRAM -> if (quantity >= 1000) decimalFormat.format(quantity / 1000f) else "${quantity}g"
}
