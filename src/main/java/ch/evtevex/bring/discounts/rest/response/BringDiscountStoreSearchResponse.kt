/*
 * Holds a discount store search result parsed by Moshi: the provider id, an optional map marker
 * style, and the stores found, each with its address and coordinates.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountStoreSearchResponse(
    val providerId: String?,
    val mapMarker: MapMarker?,
    val stores: List<Store> = emptyList(),
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class MapMarker(
        val image: String?,
        val foregroundColor: String?,
        val backgroundColor: String?,
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Store(
        val uuid: String?,
        val providerStoreId: String?,
        val name: String?,
        val logoUrl: String?,
        val zipCode: String?,
        val city: String?,
        val address: String?,
        val latitude: Double?,
        val longitude: Double?,
    )
}
