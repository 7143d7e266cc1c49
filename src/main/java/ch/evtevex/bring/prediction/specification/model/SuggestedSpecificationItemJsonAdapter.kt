/*
 * Converts SuggestedSpecificationItem to and from a JSON object with a string itemId and a set of
 * string specifications. Both keys are required and must not be null. fromJson throws on an
 * explicit null as soon as the value is read, and throws after the object closes if either key
 * never appeared. toJson writes both keys in a fixed order.
 */
package ch.evtevex.bring.prediction.specification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestedSpecificationItemJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedSpecificationItem>() {

	private val options: JsonReader.Options = JsonReader.Options.of("itemId", "specifications")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
		"itemId")
	/**
	 * Reading into a Set drops repeated strings from the JSON array, so a round trip can shorten
	 * it.
	 */
	private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
		emptySet(), "specifications")

	override fun fromJson(reader: JsonReader): SuggestedSpecificationItem? {
		var itemId: String? = null
		var specifications: Set<String>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
				1 -> specifications = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specifications", "specifications", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// The missing-key checks run only after endObject, and itemId is checked first, so it is
		// the key reported when both are absent.
		return SuggestedSpecificationItem(
			itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
			specifications = specifications ?: throw Util.missingProperty("specifications", "specifications", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: SuggestedSpecificationItem?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("itemId")
		stringAdapter.toJson(writer, value.itemId)
		writer.name("specifications")
		setOfStringAdapter.toJson(writer, value.specifications)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString {
			append("GeneratedJsonAdapter(")
			append("SuggestedSpecificationItem")
			append(')')
		}
	}
}
