/*
 * Reads and writes one key/value setting as a JSON object with "key" and "value". fromJson
 * requires a non-null key and throws on an explicit null or an absent key, while value may be null
 * or missing; toJson writes key, then value.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserSettingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringUserSettingsResponse_BringUserSettingResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BringUserSettingResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * Two String adapters are kept: stringAdapter backs the required key, nullableStringAdapter
     * backs the optional value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "value")

    override fun fromJson(reader: JsonReader): BringUserSettingResponse {
        var key: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "key": null fails immediately here, before the rest of the object is
                // read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value": "on"} reaches here with key null and throws missingProperty; {"key":
        // "k"} returns value null.
        return BringUserSettingsResponse.BringUserSettingResponse(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value
        )
    }

    /**
     * Null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BringUserSettingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "BringUserSettingsResponse.BringUserSettingResponse" + ")")
}
