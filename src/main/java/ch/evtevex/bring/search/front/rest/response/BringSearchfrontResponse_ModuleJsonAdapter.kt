/*
 * Reads and writes BringSearchfrontResponse.Module, an object whose single "type" string is
 * required in both directions; any other key in the input is ignored.
 */
package ch.evtevex.bring.search.front.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringSearchfrontResponse_ModuleJsonAdapter(moshi: Moshi) : JsonAdapter<BringSearchfrontResponse.Module>() {

	private val options: JsonReader.Options = JsonReader.Options.of("type")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

	override fun toString(): String = "GeneratedJsonAdapter(BringSearchfrontResponse.Module)"

	override fun fromJson(reader: JsonReader): BringSearchfrontResponse.Module {
		var type: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A present key with a null value fails at once with an unexpected-null error
				// naming "type".
				0 -> type = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("type", "type", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If the key never appeared, type is still null and construction fails with a
		// missing-property error. No default constructor is needed because the only field is
		// required.
		return BringSearchfrontResponse.Module(type = type
			?: throw Util.missingProperty("type", "type", reader))
	}

	override fun toJson(writer: JsonWriter, value: BringSearchfrontResponse.Module?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.endObject()
	}
}
