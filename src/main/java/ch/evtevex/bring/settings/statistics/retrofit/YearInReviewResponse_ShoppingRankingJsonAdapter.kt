/*
 * Converts a shopping-ranking JSON object to and from YearInReviewResponse.ShoppingRanking with
 * Moshi, and both listUuid and members are required. A list adapter reads and writes the members
 * array, and its elements go through the adapter Moshi resolves for YearInReviewResponse.Member.
 * fromJson dispatches on the key's index in options, rejects nulls and absent keys, and skips
 * unknown keys.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class YearInReviewResponse_ShoppingRankingJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse.ShoppingRanking>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("listUuid", "members")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "listUuid")

    @JvmField
    val listOfMemberAdapter: JsonAdapter<List<YearInReviewResponse.Member>> =
        moshi.adapter<List<YearInReviewResponse.Member>>(
            Types.newParameterizedType(
                List::class.java,
                YearInReviewResponse.Member::class.java,
            ),
            emptySet(),
            "members",
        )

    override fun toString(): String = "GeneratedJsonAdapter(YearInReviewResponse.ShoppingRanking)"

    override fun fromJson(reader: JsonReader): YearInReviewResponse.ShoppingRanking? {
        return reader.run {
            var listUuid: String? = null
            var members: List<YearInReviewResponse.Member>? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> listUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("listUuid", "listUuid", reader)
                    // A JSON null fails here with unexpectedNull, but an empty array is accepted
                    // and yields an empty members list.
                    1 -> members = listOfMemberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("members", "members", reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // An absent key throws missingProperty; for example, {"listUuid":"a"} fails on
            // members.
            YearInReviewResponse.ShoppingRanking(
                listUuid = listUuid ?: throw Util.missingProperty("listUuid", "listUuid", reader),
                members = members ?: throw Util.missingProperty("members", "members", reader),
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: YearInReviewResponse.ShoppingRanking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("listUuid")
            stringAdapter.toJson(writer, value_.listUuid)
            name("members")
            // Each member is serialized through the element adapter, in list order.
            listOfMemberAdapter.toJson(writer, value_.members)
            endObject()
        }
    }
}
