/*
 * Gathers a publisher's links, and every field defaults to null, so keys missing from the JSON
 * stay null. Keys such as content:retailer contain a colon that a Kotlin name cannot hold, so
 * SerializedName maps them.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Links(

        @field:SerializedName("content:retailer")
        val contentRetailer: ContentRetailer? = null,

        @field:SerializedName("curies")
        val curies: List<CuriesItem?>? = null,

        @field:SerializedName("self")
        val self: Self? = null,

        @field:SerializedName("content:publisher")
        val contentPublisher: ContentPublisher? = null
)
