/*
 * Holds one publisher entry from a Bonial publishers JSON response: a numeric id, two text fields
 * and optional links read from "_links". Every property has a default, so a missing key yields 0,
 * an empty string or null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonialPublishersResponse(val id: Int = 0,
                                    val displayName: String = "",
                                    val publisherType: String = "",
                                    @Json(name = "_links")
                                    val links: BonialPublishersResponse.Links? = null) : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class Links(@Json(name = "content:retailer")
                     val contentRetailer: BonialHref? = null,
                     val self: BonialHref? = null,
                     @Json(name = "content:publisher")
                     val contentPublisher: BonialHref? = null) : BringR8Keeper
}
