/*
 * Reads and writes the JSON form of BringUserSettingResponse with Moshi, where "key" is required
 * and "value" is optional. fromJson tracks both as nullable locals while reading, then checks key
 * only after the object ends, so an explicit null and a missing key fail with different
 * exceptions. Unknown names are skipped, and toJson always writes both names in a fixed order.
 */
package ch.evtevex.bring.lib.rest.retrofit.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringUserSettingsResponse_BringUserSettingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserSettingsResponse.BringUserSettingResponse>() {
    override fun toString(): String = "GeneratedJsonAdapter(BringUserSettingsResponse.BringUserSettingResponse)"

    /**
     * Index 0 is "key" and index 1 is "value", which is the order the when branches in fromJson
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "key",
            "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "value")

    override fun fromJson(reader: JsonReader): BringUserSettingsResponse
    .BringUserSettingResponse {
        // Kept nullable even though key is required, so that after the loop a missing "key" entry
        // can be told apart and reported.
        var key: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "key": null fails at once here, through the non-null adapter and
                // unexpectedNull.
                0 -> key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null at this point and raises missingProperty. For
        // example, {"value":"x"} throws, while {"key":"k"} yields value null.
        return BringUserSettingsResponse.BringUserSettingResponse(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value
        )
    }

    /**
     * A null value_ throws, and key is written through the non-null adapter while value may be
     * written as null.
     */
    override fun toJson(writer: JsonWriter, value_: BringUserSettingsResponse.BringUserSettingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
