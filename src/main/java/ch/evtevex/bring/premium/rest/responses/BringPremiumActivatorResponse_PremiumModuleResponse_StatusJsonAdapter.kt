/*
 * Converts a Status object to and from a JSON object with two optional string fields, title and
 * description. fromJson matches each name against a fixed options table and uses the returned
 * index to pick the field. toJson writes both fields in a fixed order and refuses a null value.
 */
package ch.evtevex.bring.premium.rest.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringPremiumActivatorResponse_PremiumModuleResponse_StatusJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<BringPremiumActivatorResponse.PremiumModuleResponse.Status>() {
	/**
	 * Order matters because selectName returns the position in this list, so 0 is title and 1 is
	 * description in fromJson.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("title", "description")

	/**
	 * One nullable String adapter reads and writes both fields.
	 */
	val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"title",
	)

	override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Status)"

	override fun fromJson(reader: JsonReader): BringPremiumActivatorResponse.PremiumModuleResponse.Status {
		reader.beginObject()
		var title: String? = null
		var description: String? = null
		while (reader.hasNext()) {
			// A key missing from the JSON leaves its field null, and a repeated key keeps the last
			// value, so {"title":"a","title":"b"} yields title "b".
			when (reader.selectName(options)) {
				0 -> title = nullableStringAdapter.fromJson(reader)
				1 -> description = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return BringPremiumActivatorResponse.PremiumModuleResponse.Status(
			title = title,
			description = description,
		)
	}

	override fun toJson(writer: JsonWriter, value: BringPremiumActivatorResponse.PremiumModuleResponse.Status?) {
		if (value == null) {
			// Callers that need to write a null Status must wrap this adapter with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Fields are written as title then description, whatever order they were read in.
		writer.name("title")
		nullableStringAdapter.toJson(writer, value.title)
		writer.name("description")
		nullableStringAdapter.toJson(writer, value.description)
		writer.endObject()
	}
}
