/*
 * Describes one brochure entry in a Bonial offers response, which Gson fills field by field. The
 * JSON key "_links" maps onto links, and the image, store and tracking lists, as well as their
 * items, may each be missing and are therefore nullable.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers.BonialPublishersResponse
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores.BonialStoreResponse
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

@Keep
data class ContentBrochuresItem(
        val pageCount: Int = 0,
        val id: Int = 0,
        val type: String = "",
        val title: String = "",
        val validFrom: DateTime,
        val validUntil: DateTime,
        val publishedFrom: String = "",
        val publishedUntil: String = "",
        val brochureImages: List<BrochureImagesItem?>? = null,
        val hideValidityDate: Boolean = false,
        @field:SerializedName(value = "_links") val links: Links? = null,
        val externalTracking: ExternalTracking? = null,
        val stores: List<BonialStoreResponse?>? = null,
        val publisher: BonialPublishersResponse?
)
