/*
 * Converts one linked-item object to and from SponsoredProductsResponse.LinkedItem using Moshi.
 * itemId is required, and both integer fields are optional. Known keys are matched by index and
 * delegated to child adapters created at construction. Unknown keys are skipped.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProductsResponse_LinkedItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<SponsoredProductsResponse.LinkedItem>() {

    /**
     * Indices follow this order: 0 itemId, 1 threshold, 2 distance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "threshold", "distance")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

    /**
     * Shared by threshold and distance, both nullable integers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "threshold")

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse.LinkedItem? {
        reader.beginObject()
        var itemId: String? = null
        var threshold: Int? = null
        var distance: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null itemId fails immediately. A null threshold or distance is simply stored.
                0 -> {
                    itemId = stringAdapter.fromJson(reader)
                    if (itemId == null) {
                        throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                }
                1 -> threshold = nullableIntAdapter.fromJson(reader)
                2 -> distance = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"itemId":"x","distance":4} gives LinkedItem("x", null, 4). An object without itemId
        // throws a missing-property error here.
        return SponsoredProductsResponse.LinkedItem(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            threshold = threshold,
            distance = distance
        )
    }

    /**
     * A null value throws rather than writing JSON null, so nullable use needs a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.LinkedItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("threshold")
        nullableIntAdapter.toJson(writer, value_.threshold)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value_.distance)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProductsResponse.LinkedItem)"
}
