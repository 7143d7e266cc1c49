/*
 * Holds a sponsored-products response: a set of products, its tracking configuration and a total
 * count, each defaulting to empty or zero when absent from the JSON. The companion's extension
 * functions filter, look up and order product sets.
 */
package ch.evtevex.common.sponsoredproducts.models

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SponsoredProducts(
    val sponsoredProducts: Set<SponsoredProduct> = emptySet(),
    val tracking: TrackingConfigurationResponse = TrackingConfigurationResponse(),
    val totalSPCount: Int = 0
) {

    /**
     * Builds a new instance with only the products that pass isValid(), and keeps tracking and
     * totalSPCount unchanged, so totalSPCount is not recounted after filtering.
     */
    fun filterByValid(): SponsoredProducts {
        return SponsoredProducts(sponsoredProducts.filter { it.isValid() }.toSet(), tracking, totalSPCount)
    }

    companion object {

        fun Set<SponsoredProduct>.filterByAds(): Set<SponsoredProduct> = filter { it.isAd }.toSet()

        /**
         * Returns the first match in the set's iteration order, or null when no product has that
         * item id.
         */
        fun Set<SponsoredProduct>.find(itemId: String): SponsoredProduct? = firstOrNull { it.itemId == itemId }

        // Sorted by display name, keyed by item id; the LinkedHashMap keeps the sort order.
        fun Set<SponsoredProduct>.mapToItemIdSponsoredProductMap(): LinkedHashMap<String, SponsoredProduct> = sortedBy { it.nameConfig.name }.associateByTo(
            LinkedHashMap(this.size)
        ) { it.itemId }
    }
}
