/*
 * Reads and writes the substitutional-linking JSON object, which holds a list of linked items, a
 * threshold and a distance, using Moshi. fromJson matches each key against a fixed name table by
 * index and passes the value to a nested adapter. Unknown keys are skipped, and keys that never
 * appear leave their field null. toJson writes all three keys in a fixed order. Both integer
 * fields share one nullable Int adapter.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SponsoredProductsResponse_SponsoredProductSubstitutionalLinkingJsonAdapter(moshi: Moshi) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductSubstitutionalLinking>() {
    /**
     * The index of each name here must match the branches in fromJson: 0 is items, 1 is threshold
     * and 2 is distance.
     */
    val options: JsonReader.Options = JsonReader.Options.of("items", "threshold", "distance")

    val nullableListOfLinkedItemAdapter: JsonAdapter<List<SponsoredProductsResponse.LinkedItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SponsoredProductsResponse.LinkedItem::class.java
            ), emptySet(), "items"
        )

    /**
     * This one adapter decodes and encodes both threshold and distance, and "threshold" is only
     * the name passed to Moshi for this lookup.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "threshold"
    )

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductSubstitutionalLinking {
        var items: List<SponsoredProductsResponse.LinkedItem>? = null
        var threshold: Int? = null
        var distance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that case goes to the skip
            // branch below.
            when (reader.selectName(options)) {
                0 -> items = nullableListOfLinkedItemAdapter.fromJson(reader)
                1 -> threshold = nullableIntAdapter.fromJson(reader)
                2 -> distance = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed so that the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SponsoredProductsResponse.SponsoredProductSubstitutionalLinking(items, threshold, distance)
    }

    override fun toJson(writer: JsonWriter, value: SponsoredProductsResponse.SponsoredProductSubstitutionalLinking?) {
        if (value == null) {
            // A null value is rejected, so callers that hold a nullable linking must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // Each field goes to its adapter even when it is null, so the nested adapters and the
        // writer decide how a null is written.
        nullableListOfLinkedItemAdapter.toJson(writer, value.items)
        writer.name("threshold")
        nullableIntAdapter.toJson(writer, value.threshold)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SponsoredProductsResponse.SponsoredProductSubstitutionalLinking)"
    }
}
