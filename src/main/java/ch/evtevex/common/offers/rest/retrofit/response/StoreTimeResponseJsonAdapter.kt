/*
 * Reads and writes a store time as a JSON object with optional "from" and "to" strings, matched by
 * index through options and parsed by one shared nullable String adapter. Both fields may be null
 * or absent, and unknown keys are skipped, so fromJson throws only on malformed JSON.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreTimeResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "from",
        "to",
    )
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "from")

    override fun fromJson(reader: JsonReader): StoreTimeResponse {
        reader.beginObject()
        // A key that is missing leaves its value null, and if a key repeats, the last value read
        // wins.
        var from: String? = null
        var to: String? = null
        while (reader.hasNext()) {
            // Index 0 is "from" and 1 is "to", following the order in options.
            when (reader.selectName(options)) {
                0 -> from = nullableStringAdapter.fromJson(reader)
                1 -> to = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreTimeResponse(
            from,
            to,
        )
    }

    /**
     * A null value throws instead of writing JSON null, so use nullSafe when a null may be passed.
     */
    override fun toJson(writer: JsonWriter, value: StoreTimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)
        writer.name("to")
        nullableStringAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreTimeResponse)"
}
