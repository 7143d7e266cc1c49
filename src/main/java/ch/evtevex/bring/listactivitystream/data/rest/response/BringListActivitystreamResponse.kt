/*
 * Models the JSON of a list activity stream as immutable classes read by Moshi generated adapters:
 * a total event count, a timestamp, an optional session duration and a timeline of sessions. Each
 * timeline entry is one subclass of a sealed session type: items removed, items added, items
 * changed, or the data-free Unknown object.
 */
package ch.evtevex.bring.listactivitystream.data.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * With Moshi codegen, a missing timeline field falls back to the empty list.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BringListActivitystreamResponse(
    val totalEvents: Int,
    val timestamp: DateTime,
    val timeline: List<SessionResponse> = emptyList(),
    val listChangesSessionDurationInSeconds: Int?,
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class BringActivityStreamItemResponse(
        val uuid: String,
        val itemId: String,
        val specification: String?,
    )

    @Keep
    sealed class SessionResponse {
        @JsonClass(generateAdapter = true)
        @Keep
        data class SessionItemsRemovedResponse(
            val uuid: String,
            val sessionDate: DateTime,
            val publicUserUuid: String,
            val items: List<BringActivityStreamItemResponse>,
        ) : SessionResponse()

        @JsonClass(generateAdapter = true)
        @Keep
        data class SessionItemsAddedResponse(
            val uuid: String,
            val sessionDate: DateTime,
            val publicUserUuid: String,
            val items: List<BringActivityStreamItemResponse>,
        ) : SessionResponse()

        /**
         * Unlike the added and removed sessions, this one splits its items into two lists,
         * purchase and recently.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class SessionItemsChanged(
            val uuid: String,
            val sessionDate: DateTime,
            val publicUserUuid: String,
            val purchase: List<BringActivityStreamItemResponse>,
            val recently: List<BringActivityStreamItemResponse>,
        ) : SessionResponse()

        @Keep
        data object Unknown : SessionResponse()

        /**
         * Each apiKey is the same text as its constant's name.
         */
        @Keep
        enum class Type(val apiKey: String) {
            LIST_ITEMS_REMOVED("LIST_ITEMS_REMOVED"),
            LIST_ITEMS_ADDED("LIST_ITEMS_ADDED"),
            LIST_ITEMS_CHANGED("LIST_ITEMS_CHANGED"),
        }
    }
}
