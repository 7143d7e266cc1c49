/*
 * One sector entry with its id, name, images and links. The Links type here is the one in this
 * package, not the publishers one, and id stays 0 when absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentSectorsItem(

        @field:SerializedName("_links")
        val Links: Links? = null,

        @field:SerializedName("sectorImages")
        val sectorImages: List<SectorImagesItem?>? = null,

        @field:SerializedName("name")
        val name: String = "",

        @field:SerializedName("id")
        val id: Int = 0
)
