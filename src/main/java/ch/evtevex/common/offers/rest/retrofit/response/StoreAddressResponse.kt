/*
 * Moshi model of a store's postal address; every part is a nullable string.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StoreAddressResponse(
	val street: String?,
	val streetNumber: String?,
	val zipCode: String?,
	val city: String?
)
