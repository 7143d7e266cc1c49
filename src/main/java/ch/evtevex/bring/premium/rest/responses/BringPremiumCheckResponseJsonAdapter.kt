/*
 * Converts BringPremiumCheckResponse to and from JSON with a required boolean showPremium and an
 * optional string group. fromJson collects both values into nullable locals while walking the
 * object and builds the response only after endObject, so the required-field check comes last.
 * toJson writes both fields in a fixed order and refuses a null value.
 */
package ch.evtevex.bring.premium.rest.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringPremiumCheckResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringPremiumCheckResponse>() {
	/**
	 * Index 0 from selectName means showPremium and index 1 means group.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("showPremium", "group")

	val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
		Boolean::class.javaPrimitiveType,
		emptySet(),
		"showPremium",
	)

	val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"group",
	)

	override fun toString(): String = "GeneratedJsonAdapter(BringPremiumCheckResponse)"

	override fun fromJson(reader: JsonReader): BringPremiumCheckResponse {
		reader.beginObject()
		// Nullable so that a key that never appears can be told apart from false.
		var showPremium: Boolean? = null
		var group: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					showPremium = booleanAdapter.fromJson(reader)
					// If the adapter yields null, reading stops with an error that names
					// showPremium.
					if (showPremium == null) {
						throw Util.unexpectedNull(
							"showPremium",
							"showPremium",
							reader,
						)
					}
				}
				// group stays null when absent, so {"showPremium":false} yields group null.
				1 -> group = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An object with no showPremium, such as {"group":"a"}, throws the missing-property error
		// here.
		return BringPremiumCheckResponse(
			showPremium = showPremium ?: throw Util.missingProperty(
				"showPremium",
				"showPremium",
				reader,
			),
			group = group,
		)
	}

	override fun toJson(writer: JsonWriter, value: BringPremiumCheckResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		// Written as showPremium then group, independent of input order.
		writer.beginObject()
		writer.name("showPremium")
		booleanAdapter.toJson(
			writer,
			value.showPremium,
		)
		writer.name("group")
		nullableStringAdapter.toJson(
			writer,
			value.group,
		)
		writer.endObject()
	}
}
