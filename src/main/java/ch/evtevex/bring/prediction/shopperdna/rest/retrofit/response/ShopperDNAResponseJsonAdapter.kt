/*
 * Reads and writes ShopperDNAResponse as a JSON object with a single key, shoppingBehaviourModel,
 * through Moshi. Both directions hand the nested value to an adapter taken from the Moshi instance
 * at construction, so that adapter decides how the nested object and its nulls are handled.
 */
package ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response

import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response.ShopperDNAResponse.ShoppingBehaviourModelResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopperDNAResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShopperDNAResponse>() {

	/**
	 * selectName returns 0 for the shoppingBehaviourModel key and -1 for any other key, which the
	 * when branches in fromJson rely on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("shoppingBehaviourModel")

	private val nullableShoppingBehaviourModelResponseAdapter: JsonAdapter<ShoppingBehaviourModelResponse?> =
		moshi.adapter(ShoppingBehaviourModelResponse::class.java, setOf(), "shoppingBehaviourModel")

	override fun fromJson(reader: JsonReader): ShopperDNAResponse? {
		var shoppingBehaviourModel: ShoppingBehaviourModelResponse? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> shoppingBehaviourModel = nullableShoppingBehaviourModelResponseAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing key leaves shoppingBehaviourModel null, so an empty object {} still yields a
		// response.
		return ShopperDNAResponse(
			shoppingBehaviourModel
		)
	}

	override fun toJson(writer: JsonWriter, value: ShopperDNAResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("shoppingBehaviourModel")
		nullableShoppingBehaviourModelResponseAdapter.toJson(writer, value.shoppingBehaviourModel)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString {
			append("GeneratedJsonAdapter(")
			append("ShopperDNAResponse")
			append(')')
		}
	}
}
