/*
 * Holds one regular opening entry: a day number and a from-to range in minutes.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class RegularOpeningHoursItem(val dayOfWeek: Int = 0, val minutesFrom: Int = 0, val minutesTo: Int = 0)
