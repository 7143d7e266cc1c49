/*
 * Converts between a list-ranking JSON object and YearInReviewResponse.ListRanking. Both
 * properties are nullable and read through per-type adapters. Missing keys simply stay null, so
 * the result is always built by the plain constructor call at the end.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```kotlin
 * @Json(name = "listUuid") val listUuid: String? = null,
 * @Json(name = "numberOfArticles") val numberOfArticles: Int? = null
 * ```
 */
internal class YearInReviewResponse_ListRankingJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse.ListRanking>() {

	private val options: JsonReader.Options =
		JsonReader.Options.of("listUuid", "numberOfArticles")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
		String::class.java,
		emptySet(),
		"listUuid"
	)

	/**
	 * javaObjectType requests boxed Integer, so a JSON null reads as null rather than failing as a
	 * primitive int would.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
		Int::class.javaObjectType,
		emptySet(),
		"numberOfArticles"
	)

	override fun toString(): String = buildString(54) {
		append("GeneratedJsonAdapter(").append("YearInReviewResponse.ListRanking").append(')')
	}

	override fun fromJson(reader: JsonReader): YearInReviewResponse.ListRanking {
		var listUuid: String? = null
		// An absent key and a JSON null both leave the value null, and a repeated key keeps the
		// last value.
		var numberOfArticles: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					listUuid = nullableStringAdapter.fromJson(reader)
				1 ->
					numberOfArticles = nullableIntAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return YearInReviewResponse.ListRanking(
			listUuid = listUuid,
			numberOfArticles = numberOfArticles
		)
	}

	/**
	 * Writes both names even when a value is null; whether the null pair is emitted depends on the
	 * writer's serializeNulls setting.
	 */
	override fun toJson(writer: JsonWriter, value_: YearInReviewResponse.ListRanking?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("listUuid")
	nullableStringAdapter.toJson(writer, value_.listUuid)
		writer.name("numberOfArticles")
	nullableIntAdapter.toJson(writer, value_.numberOfArticles)
		writer.endObject()
	}
}
