/*
 * Holds an event's revenue string together with its value divided by 100, so "250" gives 2.5.
 */
package ch.evtevex.bring.offers.model

import java.math.BigDecimal

data class BringOffersAppsFlyerEvent(val type: String, val revenue: String, val currency: String) {
  val revenueDividedByHundred = revenue.toBigDecimal().divide(BigDecimal(100)).toDouble()
}
