/*
 * Holds the publisher and viewer links of an offers response, mapped from colon-named JSON keys;
 * either one is null when its key is absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonialLinks(
    @Json(name = "content:publisher")
    val contentPublisher: BonialHref? = null,
    @Json(name = "content:viewer")
    val contentViewer: BonialHref? = null,
) : BringR8Keeper
