/*
 * Reads and writes Option objects with two optional string fields, type and title, through one
 * nullable String adapter taken from Moshi. Decoding fills locals that start as null, assigns them
 * by the name index that selectName returns, and builds the Option after endObject. Encoding
 * writes type, then title.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Configuration.Option
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringPremiumActivatorResponse_PremiumModuleResponse_Configuration_OptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Option>() {
    /**
     * Index 0 selects type and 1 selects title, and the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Option {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // Neither key is required: {"title":"x"} yields type null and title "x", and a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name and the value of an unknown key are both consumed, so extra server
                    // fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(
            type = type,
            title = title
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Option?
    ) {
        // Null is refused here, and callers must use nullSafe() for nullable Options.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Configuration.Option)"
}
