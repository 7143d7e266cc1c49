/*
 * Converts a money-saved JSON object to and from YearInReviewResponse.MoneySaved with Moshi, and
 * both amount and currency may be null or absent. fromJson maps each key by its index in options
 * to an adapter for a boxed or reference type and skips unknown keys. toJson writes both fields in
 * a fixed order.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class YearInReviewResponse_MoneySavedJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse.MoneySaved>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "amount")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "currency")

    override fun toString(): String = "GeneratedJsonAdapter(YearInReviewResponse.MoneySaved)"

    override fun fromJson(reader: JsonReader): YearInReviewResponse.MoneySaved? {
        return reader.run {
            var amount: Int? = null
            var currency: String? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // There is no null check here: a JSON null and a missing key both leave amount
                    // null, so {"currency":"EUR"} yields amount = null.
                    0 -> amount = nullableIntAdapter.fromJson(reader)
                    1 -> currency = nullableStringAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            YearInReviewResponse.MoneySaved(
                amount = amount,
                currency = currency,
            )
        }
    }

    /**
     * Null fields go through the nullable adapters as JSON nulls, and the writer may drop them
     * together with their names when serializeNulls is off.
     */
    override fun toJson(writer: JsonWriter, value_: YearInReviewResponse.MoneySaved?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("amount")
            nullableIntAdapter.toJson(writer, value_.amount)
            name("currency")
            nullableStringAdapter.toJson(writer, value_.currency)
            endObject()
        }
    }
}
