/*
 * Reads and writes a BringSearchfrontResponse as a JSON object with the optional keys "search" and
 * "browse", and hands each value to the Moshi adapter for its nested type. fromJson records in a
 * bitmask which keys were present, so that any absent key falls back to the Kotlin constructor's
 * default value. toJson always writes both keys.
 */
package ch.evtevex.bring.search.front.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringSearchfrontResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSearchfrontResponse>() {

	/**
	 * Position in this list is the index that selectName returns, matching the 0 and 1 branches in
	 * fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("search", "browse")

	private val nullableSearchAdapter: JsonAdapter<BringSearchfrontResponse.Search?> = moshi.adapter(BringSearchfrontResponse.Search::class.java, emptySet(), "search")

	private val nullableBrowseAdapter: JsonAdapter<BringSearchfrontResponse.Browse?> = moshi.adapter(BringSearchfrontResponse.Browse::class.java, emptySet(), "browse")

	/**
	 * Caches the constructor found by reflection. Concurrent first calls may each look it up and
	 * store the same constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<BringSearchfrontResponse>? = null

	override fun toString(): String = "GeneratedJsonAdapter(BringSearchfrontResponse)"

	override fun fromJson(reader: JsonReader): BringSearchfrontResponse {
		reader.beginObject()
		var search: BringSearchfrontResponse.Search? = null
		var browse: BringSearchfrontResponse.Browse? = null
		// All bits start set. Reading a key clears its bit, bit 0 for search and bit 1 for browse,
		// and any bit still set tells the default-argument constructor to use that parameter's
		// default.
		var mask: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null still clears the bit, so null is passed instead of the
					// default.
					search = nullableSearchAdapter.fromJson(reader)
					mask = mask and (1.inv())
				}
				1 -> {
					browse = nullableBrowseAdapter.fromJson(reader)
					mask = mask and (2.inv())
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Beide Felder gelesen: direkter Konstruktor, sonst der synthetische Konstruktor mit Default-Werten
		return if (mask == 0xFFFFFFFC.toInt()) {
			BringSearchfrontResponse(search = search, browse = browse)
		} else {
			// Example: if only "search" is present, mask is left at -2 with bit 1 still set, so
			// browse takes its declared default.
			val localConstructor: Constructor<BringSearchfrontResponse> = constructorRef ?: BringSearchfrontResponse::class.java.getDeclaredConstructor(BringSearchfrontResponse.Search::class.java, BringSearchfrontResponse.Browse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				constructorRef = it
			}
			localConstructor.newInstance(search, browse, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: BringSearchfrontResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("search")
		nullableSearchAdapter.toJson(writer, value.search)
		writer.name("browse")
		nullableBrowseAdapter.toJson(writer, value.browse)
		writer.endObject()
	}
}
