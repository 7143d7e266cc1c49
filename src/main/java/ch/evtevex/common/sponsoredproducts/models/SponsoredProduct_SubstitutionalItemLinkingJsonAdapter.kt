/*
 * Maps SubstitutionalItemLinking to and from a JSON object with a single required items array of
 * LinkedItem values. fromJson reads items through a list adapter obtained from the Moshi instance,
 * skips every other key, and fails if items is null or absent. toJson writes only the items key.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.LinkedItem
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.SubstitutionalItemLinking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SponsoredProduct_SubstitutionalItemLinkingJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubstitutionalItemLinking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Decoding of each element is left to whatever adapter Moshi provides for LinkedItem, so one
     * bad element fails the whole object.
     */
    private val listOfLinkedItemAdapter: JsonAdapter<List<LinkedItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            LinkedItem::class.java
        ), emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): SubstitutionalItemLinking {
        var items: List<LinkedItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"items":null} throws here, while {"items":[]} yields an empty list.
                0 -> items = listOfLinkedItemAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "items",
                    "items", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} or {"other":1} reaches this point with items still null and throws missingProperty.
        return SubstitutionalItemLinking(items = items ?: throw missingProperty(
            "items", "items",
            reader
        ))
    }

    override fun toJson(writer: JsonWriter, value: SubstitutionalItemLinking?) {
        // A null value throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfLinkedItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SponsoredProduct.SubstitutionalItemLinking)"
}
