/*
 * Wraps the content:sectors list. It has no default, so unlike the other models it gets no
 * no-argument constructor.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Embedded(

        @field:SerializedName("content:sectors")
        val contentSectors: List<ContentSectorsItem?>
)
