/*
 * Converts a keyword configuration object to and from
 * SponsoredProductsResponse.KeywordConfiguration using Moshi. Every field is optional. An absent
 * key, or a key with a null value, leaves its property null, and no missing-property error is
 * raised. Known keys are matched by index and passed to child adapters resolved at construction.
 * Unknown keys are skipped.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SponsoredProductsResponse_KeywordConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<SponsoredProductsResponse.KeywordConfiguration>() {

    /**
     * Index order here must match the when branches below: 0 keywords, 1 threshold, 2 matchType, 3
     * position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("keywords", "threshold", "matchType", "position")
    private val nullableListOfKeywordItemAdapter:
            JsonAdapter<List<SponsoredProductsResponse.KeywordItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SponsoredProductsResponse.KeywordItem::class.java), emptySet(), "keywords")

    /**
     * This one Int? adapter serves both threshold and position, since both are nullable integers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "threshold")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "matchType")

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse.KeywordConfiguration? {
        reader.beginObject()
        var keywords: List<SponsoredProductsResponse.KeywordItem>? = null
        var threshold: Int? = null
        var matchType: String? = null
        var position: Int? = null
        while (reader.hasNext()) {
            // A repeated key keeps its last value. An explicit JSON null is stored as null without
            // error, because none of these branches checks the result.
            when (reader.selectName(options)) {
                0 -> keywords = nullableListOfKeywordItemAdapter.fromJson(reader)
                1 -> threshold = nullableIntAdapter.fromJson(reader)
                2 -> matchType = nullableStringAdapter.fromJson(reader)
                3 -> position = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"threshold":5,"extra":true} yields keywords null, threshold 5, matchType
        // null and position null, with extra skipped.
        return SponsoredProductsResponse.KeywordConfiguration(
            keywords = keywords,
            threshold = threshold,
            matchType = matchType,
            position = position
        )
    }

    /**
     * All four names are written even when their values are null. Whether a null pair actually
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.KeywordConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        nullableListOfKeywordItemAdapter.toJson(writer, value_.keywords)
        writer.name("threshold")
        nullableIntAdapter.toJson(writer, value_.threshold)
        writer.name("matchType")
        nullableStringAdapter.toJson(writer, value_.matchType)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProductsResponse.KeywordConfiguration)"
}
