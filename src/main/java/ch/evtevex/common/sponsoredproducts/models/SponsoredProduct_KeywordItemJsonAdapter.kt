/*
 * Converts SponsoredProduct.KeywordItem to and from a JSON object with four required members.
 * fromJson reads the members in any order into nullable locals and builds the item only after
 * endObject, failing if any member is absent. toJson writes the same four names in a fixed order.
 * threshold and position share one Int adapter, and matchType goes through the adapter Moshi
 * resolves for the MatchType type.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProduct_KeywordItemJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProduct.KeywordItem>() {
    /**
     * selectName returns these positions: 0 for keyword, 1 for threshold, 2 for matchType and 3
     * for position, which match the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("keyword", "threshold", "matchType", "position")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyword")

    /**
     * Resolved for the primitive int type and shared by threshold and position.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "threshold")

    val matchTypeAdapter: JsonAdapter<SponsoredProduct.MatchType> =
        moshi.adapter(SponsoredProduct.MatchType::class.java, emptySet(), "matchType")

    /**
     * A member present with JSON null fails at once with unexpectedNull. A member that is absent
     * fails after the object closes, with missingProperty. A duplicated name keeps its last value,
     * and unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): SponsoredProduct.KeywordItem? {
        var keyword: String? = null
        var threshold: Int? = null
        var matchType: SponsoredProduct.MatchType? = null
        var position: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keyword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                }
                1 -> {
                    threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "threshold",
                        "threshold",
                        reader
                    )
                }
                2 -> {
                    matchType = matchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "matchType",
                        "matchType",
                        reader
                    )
                }
                3 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position",
                        "position",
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
        // The required values are checked in parameter order, so when several are missing the
        // error names the first of keyword, threshold, matchType and position.
        return SponsoredProduct.KeywordItem(
            keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
            threshold = threshold ?: throw Util.missingProperty("threshold", "threshold", reader),
            matchType = matchType ?: throw Util.missingProperty("matchType", "matchType", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SponsoredProduct.KeywordItem?) {
        // Null input is rejected; wrap the adapter with nullSafe() to accept it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("threshold")
        intAdapter.toJson(writer, value.threshold)
        writer.name("matchType")
        matchTypeAdapter.toJson(writer, value.matchType)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    /**
     * Capacity 50 equals the result length: 21 for the prefix, 28 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.KeywordItem")
            append(')')
        }
}
