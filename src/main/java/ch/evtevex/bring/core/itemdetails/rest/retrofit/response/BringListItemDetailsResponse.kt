/*
 * Holds one item detail read from the item-details endpoints; uuid, listUuid and itemId are
 * required, and the other four may be null.
 */
package ch.evtevex.bring.core.itemdetails.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringListItemDetailsResponse(
        val uuid: String,
        val listUuid: String,
        val itemId: String,
        val userIconItemId: String?,
        val userSectionId: String?,
        val imageUrl: String?,
        val assignedTo: String?
)
