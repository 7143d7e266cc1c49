/*
 * Maps the Config object, with its feature and type strings, to and from JSON. Unlike the
 * Attribution adapter, it accepts any combination of fields. A missing key, a JSON null or an
 * empty object all give a Config whose matching fields are null, and unknown keys are skipped.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkRequest.Attribution.Config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringCreateShortDynamicLinkRequest_Attribution_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
    private val options = JsonReader.Options.of("feature", "type")

    /**
     * Shared by both fields; nullable, so a JSON null comes back as null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "feature")

    override fun fromJson(reader: JsonReader): Config {
        var feature: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feature = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field check happens: parsing {} yields Config(feature = null, type = null).
        return Config(
            feature = feature,
            type = type
        )
    }

    /**
     * Writes feature then type; null values are left out unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature")
        nullableStringAdapter.toJson(writer, value.feature)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringCreateShortDynamicLinkRequest.Attribution.Config)"
}
