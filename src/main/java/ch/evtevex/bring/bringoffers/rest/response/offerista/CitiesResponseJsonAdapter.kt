/*
 * Reads and writes a CitiesResponse, an object whose only recognised key is result, delegating the
 * value to the adapter for CitiesResponse.Result.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CitiesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val resultAdapter: JsonAdapter<CitiesResponse.Result> = moshi.adapter(CitiesResponse.Result::class.java, emptySet(), "result")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CitiesResponse)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CitiesResponse {
        var result: CitiesResponse.Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the body do
                    // not cause errors.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for result fails here with unexpectedNull; an absent key leaves
                // result null and fails below with missingProperty, so no CitiesResponse is built
                // without a result.
                0 -> result = this.resultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        return CitiesResponse(result
                ?: throw Util.missingProperty("result", "result", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, response: CitiesResponse?) {
        if (response == null) {
            // Null input is rejected; only a nullSafe() wrapper can write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.resultAdapter.toJson(writer, response.result)
        writer.endObject()
    }
}
