/*
 * Holds one href string, which is empty by default and kept intact by @Keep during shrinking.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import androidx.annotation.Keep

@Keep
data class Self(val href: String = "")
