/*
 * Models a sectors response body as nested Moshi data classes. The top level holds a required
 * embedded object and optional links, and the embedded object holds the sector list. Each sector
 * carries optional links and images.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only embedded has no default value, so a body without _embedded fails to parse rather than
 * yielding an empty object.
 */
@JsonClass(generateAdapter = true)
data class BonialSectorsReponse(

        @Json(name = "_embedded")
        val embedded: Embedded,

        @Json(name = "_links")
        val links: Links? = null

) : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class Embedded(

            @Json(name = "content:sectors")
            val contentSectors: List<ContentSectorsItem>

    ) : BringR8Keeper {

        /**
         * Absent keys take the constructor defaults: name becomes an empty string, id becomes 0,
         * and links and images become null.
         */
        @JsonClass(generateAdapter = true)
        data class ContentSectorsItem(

                @param:Json(name = "_links")
                val Links: Links? = null,

                val sectorImages: List<SectorImagesItem>? = null,

                val name: String = "",

                val id: Int = 0

        ) : BringR8Keeper {

            @JsonClass(generateAdapter = true)
            data class SectorImagesItem(

                    val size: String = "",

                    val url: String = ""

            ) : BringR8Keeper
        }
    }

    @JsonClass(generateAdapter = true)
    data class Links(
            val profile: BonialHref? = null,
            val self: BonialHref? = null
    ) : BringR8Keeper
}
