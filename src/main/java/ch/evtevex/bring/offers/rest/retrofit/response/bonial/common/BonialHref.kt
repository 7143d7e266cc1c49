/*
 * Wraps a single link string whose value falls back to empty when the JSON omits it.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.common

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonialHref(
        val href: String = ""
) : BringR8Keeper
