/*
 * Wraps a store with its provider id as a ClusterItem for the Google Maps clustering utility.
 */
package ch.evtevex.bring.discounts.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class BringDiscountStoreCluster(
    val providerId: String,
    val discountStore: BringDiscountStore,
) : ClusterItem {

    /**
     * Marker position comes straight from the store's latitude and longitude.
     */
    override fun getPosition(): LatLng = LatLng(discountStore.latitude, discountStore.longitude)

    override fun getTitle(): String? = discountStore.name

    /**
     * Two-line snippet: address, then zip code and city.
     */
    override fun getSnippet(): String = "${discountStore.address}\n${discountStore.zipCode} ${discountStore.city}".trimIndent()

    /**
     * No z-index of its own, so the map's default stacking applies.
     */
    override fun getZIndex(): Float? = null
}
