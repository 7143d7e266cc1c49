/*
 * Converts a company favourite to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each one by its position in options, and builds the object only after endObject. toJson
 * writes the three fields in a fixed order. uuid and companyId are required, while storeId may be
 * null or absent.
 */
package ch.evtevex.bring.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class BringCompanyFavouriteJsonAdapter(moshi: Moshi) : JsonAdapter<BringCompanyFavourite?>() {
	/**
	 * The position in this list is what selectName returns, so 0 is uuid, 1 is companyId and 2 is
	 * storeId.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("uuid", "companyId", "storeId")
	val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
	val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storeId")
	override fun fromJson(reader: JsonReader): BringCompanyFavourite? = reader.run {
		beginObject()
		var uuid: String? = null
		var companyId: String? = null
		var storeId: String? = null
		while (hasNext()) {
			when (selectName(options)) {
				0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
				1 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
				2 -> storeId = nullableStringAdapter.fromJson(reader)
				-1 -> {
					skipName()
					skipValue()
				}
			}
		}
		endObject()
		// A key present with a null value has already thrown unexpectedNull above; a key that
		// never appeared throws missingProperty here.
		BringCompanyFavourite(uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
				companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
				storeId)
	}

	override fun toJson(writer: JsonWriter, value: BringCompanyFavourite?) {
		Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("uuid")
		stringAdapter.toJson(writer, value?.uuid)
		writer.name("companyId")
		stringAdapter.toJson(writer, value?.companyId)
		writer.name("storeId")
		nullableStringAdapter.toJson(writer, value?.storeId)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(BringCompanyFavourite)"

}
