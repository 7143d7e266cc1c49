/*
 * Reads and writes BringDiscountResponse.Retailer as a JSON object with three nullable string
 * fields: iconUrl, name and providerId. fromJson tracks in a bit mask which of those keys
 * appeared. If all three appeared, it calls the plain constructor. Otherwise it looks up the
 * Kotlin defaults constructor by reflection once, caches it, and passes the mask so absent fields
 * get their constructor defaults. toJson always writes all three keys, even when their values are
 * null.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringDiscountResponse_RetailerJsonAdapter(moshi: Moshi)
	: JsonAdapter<BringDiscountResponse.Retailer>() {
	/**
	 * The order here fixes the indexes that selectName returns: 0 is iconUrl, 1 is name and 2 is
	 * providerId.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "name", "providerId")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "iconUrl")

	@Volatile
	private var constructorRef: Constructor<BringDiscountResponse.Retailer>? = null

	override fun fromJson(reader: JsonReader): BringDiscountResponse.Retailer {
		var iconUrl: String? = null
		var name: String? = null
		var providerId: String? = null
		// Every bit starts set, and each key that is read clears its own bit: bit 0 for iconUrl,
		// bit 1 for name and bit 2 for providerId.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					iconUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					name = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					providerId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff8 means the low three bits are all cleared, so every key was present. For
		// example, JSON with only name leaves 0xfffffffd, which takes the reflective path.
		return if (mask0 == 0xfffffff8.toInt()) {
			BringDiscountResponse.Retailer(
				iconUrl = iconUrl,
				name = name,
				providerId = providerId
			)
		} else {
			// The volatile cache lets threads share one lookup. If two threads race, each stores
			// the same constructor.
			val localConstructor: Constructor<BringDiscountResponse.Retailer> = this.constructorRef ?:
					BringDiscountResponse.Retailer::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
			// The mask tells the constructor which arguments to replace with defaults, and the
			// trailing null fills the marker parameter.
			localConstructor.newInstance(
				iconUrl,
				name,
				providerId,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: BringDiscountResponse.Retailer?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("iconUrl")
		nullableStringAdapter.toJson(writer, value.iconUrl)

		writer.name("name")
		nullableStringAdapter.toJson(writer, value.name)

		writer.name("providerId")
		nullableStringAdapter.toJson(writer, value.providerId)

		writer.endObject()
	}

	override fun toString(): String = buildString(56) {
		append("GeneratedJsonAdapter(").append("BringDiscountResponse.Retailer").append(')')
	}
}
