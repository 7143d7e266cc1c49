/*
 * Pairs a link name with its href and a flag marking the href as templated.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class CuriesItem(
        val templated: Boolean = false,
        val name: String = "",
        val href: String = ""
)
