/*
 * Converts a monthly-activity JSON object to and from YearInReviewResponse.MonthlyActivity with
 * Moshi, and every field is optional. The options table fixes the index each key maps to in
 * fromJson, whose branches feed a list-of-Int, an Int and a Boolean adapter built once from the
 * Moshi instance. Unknown keys are skipped, and the result is built after endObject. toJson writes
 * all four fields in the table's order.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class YearInReviewResponse_MonthlyActivityJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse.MonthlyActivity>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("articlesPerMonth", "averageArticlesPerMonth", "startsInDecemberOfPreviousYear", "startsInNovemberOfPreviousYear")

    @JvmField
    val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "articlesPerMonth")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "averageArticlesPerMonth")

    /**
     * One Boolean adapter serves both previous-year flags; the field name passed here is only the
     * first of them.
     */
    @JvmField
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "startsInDecemberOfPreviousYear")

    override fun toString(): String = "GeneratedJsonAdapter(YearInReviewResponse.MonthlyActivity)"

    override fun fromJson(reader: JsonReader): YearInReviewResponse.MonthlyActivity? {
        return reader.run {
            var articlesPerMonth: List<Int>? = null
            var averageArticlesPerMonth: Int? = null
            var startsInDecemberOfPreviousYear: Boolean? = null
            var startsInNovemberOfPreviousYear: Boolean? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null or an absent key leaves articlesPerMonth null rather than an
                    // empty list, while an empty array gives an empty list.
                    0 -> articlesPerMonth = nullableListOfIntAdapter.fromJson(reader)
                    1 -> averageArticlesPerMonth = nullableIntAdapter.fromJson(reader)
                    2 -> startsInDecemberOfPreviousYear = nullableBooleanAdapter.fromJson(reader)
                    3 -> startsInNovemberOfPreviousYear = nullableBooleanAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Every argument may be null; for example, {"averageArticlesPerMonth":12} yields a
            // value whose other three fields are null.
            YearInReviewResponse.MonthlyActivity(
                articlesPerMonth = articlesPerMonth,
                averageArticlesPerMonth = averageArticlesPerMonth,
                startsInDecemberOfPreviousYear = startsInDecemberOfPreviousYear,
                startsInNovemberOfPreviousYear = startsInNovemberOfPreviousYear,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: YearInReviewResponse.MonthlyActivity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("articlesPerMonth")
            nullableListOfIntAdapter.toJson(writer, value_.articlesPerMonth)
            name("averageArticlesPerMonth")
            nullableIntAdapter.toJson(writer, value_.averageArticlesPerMonth)
            name("startsInDecemberOfPreviousYear")
            nullableBooleanAdapter.toJson(writer, value_.startsInDecemberOfPreviousYear)
            name("startsInNovemberOfPreviousYear")
            nullableBooleanAdapter.toJson(writer, value_.startsInNovemberOfPreviousYear)
            endObject()
        }
    }
}
