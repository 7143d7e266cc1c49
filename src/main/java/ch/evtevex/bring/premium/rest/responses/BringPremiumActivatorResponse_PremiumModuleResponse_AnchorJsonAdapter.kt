/*
 * Converts JSON objects to and from Anchor values that hold three optional strings: title,
 * description and imageUrl. One nullable String adapter from the given Moshi instance reads and
 * writes all three. fromJson matches keys by their position in the options table, so each index in
 * its when branches must line up with that table. toJson always writes the three names in the same
 * order.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Anchor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringPremiumActivatorResponse_PremiumModuleResponse_AnchorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Anchor>() {
    /**
     * selectName returns the position of the matching name, so 0 means title, 1 means description
     * and 2 means imageUrl; reordering these names requires reordering the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "imageUrl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): Anchor {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            // A key that is absent leaves its local at null, and a repeated key keeps its last
            // value: {"title":"a","title":"b"} yields title "b".
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and its value must be consumed so
                    // that the next hasNext call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Anchor(
            title = title,
            description = description,
            imageUrl = imageUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Anchor?
    ) {
        // A null top-level value is rejected rather than written as JSON null, so nullable use
        // requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the string adapter, and the writer's serializeNulls
        // setting decides whether their names appear in the output.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Anchor)"
}
