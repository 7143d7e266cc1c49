/*
 * Converts between a JSON object and NativeTrackingResponse, whose four string fields are all
 * optional. Reading never fails on absent or null keys: each field simply stays null. That makes
 * an empty object {} decode to an instance with all four null. Writing emits every key in table
 * order whatever its value.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TrackingConfigurationResponse_TrackingTriggerResponse_NativeTrackingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse>() {
    /**
     * Positions 0 to 3 match the branches in fromJson, so "label" is read by branch 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category",
            "action",
            "label",
            "value")

    /**
     * One nullable String adapter serves all four fields, because none needs a non-null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "category")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse)"

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse {
        var category: String? = null
        var action: String? = null
        var label: String? = null
        // The local named value shadows nothing in scope, but it is distinct from the toJson
        // parameter of the same name.
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> category = nullableStringAdapter.fromJson(reader)
                1 -> action = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so {"value":"a","value":"b"} yields
                // "b".
                3 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missing-property check exists here, so any well-formed object, even one of only
        // unknown keys, produces an instance.
        return TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse(
            category = category,
            action = action,
            label = label,
            value = value,
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        // The object's value field is written under the JSON name "value", matching index 3 of the
        // options table.
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
