/*
 * Converts JSON objects to and from Confirmation, which has two optional strings, title and
 * description. Both go through one nullable String adapter from the supplied Moshi instance.
 * Decoding accepts any subset of the keys, null values and unknown keys, and gives null for
 * anything absent. Encoding writes title and then description.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Confirmation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringPremiumActivatorResponse_PremiumModuleResponse_ConfirmationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Confirmation>() {
    /**
     * The order of the names fixes the indices from selectName, with 0 for title and 1 for
     * description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Confirmation {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // A later duplicate key overwrites an earlier one, and an empty object {} gives a
            // Confirmation with both fields null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value of an unrecognised key keeps the reader
                    // aligned with the next entry in the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Confirmation(
            title = title,
            description = description
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Confirmation?
    ) {
        // A null value throws, and wrapping with nullSafe() is needed to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        // Null fields are still handed to the adapter, and the writer's serializeNulls setting
        // decides whether their names are emitted.
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Confirmation)"
}
