/*
 * Moshi-decoded wrapper holding the favourite companies; the list itself is declared non-nullable.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FavouriteCompanyListResponse(
    val companyFavourites: List<FavouriteCompanyResponse>,
)
