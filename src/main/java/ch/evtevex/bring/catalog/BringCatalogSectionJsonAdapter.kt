/*
 * A Moshi adapter that converts BringCatalogSection to and from a JSON object with the fields
 * sectionId and items. Each field is handed to Moshi's String or List<String> adapter. fromJson
 * accepts the fields in any order, skips unknown names and requires both fields to be present and
 * non-null. toJson writes both fields in a fixed order.
 */
package ch.evtevex.bring.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BringCatalogSectionJsonAdapter(moshi: Moshi) : JsonAdapter<BringCatalogSection>() {

	/**
	 * The order matters: selectName returns 0 for sectionId and 1 for items, matching the when
	 * branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("sectionId", "items")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
		emptySet(), "sectionId")

	private val listOfStringAdapter: JsonAdapter<List<String>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "items")

	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("BringCatalogSection").append(')')
	}

	override fun fromJson(reader: JsonReader): BringCatalogSection {
		var sectionId: String? = null
		var items: List<String>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// If a name appears twice, the later value overwrites the earlier one.
			when (reader.selectName(options)) {
				0 -> sectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
					"sectionId", reader)

				1 -> items = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
					"items", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing field fails only after the whole object is consumed; e.g. {"items":[]} throws
		// for sectionId.
		return BringCatalogSection(
			sectionId = sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader),
			items = items ?: throw Util.missingProperty("items", "items", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: BringCatalogSection?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sectionId")
		stringAdapter.toJson(writer, value.sectionId)
		writer.name("items")
		listOfStringAdapter.toJson(writer, value.items)
		writer.endObject()
	}
}
