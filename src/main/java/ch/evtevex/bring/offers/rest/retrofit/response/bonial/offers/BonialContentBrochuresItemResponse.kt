/*
 * Moshi data classes for one brochure entry in a content JSON response, with nested types for its
 * images and tracking links. Absent keys take the declared defaults, but validFrom and validUntil
 * have none, so decoding fails unless both are present and non-null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers.BonialPublishersResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores.BonialStoreResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter reads the JSON key "_links" into links.
 */
@JsonClass(generateAdapter = true)
data class BonialContentBrochuresItemResponse(
    val pageCount: Int = 0,
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val validFrom: String,
    val validUntil: String,
    val publishedFrom: String = "",
    val publishedUntil: String = "",
    val brochureImages: List<BrochureImagesItem>? = null,
    val hideValidityDate: Boolean = false,
    @Json(name = "_links") val links: BonialLinks? = null,
    val externalTracking: ExternalTracking? = null,
    val stores: List<BonialStoreResponse>? = null,
    val publisher: BonialPublishersResponse?
) : BringR8Keeper {

    /**
     * Missing size or url keys become empty strings.
     */
    @JsonClass(generateAdapter = true)
    data class BrochureImagesItem(
        val size: String = "",
        val url: String = ""
    ) : BringR8Keeper

    /**
     * onEnterLinks stays null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class ExternalTracking(
        val onEnterLinks: List<BonialHref>? = null
    ) : BringR8Keeper
}
