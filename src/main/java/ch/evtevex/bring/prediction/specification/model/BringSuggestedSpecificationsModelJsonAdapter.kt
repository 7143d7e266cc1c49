/*
 * Converts BringSuggestedSpecificationsModel to and from a JSON object with a list of
 * SuggestedSpecificationItem under the key model. fromJson records in a bit mask whether model was
 * read. If it was, the plain constructor is called; if not, a reflective constructor taking the
 * mask is used so that the class's default for model applies. That constructor is looked up once
 * and cached in constructorRef.
 */
package ch.evtevex.bring.prediction.specification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringSuggestedSpecificationsModelJsonAdapter(moshi: Moshi) : JsonAdapter<BringSuggestedSpecificationsModel>() {

	private val options: JsonReader.Options = JsonReader.Options.of("model")

	private val listOfSuggestedSpecificationItemAdapter: JsonAdapter<List<SuggestedSpecificationItem>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, SuggestedSpecificationItem::class.java
		), emptySet(), "model")

	override fun fromJson(reader: JsonReader): BringSuggestedSpecificationsModel? {
		var model: List<SuggestedSpecificationItem>? = null
		var mask0 = -1
		reader.beginObject()
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null for model throws rather than falling back to the
					// default.
					model = listOfSuggestedSpecificationItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"model", "model", reader
					)
					// Clear the bit of the "model" default parameter
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only bit 0 is used, so the mask equals 0xfffffffe exactly when model was read: -1 and
		// 0xfffffffe gives 0xfffffffe.
		return if (mask0 == 0xfffffffe.toInt()) {
			BringSuggestedSpecificationsModel(model as List<SuggestedSpecificationItem>
			)
		} else {
			// Use the synthetic default-arguments constructor when "model" was absent
			val localConstructor: Constructor<BringSuggestedSpecificationsModel> = this.constructorRef ?:
			BringSuggestedSpecificationsModel::class.java.getDeclaredConstructor(List::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it
				}
			// Here model is null and bit 0 is still set, which tells this constructor to use
			// model's default; the trailing null fills the marker parameter.
			localConstructor.newInstance(model, mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: BringSuggestedSpecificationsModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("model")
		listOfSuggestedSpecificationItemAdapter.toJson(writer, value.model)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString {
			append("GeneratedJsonAdapter(")
			append("BringSuggestedSpecificationsModel")
			append(')')
		}
	}

	/**
	 * Volatile so that a constructor cached by one thread is seen by the others; if two threads
	 * race, both simply look it up.
	 */
	@Volatile
	private var constructorRef: Constructor<BringSuggestedSpecificationsModel>? = null
}
