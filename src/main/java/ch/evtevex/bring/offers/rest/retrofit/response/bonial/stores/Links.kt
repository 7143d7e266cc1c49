/*
 * Groups a store's links, where @SerializedName maps the JSON keys content:store and
 * content:publisher, which contain colons, to Kotlin property names.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Links(val curies: List<CuriesItem?>? = null,
    @SerializedName("content:store") val contentStore: ContentStore? = null, val self: Self? = null,
    @SerializedName("content:publisher") val contentPublisher: ContentPublisher? = null)
