/*
 * Converts WeeklyBehaviourResponse to and from a JSON object holding a day number and three lists
 * of hour integers, through Moshi. fromJson matches each key against the options table and passes
 * its value to an Int or List<Int> adapter, keeping no state between calls; toJson writes the four
 * keys in a fixed order. Every field is nullable, so no key has to be present when reading.
 */
package ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response

import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response.ShopperDNAResponse.ShoppingBehaviourModelResponse.WeeklyBehaviourResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopperDNAResponse_ShoppingBehaviourModelResponse_WeeklyBehaviourResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<WeeklyBehaviourResponse>() {

	/**
	 * selectName returns this list's position, 0 to 3, and the when branches in fromJson map those
	 * numbers to fields, so the two must change together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dayOfWeek", "idleHoursUtc",
		"shoppingHoursUtc", "planningHoursUtc")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
		setOf(), "dayOfWeek")

	/**
	 * One adapter instance is shared by all three hour-list fields.
	 */
	private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), setOf(),
			"idleHoursUtc")

	override fun fromJson(reader: JsonReader): WeeklyBehaviourResponse? {
		var dayOfWeek: Int? = null
		var idleHoursUtc: List<Int>? = null
		var shoppingHoursUtc: List<Int>? = null
		var planningHoursUtc: List<Int>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// If a key appears twice, the later value overwrites the earlier one.
				0 -> dayOfWeek = nullableIntAdapter.fromJson(reader)
				1 -> idleHoursUtc = nullableListOfIntAdapter.fromJson(reader)
				2 -> shoppingHoursUtc = nullableListOfIntAdapter.fromJson(reader)
				3 -> planningHoursUtc = nullableListOfIntAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return WeeklyBehaviourResponse(
			dayOfWeek, idleHoursUtc, shoppingHoursUtc, planningHoursUtc
		)
	}

	override fun toJson(writer: JsonWriter, value: WeeklyBehaviourResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Each key is written even when its field is null, and the delegate adapter and writer
		// decide what the value looks like.
		writer.name("dayOfWeek")
		nullableIntAdapter.toJson(writer, value.dayOfWeek)
		writer.name("idleHoursUtc")
		nullableListOfIntAdapter.toJson(writer, value.idleHoursUtc)
		writer.name("shoppingHoursUtc")
		nullableListOfIntAdapter.toJson(writer, value.shoppingHoursUtc)
		writer.name("planningHoursUtc")
		nullableListOfIntAdapter.toJson(writer, value.planningHoursUtc)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString {
			append("GeneratedJsonAdapter(")
			append("ShopperDNAResponse.ShoppingBehaviourModelResponse.WeeklyBehaviourResponse")
			append(')')
		}
	}
}
