/*
 * Converts SponsoredProduct.LinkedItem to and from a JSON object whose itemId, threshold and
 * distance are all required. fromJson fills one nullable local per member in whatever order the
 * members arrive and constructs the item after endObject. toJson writes the three names in a fixed
 * order, and threshold and distance share one Int adapter.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProduct_LinkedItemJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProduct.LinkedItem>() {
    /**
     * selectName maps itemId to 0, threshold to 1 and distance to 2, matching the when branches
     * below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("itemId", "threshold", "distance")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "threshold")

    /**
     * A JSON null for any member fails at once, and a missing member fails after the object is
     * closed. Unknown names are skipped, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SponsoredProduct.LinkedItem? {
        var itemId: String? = null
        var threshold: Int? = null
        var distance: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                }
                1 -> {
                    threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "threshold",
                        "threshold",
                        reader
                    )
                }
                2 -> {
                    distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distance",
                        "distance",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so if both itemId and distance are missing, the error
        // names itemId.
        return SponsoredProduct.LinkedItem(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            threshold = threshold ?: throw Util.missingProperty("threshold", "threshold", reader),
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SponsoredProduct.LinkedItem?) {
        // Null input is rejected; wrap with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("threshold")
        intAdapter.toJson(writer, value.threshold)
        writer.name("distance")
        intAdapter.toJson(writer, value.distance)
        writer.endObject()
    }

    /**
     * 49 is the exact result length: 21 for the prefix, 27 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.LinkedItem")
            append(')')
        }
}
