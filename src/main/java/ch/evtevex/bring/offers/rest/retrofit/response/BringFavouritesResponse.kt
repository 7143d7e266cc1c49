/*
 * Wraps the list of company favourites, which defaults to empty when the JSON omits it.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringFavouritesResponse(
	val companyFavourites: List<BringCompanyFavouriteResponse> = emptyList()
): BringR8Keeper
