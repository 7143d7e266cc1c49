/*
 * Converts between a JSON object and ExternalTrackingResponse, whose only field is a required
 * trackerUrl string. Reading ignores every other key and fails if trackerUrl is null or missing,
 * so a successful read always yields a non-null URL. Writing emits a one-key object.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** A [JsonAdapter] for [TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse]. */
internal class TrackingConfigurationResponse_TrackingTriggerResponse_ExternalTrackingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse>() {
    /**
     * With one name, selectName returns 0 for "trackerUrl" and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trackerUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(),
        "trackerUrl")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse)"

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse {
        var trackerUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for trackerUrl throws unexpectedNull here rather than leaving the
                // local null.
                0 -> trackerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackerUrl",
                        "trackerUrl",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} or one holding only unknown keys reaches this point with trackerUrl
        // still null and throws missingProperty.
        return TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse(
                trackerUrl = trackerUrl ?: throw Util.missingProperty("trackerUrl", "trackerUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse?) {
        if (value == null) {
           // Callers that may pass null must use the nullSafe() wrapper, which writes a JSON null
           // instead of reaching this check.
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackerUrl")
        stringAdapter.toJson(writer, value.trackerUrl)
        writer.endObject()
    }
}
