/*
 * Converts BringSearchfrontResponse.Browse to and from a JSON object holding two optional lists of
 * modules, "planningContextModules" and "shoppingContextModules". One shared list adapter decodes
 * both keys and defers each element to Moshi's adapter for Module. fromJson tracks the keys it
 * sees in a bitmask. It then builds the object directly when both were read, or through the
 * reflected default-argument constructor when either is missing.
 */
package ch.evtevex.bring.search.front.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringSearchfrontResponse_BrowseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSearchfrontResponse.Browse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("planningContextModules", "shoppingContextModules")

	/**
	 * A single adapter serves both keys because both have the same list type.
	 */
	private val nullableListOfModuleAdapter: JsonAdapter<List<BringSearchfrontResponse.Module>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BringSearchfrontResponse.Module::class.java), emptySet(), "planningContextModules")

	@Volatile
	private var constructorRef: Constructor<BringSearchfrontResponse.Browse>? = null

	override fun toString(): String = "GeneratedJsonAdapter(BringSearchfrontResponse.Browse)"

	override fun fromJson(reader: JsonReader): BringSearchfrontResponse.Browse {
		reader.beginObject()
		var planningContextModules: List<BringSearchfrontResponse.Module>? = null
		var shoppingContextModules: List<BringSearchfrontResponse.Module>? = null
		// Starts as -1. Clearing bit 0 marks the planning modules as read and clearing bit 1 marks
		// the shopping modules, so 0xFFFFFFFC means both were seen.
		var mask: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					planningContextModules = nullableListOfModuleAdapter.fromJson(reader)
					mask = mask and (1.inv())
				}
				1 -> {
					// A repeated key overwrites the earlier list, and its bit is already clear.
					shoppingContextModules = nullableListOfModuleAdapter.fromJson(reader)
					mask = mask and (2.inv())
				}
				-1 -> {
					// Keys outside the two options are skipped together with their whole value,
					// including nested arrays or objects.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Beide Felder gelesen: direkter Konstruktor, sonst der synthetische Konstruktor mit Default-Werten
		return if (mask == 0xFFFFFFFC.toInt()) {
			BringSearchfrontResponse.Browse(planningContextModules = planningContextModules, shoppingContextModules = shoppingContextModules)
		} else {
			// The constructor looked up here takes both lists, the mask and a marker argument,
			// which is passed as null.
			val localConstructor: Constructor<BringSearchfrontResponse.Browse> = constructorRef ?: BringSearchfrontResponse.Browse::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				constructorRef = it
			}
			localConstructor.newInstance(planningContextModules, shoppingContextModules, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: BringSearchfrontResponse.Browse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("planningContextModules")
		nullableListOfModuleAdapter.toJson(writer, value.planningContextModules)
		writer.name("shoppingContextModules")
		nullableListOfModuleAdapter.toJson(writer, value.shoppingContextModules)
		writer.endObject()
	}
}
