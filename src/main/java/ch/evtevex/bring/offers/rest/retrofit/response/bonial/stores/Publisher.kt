/*
 * Holds a publisher's type, display name and id, which default to empty or zero.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class Publisher(val publisherType: String = "", val displayName: String = "", val id: Int = 0)
