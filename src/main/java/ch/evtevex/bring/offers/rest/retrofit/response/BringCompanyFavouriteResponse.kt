/*
 * Holds one company favourite: its uuid, its company id and an optional store id.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringCompanyFavouriteResponse(
    val uuid: String,
    val companyId: String,
    val storeId: String?,
) : BringR8Keeper
