/*
 * Immutable mapping totals; every field defaults to zero or empty, giving a blank summary.
 */
package ch.evtevex.bring.connect.model

data class MappingSummary(val totalQuantity: Int = 0,
                               val totalPrice: Double = 0.0,
                               val freeShippingPercent: Int = 0,
                               val currency: String = "")
