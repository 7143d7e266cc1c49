/*
 * Reads and writes BringOfferistaStoresResponse as a JSON object whose only recognised key is
 * "result", handing the nested value to the adapter Moshi supplies for Result. Unknown keys are
 * skipped, and result is required.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringOfferistaStoresResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaStoresResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result")
    private val resultAdapter: JsonAdapter<BringOfferistaStoresResponse.Result> =
        moshi.adapter(BringOfferistaStoresResponse.Result::class.java, emptySet(), "result")
    override fun fromJson(reader: JsonReader): BringOfferistaStoresResponse {
        // Stays null until the key is read, which lets the final check tell an absent key from a
        // present one.
        var result: BringOfferistaStoresResponse.Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("LiftReturnOrAssignment")
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A literal null value throws here, before the missing-key check is reached.
                0 -> result =
                    resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        // If result appears twice, only the last value is kept, since each match overwrites the
        // variable.
        return BringOfferistaStoresResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringOfferistaStoresResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("BringOfferistaStoresResponse")
        append(')')
    }
}
