/*
 * Converts BringCycleTimeSuggestionResponse to and from a JSON object with a required itemId and
 * an optional specification. fromJson scans names in any order, skips unknown ones and then builds
 * the response. toJson writes both names in a fixed order.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringCycleTimeSuggestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringCycleTimeSuggestionResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("itemId", "specification")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")
    /**
     * Unlike stringAdapter, this adapter's null results are accepted, which is what keeps
     * specification optional.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "specification")

    override fun fromJson(reader: JsonReader): BringCycleTimeSuggestionResponse = reader.run {
        // Required properties
        var itemId: String? = null
        // Optional properties
        var specification: String? = null
        beginObject()
        while (hasNext()) when (selectName(options)) {
            // A JSON null for itemId throws here, before the object ends. An absent itemId throws
            // only when the response is built below.
            0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
            // Example: {"itemId":"x","specification":null} gives a null specification, the same
            // result as leaving the name out.
            1 -> specification = nullableStringAdapter.fromJson(reader)
            -1 -> { // Unknown name, skip it.
                skipName()
                skipValue()
            }
        }
        endObject()
        BringCycleTimeSuggestionResponse(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            specification = specification,
        )
    }

    override fun toJson(writer: JsonWriter, value: BringCycleTimeSuggestionResponse?) {
        // Null values are rejected, so writing a JSON null needs nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("specification")
        nullableStringAdapter.toJson(writer, value.specification)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringCycleTimeSuggestionResponse)"
}
