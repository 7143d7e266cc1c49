/*
 * Holds the paged result that the adapters below read: a total count and optional pages. Each page
 * has a number, positioned links and an image, and most fields have defaults for when JSON omits
 * them.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringOfferistaPageResult(val total: Int = 0, val pages: List<PagesItem>? = null)
    : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class PagesItem(val number: Int = 0, val links: List<Link> = emptyList(), val image: Image? = null)
        : BringR8Keeper {

        /**
         * No parameter has a default, so an object without url or any of the four coordinates
         * cannot be built.
         */
        @JsonClass(generateAdapter = true)
        data class Link(val url: String, val top: Float, val left: Float, val width: Float, val height: Float)
            : BringR8Keeper

        /**
         * Every field defaults, so an empty JSON object still gives an Image.
         */
        @JsonClass(generateAdapter = true)
        data class Image(val width: Int = 0, val id: Long = 0L, val type: String = "", val url: String = "", val height: Int = 0)
            : BringR8Keeper

    }

}
