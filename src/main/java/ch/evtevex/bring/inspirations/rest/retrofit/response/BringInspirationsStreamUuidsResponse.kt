/*
 * Lists stream entries by content type and uuid only, nesting each uuid inside a content object.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringInspirationsStreamUuidsResponse(
    val entries: List<EntryResponse>,
    val tracking: TrackingConfigurationResponse? = null
) {

    /**
     * type is matched by enum constant name, so an unlisted value makes parsing fail instead of
     * skipping the entry.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class EntryResponse(
        val type: InspirationContentType,
        val content: ContentUuidResponse
    ) {

        /**
         * uuid has no default, so a content object without it fails to parse.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class ContentUuidResponse(
            val uuid: String
        )
    }
}
