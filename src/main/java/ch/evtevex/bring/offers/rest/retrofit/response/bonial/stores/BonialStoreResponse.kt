/*
 * Maps one store entry from a Bonial stores JSON response into Kotlin objects through Moshi's
 * generated adapters. Defaults on each field mean a missing key becomes an empty string, zero or
 * null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coordinates default to 0.0 when absent, and zip is the only string field that may be null.
 */
@JsonClass(generateAdapter = true)
data class BonialStoreResponse(
    val zip: String? = null,
    val area: String = "",
    val country: String = "",
    val lng: Double = 0.toDouble(),
    val city: String = "",
    val streetNumber: String = "",
    @Json(name = "_links") val links: Links? = null,
    val displayName: String = "",
    val street: String = "",
    val name: String = "",
    val publisher: Publisher? = null,
    val id: Int = 0,
    val lat: Double = 0.toDouble()
) : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class Links(
        @Json(name = "content:store") val contentStore: BonialHref? = null,
        @Json(name = "content:publisher") val contentPublisher: BonialHref? = null
    ) : BringR8Keeper

    @JsonClass(generateAdapter = true)
    data class Publisher(
        val publisherType: String = "",
        val displayName: String = "",
        val id: Int = 0
    ) : BringR8Keeper
}
