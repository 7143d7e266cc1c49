/*
 * Converts BonialOffersResponse.Page to and from a JSON object of four integer fields, all read
 * and written through one shared Int adapter. Reading a field clears its bit in a mask. When all
 * four arrive the constructor is called directly. Otherwise a cached defaults constructor receives
 * the mask, so absent fields take their declared defaults.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialOffersResponse_PageJsonAdapter(moshi: Moshi) : JsonAdapter<BonialOffersResponse.Page>() {

	private val options: JsonReader.Options = JsonReader.Options.of("number", "size", "totalPages", "totalElements")

	/**
	 * A single primitive-int adapter serves all four fields in both directions.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "number")

	@Volatile
	private var constructorRef: Constructor<BonialOffersResponse.Page>? = null

	override fun toString(): String = "GeneratedJsonAdapter(BonialOffersResponse.Page)"

	override fun fromJson(reader: JsonReader): BonialOffersResponse.Page {
		var mask0 = -1
		// The starting 0 is only a placeholder: a field that is never read keeps its bit set, so
		// the defaults constructor ignores this value.
		var number: Int? = 0
		var size: Int? = 0
		var totalPages: Int? = 0
		var totalElements: Int? = 0
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					number = this.intAdapter.fromJson(reader)
					// A key that is present with a JSON null is rejected, not defaulted, and the
					// error names the field and the reader's position.
					if (number == null) {
						throw Util.unexpectedNull("number", "number", reader)
					}
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					size = this.intAdapter.fromJson(reader)
					if (size == null) {
						throw Util.unexpectedNull("size", "size", reader)
					}
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					totalPages = this.intAdapter.fromJson(reader)
					if (totalPages == null) {
						throw Util.unexpectedNull("totalPages", "totalPages", reader)
					}
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					totalElements = this.intAdapter.fromJson(reader)
					if (totalElements == null) {
						throw Util.unexpectedNull("totalElements", "totalElements", reader)
					}
					mask0 = mask0 and 8.inv()
				}
			}
		}
		reader.endObject()
		// Clearing four bits gives -1 and not 15, which is -16; the !! cannot fail here because
		// each field was checked for null as it was read.
		return if (mask0 == -16) {
			BonialOffersResponse.Page(
				number = number!!,
				size = size!!,
				totalPages = totalPages!!,
				totalElements = totalElements!!
			)
		} else {
			// Missing fields: use the synthetic defaults constructor with the presence mask
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<BonialOffersResponse.Page> = this.constructorRef ?: BonialOffersResponse.Page::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
				Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			// For example, if only "number" and "size" were read the mask is -4, so bits 4 and 8
			// stay set and totalPages and totalElements get their defaults.
			localConstructor.newInstance(
				number,
				size,
				totalPages,
				totalElements,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: BonialOffersResponse.Page?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// All four keys are always written, in the same order as the options list.
		writer.name("number")
		this.intAdapter.toJson(writer, value.number)
		writer.name("size")
		this.intAdapter.toJson(writer, value.size)
		writer.name("totalPages")
		this.intAdapter.toJson(writer, value.totalPages)
		writer.name("totalElements")
		this.intAdapter.toJson(writer, value.totalElements)
		writer.endObject()
	}
}
