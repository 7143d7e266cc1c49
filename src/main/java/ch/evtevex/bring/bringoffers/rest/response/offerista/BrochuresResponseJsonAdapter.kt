/*
 * Moshi adapter for BrochuresResponse, an object whose only member, result, is handed to the
 * nested Result adapter. fromJson uses a one-bit mask to record whether result appeared. It then
 * builds the response either directly or through the cached default-argument constructor. toJson
 * writes the single member back.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrochuresResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochuresResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("result")
    val nullableResultAdapter: JsonAdapter<BrochuresResponse.Result?> = moshi.adapter(BrochuresResponse.Result::class.java, emptySet(), "result")

    @Volatile
    var constructorRef: Constructor<BrochuresResponse>? = null
    override fun fromJson(reader: JsonReader): BrochuresResponse {
        var result: BrochuresResponse.Result? = null
        // Bit 0 stands for result and is cleared once the name is read, even if its value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result = nullableResultAdapter.fromJson(reader)
                    mask = mask and -2
                }
            }
        }
        reader.endObject()
        // -2 means result was present, so its value, null included, is used as is.
        if (mask == -2) {
            return BrochuresResponse(result)
        } else {
            // Only an absent result gets here; the mask stays -1, so bit 0 tells the constructor
            // to use its default for result.
            val constructor = constructorRef ?: BrochuresResponse::class.java.getDeclaredConstructor(BrochuresResponse.Result::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return constructor.newInstance(result, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BrochuresResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is 21 for the prefix, 17 for the type name and 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("BrochuresResponse")
            append(')')
        }
    }
}
