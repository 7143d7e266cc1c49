/*
 * Converts BringDiscountFetchResponse to and from a JSON object with the fields providerId and
 * discount. Each field's value is handled by an adapter taken from the given Moshi in the
 * constructor, and a precomputed name table lets reading match keys by index.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BringDiscountFetchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountFetchResponse>() {

	/**
	 * selectName returns positions in this list, 0 for providerId and 1 for discount, so any
	 * reordering must be mirrored in the when branches of fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("providerId", "discount")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "providerId")
	private val bringDiscountResponseAdapter: JsonAdapter<BringDiscountResponse> = moshi.adapter(BringDiscountResponse::class.java, emptySet(), "discount")

	override fun fromJson(reader: JsonReader): BringDiscountFetchResponse {
		var providerId: String? = null
		var bringDiscountResponse: BringDiscountResponse? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown names give -1 and are skipped with their values, so extra fields are
			// ignored, and a repeated known name overwrites the earlier value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// An explicit JSON null fails here with unexpectedNull, which is a different error
				// from an absent field.
				0 -> providerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId", "providerId", reader)
				1 -> bringDiscountResponse = bringDiscountResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
			}
		}
		reader.endObject()

		// Absent fields are detected only after the whole object is read; for example,
		// {"providerId":"x"} throws missingProperty for discount.
		return BringDiscountFetchResponse(
			providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
			discount = bringDiscountResponse ?: throw Util.missingProperty("discount", "discount", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: BringDiscountFetchResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Both fields are always written, providerId first and then discount.
		writer.beginObject()
		writer.name("providerId")
		stringAdapter.toJson(writer, value.providerId)
		writer.name("discount")
		bringDiscountResponseAdapter.toJson(writer, value.discount)
		writer.endObject()
	}

	override fun toString(): String = buildString(48) {
		append("GeneratedJsonAdapter(").append("BringDiscountFetchResponse").append(')')
	}
}
