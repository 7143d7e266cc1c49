/*
 * Converts a Text object to and from a JSON object holding one optional string, description.
 * fromJson matches each name against a one-entry options table, keeps the value when index 0 comes
 * back and skips every other name and value. toJson writes the single field after refusing a null
 * value.
 */
package ch.evtevex.bring.premium.rest.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringPremiumActivatorResponse_PremiumModuleResponse_TextJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<BringPremiumActivatorResponse.PremiumModuleResponse.Text>() {
	/**
	 * selectName returns 0 only for "description"; every other name gives -1.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("description")

	val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"description",
	)

	override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Text)"

	override fun fromJson(reader: JsonReader): BringPremiumActivatorResponse.PremiumModuleResponse.Text {
		reader.beginObject()
		var description: String? = null
		while (reader.hasNext()) {
			// If the key is absent, description stays null; for example
			// {"other":1,"description":"x"} skips "other" and its value, then yields "x".
			when (reader.selectName(options)) {
				0 -> description = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return BringPremiumActivatorResponse.PremiumModuleResponse.Text(
			description = description,
		)
	}

	override fun toJson(writer: JsonWriter, value: BringPremiumActivatorResponse.PremiumModuleResponse.Text?) {
		if (value == null) {
			// A null Text cannot be written here unless the adapter is wrapped with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("description")
		nullableStringAdapter.toJson(writer, value.description)
		writer.endObject()
	}
}
