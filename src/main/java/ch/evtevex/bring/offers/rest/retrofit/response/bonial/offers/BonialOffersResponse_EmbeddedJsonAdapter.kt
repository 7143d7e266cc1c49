/*
 * Reads and writes BonialOffersResponse.Embedded, whose only JSON key is "content:brochures", and
 * hands the list to a Moshi list adapter. One mask bit records whether the key appeared. If it did
 * not, the object is built through a cached defaults constructor so that the property gets its
 * declared default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialOffersResponse_EmbeddedJsonAdapter(moshi: Moshi) : JsonAdapter<BonialOffersResponse.Embedded>() {

	private val options: JsonReader.Options = JsonReader.Options.of("content:brochures")

	/**
	 * Types.newParameterizedType keeps the element type, so each array entry is parsed by the
	 * adapter for BonialContentBrochuresItemResponse.
	 */
	private val nullableListOfBonialContentBrochuresItemResponseAdapter: JsonAdapter<List<BonialContentBrochuresItemResponse>?> =
		moshi.adapter<List<BonialContentBrochuresItemResponse>?>(Types.newParameterizedType(List::class.java,
			BonialContentBrochuresItemResponse::class.java), emptySet(), "contentBrochures")

	@Volatile
	private var constructorRef: Constructor<BonialOffersResponse.Embedded>? = null

	override fun toString(): String = "GeneratedJsonAdapter(BonialOffersResponse.Embedded)"

	override fun fromJson(reader: JsonReader): BonialOffersResponse.Embedded {
		var mask0 = -1
		var contentBrochures: List<BonialContentBrochuresItemResponse>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for an unknown key and 0 for "content:brochures", the only
			// name in options.
			val selectName = reader.selectName(this.options)
			when (selectName) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null stores null but still clears the bit, so the key
					// counts as present and the default is not used.
					contentBrochures = this.nullableListOfBonialContentBrochuresItemResponseAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
			}
		}
		reader.endObject()
		// Clearing bit 1 of -1 gives -2; any other value means the key never appeared.
		return if (mask0 == -2) {
			BonialOffersResponse.Embedded(contentBrochures)
		} else {
			// Missing fields: use the synthetic defaults constructor with the presence mask
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<BonialOffersResponse.Embedded> = this.constructorRef ?: BonialOffersResponse.Embedded::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			localConstructor.newInstance(
				contentBrochures,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: BonialOffersResponse.Embedded?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// The key is written even when the list is null, and its adapter decides how to write that
		// null.
		writer.name("content:brochures")
		this.nullableListOfBonialContentBrochuresItemResponseAdapter.toJson(writer, value.contentBrochures)
		writer.endObject()
	}
}
