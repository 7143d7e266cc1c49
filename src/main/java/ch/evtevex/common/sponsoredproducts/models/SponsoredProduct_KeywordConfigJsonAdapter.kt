/*
 * Reads and writes SponsoredProduct.KeywordConfig, an object with a single optional keywords list,
 * through Moshi. The list adapter is resolved in the constructor from the List<KeywordItem> type,
 * so each element is handled by the adapter Moshi provides for KeywordItem.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SponsoredProduct_KeywordConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<SponsoredProduct.KeywordConfig>() {
    val options: JsonReader.Options = JsonReader.Options.of("keywords")

    val nullableListOfKeywordItemAdapter: JsonAdapter<List<SponsoredProduct.KeywordItem>?> =
            moshi.adapter<List<SponsoredProduct.KeywordItem>?>(
                    Types.newParameterizedType(List::class.java, SponsoredProduct.KeywordItem::class.java),
                    emptySet(),
                    "keywords"
            )

    /**
     * Never returns null. An absent keywords entry and a JSON-null one both yield a KeywordConfig
     * whose keywords is null, and a repeated keywords key keeps the last list.
     */
    override fun fromJson(reader: JsonReader): SponsoredProduct.KeywordConfig {
        var keywords: List<SponsoredProduct.KeywordItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keywords = nullableListOfKeywordItemAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown names are skipped with their value; with one option, selectName can
                    // only return 0 or -1 here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SponsoredProduct.KeywordConfig(keywords = keywords)
    }

    override fun toJson(writer: JsonWriter, value: SponsoredProduct.KeywordConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("keywords")
        // The keywords name is written even when the list is null, and the writer's null handling
        // then applies.
        nullableListOfKeywordItemAdapter.toJson(writer, value.keywords)
        writer.endObject()
    }

    /**
     * 52 is the exact result length: 21 for the prefix, 30 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
            buildString(52) {
                append("GeneratedJsonAdapter(").append("SponsoredProduct.KeywordConfig")
                append(')')
            }
}
