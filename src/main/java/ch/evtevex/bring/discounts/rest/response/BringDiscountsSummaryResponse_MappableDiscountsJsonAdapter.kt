/*
 * Converts the nested MappableDiscounts type to and from a JSON object whose only known key is
 * total, read as a nullable string. fromJson skips other keys and tracks whether total appeared in
 * a one-bit mask. It uses the plain constructor when total is present and a cached reflective
 * defaults constructor when it is not, while toJson always writes total.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsSummaryResponse.MappableDiscounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BringDiscountsSummaryResponse_MappableDiscountsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MappableDiscounts>() {
	
	private val options: JsonReader.Options = JsonReader.Options.of("total")
	
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "total")
	
	@Volatile
	private var constructorRef: Constructor<MappableDiscounts>? = null
	
	override fun fromJson(reader: JsonReader): MappableDiscounts {
		var total: String? = null
		// A cleared bit marks the property as read from JSON; a set bit makes the synthetic constructor use the default
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					total = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -2 is -1 with bit 0 cleared, meaning total was present; an empty object leaves mask0 at
		// -1, so total takes its declared default.
		return if (mask0 == -2) {
			MappableDiscounts(total = total)
		} else {
			// Looked up once and cached in constructorRef; its signature is total, the int mask
			// and the marker type.
			val localConstructor: Constructor<MappableDiscounts> = this.constructorRef ?: MappableDiscounts::class.java.getDeclaredConstructor(String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(total, mask0, null)
		}
	}
	
	override fun toJson(writer: JsonWriter, value: MappableDiscounts?) {
		requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
		writer.beginObject()
		writer.name("total")
		nullableStringAdapter.toJson(writer, value.total)
		writer.endObject()
	}
	
	override fun toString(): String = buildString(69) {
		append("GeneratedJsonAdapter(").append("BringDiscountsSummaryResponse.MappableDiscounts")
		append(')')
	}
}
