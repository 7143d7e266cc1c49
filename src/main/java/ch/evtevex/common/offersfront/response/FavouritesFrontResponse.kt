/*
 * Holds the modules decoded by a Moshi-generated adapter from the "modules" JSON field, defaulting
 * to an empty list.
 */
package ch.evtevex.common.offersfront.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FavouritesFrontResponse(
    @field:Json(name = "modules") val modules: List<OffersFrontResponse.Module> = emptyList(),
) {

    companion object
}
