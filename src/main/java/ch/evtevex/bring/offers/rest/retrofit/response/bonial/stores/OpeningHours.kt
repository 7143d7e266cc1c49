/*
 * Holds a display string plus nullable lists of special and regular opening-hour entries.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class OpeningHours(val displayValue: String = "", val specialOpeningHours: List<SpecialOpeningHoursItem?>? = null,
    val regularOpeningHours: List<RegularOpeningHoursItem?>? = null)
