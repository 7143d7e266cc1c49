/*
 * Converts one keyword entry to and from SponsoredProductsResponse.KeywordItem using Moshi. Only
 * keyword is required. Reading fails if keyword is absent or decodes to null. Threshold, matchType
 * and position stay null when missing. Unknown keys are skipped, and a repeated key keeps its last
 * value.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProductsResponse_KeywordItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<SponsoredProductsResponse.KeywordItem>() {

    /**
     * Index order must match the when branches: 0 keyword, 1 threshold, 2 matchType, 3 position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyword", "threshold", "matchType", "position")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyword")

    /**
     * This one Int? adapter is reused for both threshold and position.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "threshold")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "matchType")

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse.KeywordItem? {
        reader.beginObject()
        var keyword: String? = null
        var threshold: Int? = null
        var matchType: String? = null
        var position: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A keyword that is present but null fails at once with unexpectedNull, before the
                // rest of the object is read.
                0 -> {
                    keyword = stringAdapter.fromJson(reader)
                    if (keyword == null) {
                        throw Util.unexpectedNull("keyword", "keyword", reader)
                    }
                }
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
        // {"keyword":"a","position":2} gives KeywordItem("a", null, null, 2). {"position":2}
        // reaches this point with keyword null and throws a missing-property error.
        return SponsoredProductsResponse.KeywordItem(
            keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
            threshold = threshold,
            matchType = matchType,
            position = position
        )
    }

    /**
     * Writes the keys in fixed order. A null threshold, matchType or position is passed to its
     * adapter as null.
     */
    override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.KeywordItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("threshold")
        nullableIntAdapter.toJson(writer, value_.threshold)
        writer.name("matchType")
        nullableStringAdapter.toJson(writer, value_.matchType)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProductsResponse.KeywordItem)"
}
