/*
 * Holds one curie entry: its name, href and templated flag, each with a default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class CuriesItem(val templated: Boolean = false, val name: String = "", val href: String = "")
