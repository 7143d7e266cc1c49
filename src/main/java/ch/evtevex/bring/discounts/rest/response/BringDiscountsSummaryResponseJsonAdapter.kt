/*
 * Converts BringDiscountsSummaryResponse to and from JSON objects with Moshi. fromJson matches
 * each of eight keys by index through options, decodes its value with a delegate adapter obtained
 * at construction, skips unknown keys, and records which keys appeared in a bitmask. When all
 * eight appear the normal constructor is called; otherwise a defaults constructor is found by
 * reflection and cached. toJson writes the same eight names in the same order through the same
 * delegates.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsSummaryResponse.MappableDiscounts
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringDiscountsSummaryResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BringDiscountsSummaryResponse>() {
	
	/**
	 * Order matters: selectName returns the index of the matched name, so each position here must
	 * match its when branch in fromJson and the bit that branch clears (index n clears bit 1 shl
	 * n).
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("activatorLabel",
		"cityName",
		"providerId",
		"activatorLabelNoMappings",
		"mappableDiscounts",
		"discountsPath",
		"tracking",
		"zipCode")
	
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activatorLabel")
	
	private val nullableMappableDiscountsAdapter: JsonAdapter<MappableDiscounts?> =
		moshi.adapter(MappableDiscounts::class.java, emptySet(), "mappableDiscounts")
	
	/**
	 * Decodes the tracking object as a map from string keys to lists of BringConfigurableTracking.
	 */
	private val nullableMapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>?> =
		moshi.adapter(Types.newParameterizedType(Map::class.java,
			String::class.java,
			Types.newParameterizedType(MutableList::class.java, BringConfigurableTracking::class.java)),
			emptySet(),
			"tracking")
	
	@Volatile
	private var constructorRef: Constructor<BringDiscountsSummaryResponse>? = null
	
	override fun fromJson(reader: JsonReader): BringDiscountsSummaryResponse {
		var activatorLabel: String? = null
		var cityName: String? = null
		var providerId: String? = null
		var activatorLabelNoMappings: String? = null
		var mappableDiscounts: MappableDiscounts? = null
		var discountsPath: String? = null
		var tracking: Map<String, List<BringConfigurableTracking>>? = null
		var zipCode: String? = null
		// Each cleared bit marks a property read from JSON; set bits tell the synthetic constructor to use defaults
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					activatorLabel = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					cityName = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					providerId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					activatorLabelNoMappings = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}
				4 -> {
					mappableDiscounts = nullableMappableDiscountsAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}
				5 -> {
					discountsPath = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x20.inv()
				}
				6 -> {
					tracking = nullableMapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
					mask0 = mask0 and 0x40.inv()
				}
				7 -> {
					zipCode = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x80.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -256 is -1 with the low eight bits cleared, meaning every key was present. For example,
		// JSON with only cityName and zipCode clears bits 2 and 0x80, which leaves mask0 = -131,
		// so the else branch lets the other six properties take their declared defaults.
		return if (mask0 == -256) {
			BringDiscountsSummaryResponse(
				activatorLabel = activatorLabel,
				cityName = cityName,
				providerId = providerId,
				activatorLabelNoMappings = activatorLabelNoMappings,
				mappableDiscounts = mappableDiscounts,
				discountsPath = discountsPath,
				tracking = tracking,
				zipCode = zipCode)
		} else {
			// The parameter list is the eight properties followed by the int mask and the marker
			// type; getDeclaredConstructor throws if the class's properties no longer match this
			// list.
			val localConstructor: Constructor<BringDiscountsSummaryResponse> = this.constructorRef ?: BringDiscountsSummaryResponse::class.java.getDeclaredConstructor(String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				MappableDiscounts::class.java,
				String::class.java,
				Map::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(activatorLabel,
				cityName,
				providerId,
				activatorLabelNoMappings,
				mappableDiscounts,
				discountsPath,
				tracking,
				zipCode,
				mask0,
				null)
		}
	}
	
	override fun toJson(writer: JsonWriter, value: BringDiscountsSummaryResponse?) {
		// Throws IllegalArgumentException for a null value; nulls are handled only when this
		// adapter is wrapped with nullSafe().
		requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
		// All eight names are written even when a property is null; the writer's serializeNulls
		// setting decides whether such null entries appear in the output.
		writer.beginObject()
		writer.name("activatorLabel")
		nullableStringAdapter.toJson(writer, value.activatorLabel)
		writer.name("cityName")
		nullableStringAdapter.toJson(writer, value.cityName)
		writer.name("providerId")
		nullableStringAdapter.toJson(writer, value.providerId)
		writer.name("activatorLabelNoMappings")
		nullableStringAdapter.toJson(writer, value.activatorLabelNoMappings)
		writer.name("mappableDiscounts")
		nullableMappableDiscountsAdapter.toJson(writer, value.mappableDiscounts)
		writer.name("discountsPath")
		nullableStringAdapter.toJson(writer, value.discountsPath)
		writer.name("tracking")
		nullableMapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.tracking)
		writer.name("zipCode")
		nullableStringAdapter.toJson(writer, value.zipCode)
		writer.endObject()
	}
	
	override fun toString(): String = buildString(54) {
		append("GeneratedJsonAdapter(").append("BringDiscountsSummaryResponse")
		append(')')
	}
}
