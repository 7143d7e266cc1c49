/*
 * Holds a store's own link href, separate from the Self class in the sectors package.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class Self(val href: String = "")
