/*
 * Carries the three strings nested under listActivityStreamReaction; JsonClass asks Moshi to
 * create its adapter.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ListActivitystreamReactionPayload(
        val moduleUuid: String,
        val moduleType: String,
        val reactionType: String)
