/*
 * A Moshi-decoded history entry for one list item, with the action and timestamp kept as raw
 * strings.
 */
package ch.evtevex.bring.prediction.pantry.rest.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringListItemHistoryResponse(
    val listUuid: String,
    val itemId: String,
    val action: String,
    val publicUserUuid: String,
    val dateTimeUtc: String
)
