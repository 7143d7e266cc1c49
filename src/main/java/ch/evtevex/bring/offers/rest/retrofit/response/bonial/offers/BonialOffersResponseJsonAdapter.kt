/*
 * Converts a JSON object with "_embedded", "_links" and "page" keys to and from a
 * BonialOffersResponse, passing each value to a Moshi adapter for its own type. fromJson notes
 * each key it meets in a bit mask. If all three were found it uses the plain constructor;
 * otherwise a cached reflective constructor lets the missing ones take their declared defaults.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonialOffersResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links", "page")

	private val nullableEmbeddedAdapter: JsonAdapter<BonialOffersResponse.Embedded?> = moshi.adapter<BonialOffersResponse.Embedded?>(
		BonialOffersResponse.Embedded::class.java, emptySet(), "embedded")

	private val nullableBonialLinksAdapter: JsonAdapter<BonialLinks?> = moshi.adapter<BonialLinks?>(BonialLinks::class.java, emptySet(), "links")

	private val nullablePageAdapter: JsonAdapter<BonialOffersResponse.Page?> = moshi.adapter<BonialOffersResponse.Page?>(
		BonialOffersResponse.Page::class.java, emptySet(), "page")

	@Volatile
	private var constructorRef: Constructor<BonialOffersResponse>? = null

	override fun toString(): String = "GeneratedJsonAdapter(BonialOffersResponse)"

	override fun fromJson(reader: JsonReader): BonialOffersResponse {
		// All bits start set, and reading a key clears that key's bit, so any bit still set marks
		// a missing field.
		var mask0 = -1
		var embedded: BonialOffersResponse.Embedded? = null
		var links: BonialLinks? = null
		var page: BonialOffersResponse.Page? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					// An unknown key gives -1 and is skipped together with its value, so extra
					// fields in the payload do not stop parsing.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					embedded = this.nullableEmbeddedAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					links = this.nullableBonialLinksAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					page = this.nullablePageAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}
			}
		}
		reader.endObject()
		// Clearing bits 1, 2 and 4 of -1 gives -8, so this branch runs only when all three keys
		// were read; if a key repeats, its last value wins.
		return if (mask0 == -8) {
			BonialOffersResponse(embedded, links, page)
		} else {
			// Missing fields: use the synthetic defaults constructor with the presence mask
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<BonialOffersResponse> = this.constructorRef ?: BonialOffersResponse::class.java.getDeclaredConstructor(BonialOffersResponse.Embedded::class.java,
				BonialLinks::class.java, BonialOffersResponse.Page::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			// The mask tells the defaults constructor which arguments to replace: with only "page"
			// read the mask is -5, so bits 1 and 2 are still set and embedded and links get their
			// defaults.
			localConstructor.newInstance(
				embedded,
				links,
				page,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: BonialOffersResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// All three keys are written every time; a null field goes to its adapter instead of being
		// left out.
		writer.name("_embedded")
		this.nullableEmbeddedAdapter.toJson(writer, value.embedded)
		writer.name("_links")
		this.nullableBonialLinksAdapter.toJson(writer, value.links)
		writer.name("page")
		this.nullablePageAdapter.toJson(writer, value.page)
		writer.endObject()
	}
}
