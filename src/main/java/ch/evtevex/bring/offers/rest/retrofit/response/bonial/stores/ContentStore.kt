/*
 * Holds a store link href and whether that href is templated.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class ContentStore(val templated: Boolean = false, val href: String = "")
