/*
 * Maps BringSearchfrontResponse.Search to and from JSON with the optional lists
 * "itemContextModules" and "emptyStateModules", both holding modules. fromJson accepts the keys in
 * any order and skips unknown ones. It marks each key it finds in a bitmask, and that mask chooses
 * between the plain constructor and the reflected one that fills in defaults. toJson writes both
 * keys back in a fixed order.
 */
package ch.evtevex.bring.search.front.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringSearchfrontResponse_SearchJsonAdapter(moshi: Moshi) : JsonAdapter<BringSearchfrontResponse.Search>() {

	/**
	 * Position in this list is the index that selectName returns: 0 for item context and 1 for
	 * empty state.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("itemContextModules", "emptyStateModules")

	private val nullableListOfModuleAdapter: JsonAdapter<List<BringSearchfrontResponse.Module>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BringSearchfrontResponse.Module::class.java), emptySet(), "itemContextModules")

	@Volatile
	private var constructorRef: Constructor<BringSearchfrontResponse.Search>? = null

	override fun toString(): String = "GeneratedJsonAdapter(BringSearchfrontResponse.Search)"

	override fun fromJson(reader: JsonReader): BringSearchfrontResponse.Search {
		reader.beginObject()
		var itemContextModules: List<BringSearchfrontResponse.Module>? = null
		var emptyStateModules: List<BringSearchfrontResponse.Module>? = null
		// Example: the input {"emptyStateModules": []} clears only bit 1 and leaves -3, so
		// itemContextModules takes its declared default.
		var mask: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					itemContextModules = nullableListOfModuleAdapter.fromJson(reader)
					mask = mask and (1.inv())
				}
				1 -> {
					emptyStateModules = nullableListOfModuleAdapter.fromJson(reader)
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
			BringSearchfrontResponse.Search(itemContextModules = itemContextModules, emptyStateModules = emptyStateModules)
		} else {
			// Reflection runs only until constructorRef is set; later calls reuse the cached
			// constructor.
			val localConstructor: Constructor<BringSearchfrontResponse.Search> = constructorRef ?: BringSearchfrontResponse.Search::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				constructorRef = it
			}
			localConstructor.newInstance(itemContextModules, emptyStateModules, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: BringSearchfrontResponse.Search?) {
		if (value == null) {
			// Only a non-null Search can be written, so callers that need to write null must use
			// the nullSafe wrapper.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("itemContextModules")
		nullableListOfModuleAdapter.toJson(writer, value.itemContextModules)
		writer.name("emptyStateModules")
		nullableListOfModuleAdapter.toJson(writer, value.emptyStateModules)
		writer.endObject()
	}
}
