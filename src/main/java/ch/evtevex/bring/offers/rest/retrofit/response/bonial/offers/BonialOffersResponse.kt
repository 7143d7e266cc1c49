/*
 * Models the paged offers response: embedded brochure items, the links object and paging counters.
 * Every part may be absent and is then null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonialOffersResponse(
    @Json(name = "_embedded")
    val embedded: Embedded? = null,
    @Json(name = "_links")
    val links: BonialLinks? = null,
    val page: Page? = null,
) : BringR8Keeper {
    @JsonClass(generateAdapter = true)
    data class Embedded(
        @Json(name = "content:brochures")
        val contentBrochures: List<BonialContentBrochuresItemResponse>? = null,
    ) : BringR8Keeper

    @JsonClass(generateAdapter = true)
    data class Page(
        val number: Int = 0,
        val size: Int = 0,
        val totalPages: Int = 0,
        val totalElements: Int = 0,
    ) : BringR8Keeper
}
