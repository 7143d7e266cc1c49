/*
 * Holds the store a user selected, parsed by Moshi, with the user's store link id, the provider id
 * and the store's details.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Since store has neither a null type nor a default, the generated adapter rejects a payload that
 * omits it or sets it to null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountStoreSelectorResponse(
    val userStoreUuid: String?,
    val providerId: String?,
    val store: Store,
) {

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
        val mapPinUrl: String?,
        val latitude: Double?,
        val longitude: Double?,
    )
}
