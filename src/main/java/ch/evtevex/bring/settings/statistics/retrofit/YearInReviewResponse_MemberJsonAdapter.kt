/*
 * Converts one JSON member object to and from YearInReviewResponse.Member using Moshi, and all
 * three fields are required. Adapters for each field type are fetched from the Moshi instance
 * once, at construction. fromJson matches each key against the options table by its index, hands
 * the value to the matching adapter, and builds the Member only after the object closes. toJson
 * writes the fields back in a fixed order through the same adapters.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YearInReviewResponse_MemberJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse.Member>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("isLeader", "numberOfArticles", "publicUserUuid")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isLeader")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "numberOfArticles")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "publicUserUuid")

    override fun toString(): String = "GeneratedJsonAdapter(YearInReviewResponse.Member)"

    override fun fromJson(reader: JsonReader): YearInReviewResponse.Member? {
        return reader.run {
            var isLeader: Boolean? = null
            var numberOfArticles: Int? = null
            var publicUserUuid: String? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null for a required field fails at once with unexpectedNull, before
                    // the missing-field checks after the loop.
                    0 -> isLeader = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLeader", "isLeader", reader)
                    1 -> numberOfArticles = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numberOfArticles", "numberOfArticles", reader)
                    2 -> publicUserUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicUserUuid", "publicUserUuid", reader)
                    -1 -> {
                        // Unknown keys are dropped together with their values, so extra fields in
                        // the input do not make parsing fail.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A key that never appeared leaves its local null and throws missingProperty; for
            // example, {"isLeader":false,"numberOfArticles":3} fails on publicUserUuid. If a key
            // is repeated, its last value wins.
            YearInReviewResponse.Member(
                isLeader = isLeader ?: throw Util.missingProperty("isLeader", "isLeader", reader),
                numberOfArticles = numberOfArticles ?: throw Util.missingProperty("numberOfArticles", "numberOfArticles", reader),
                publicUserUuid = publicUserUuid ?: throw Util.missingProperty("publicUserUuid", "publicUserUuid", reader),
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: YearInReviewResponse.Member?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("isLeader")
            booleanAdapter.toJson(writer, value_.isLeader)
            name("numberOfArticles")
            intAdapter.toJson(writer, value_.numberOfArticles)
            name("publicUserUuid")
            stringAdapter.toJson(writer, value_.publicUserUuid)
            endObject()
        }
    }
}
