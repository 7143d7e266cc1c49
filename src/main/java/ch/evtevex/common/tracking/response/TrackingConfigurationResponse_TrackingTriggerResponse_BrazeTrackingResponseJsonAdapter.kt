/*
 * Converts between a JSON object and BrazeTrackingResponse, which holds a required name string and
 * an optional free-form properties map. fromJson collects both keys in one pass, ignoring unknown
 * ones, and checks for name only after the object closes. toJson writes the two keys back in a
 * fixed order.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** A [JsonAdapter] for [TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse]. */
internal class TrackingConfigurationResponse_TrackingTriggerResponse_BrazeTrackingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(),
        "name")

    /**
     * Types.newParameterizedType builds the Map<String, Any> type so Moshi decodes properties as a
     * map whose values go through its adapter for Any. As a result, a JSON number there arrives as
     * a Double and a nested object as another map.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(Map::class.java,
            String::class.java,
            Any::class.java),
            emptySet(),
        "properties")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse)"

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse {
        var name: String? = null
        var properties: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                // A JSON null and an absent properties key both leave the map null, so callers
                // cannot tell the two apart.
                1 -> properties = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so unknown keys with
                    // complex values are dropped without being parsed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing name key throws missingProperty here, even if properties was read
        // successfully.
        return TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
                properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("properties")
        // A null properties map still emits its name, so the key's presence in output follows the
        // writer's null handling.
        nullableMapOfStringAnyAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
