/*
 * Moshi adapter for Result, mapping the "total" and "industries" keys to and from JSON and
 * skipping unknown keys. Items go through the adapter Moshi gives for a List of IndustriesItem.
 * Absent keys are filled by the same scheme of a bit mask and a reflective defaults constructor as
 * in the outer adapter.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndustriesResponse_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IndustriesResponse.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total",
      "industries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val nullableListOfIndustriesItemAdapter:
      JsonAdapter<List<IndustriesResponse.Result.IndustriesItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IndustriesResponse.Result.IndustriesItem::class.java), emptySet(), "industries")

  @Volatile
  private var constructorRef: Constructor<IndustriesResponse.Result>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IndustriesResponse.Result").append(')')
    }

  override fun fromJson(reader: JsonReader): IndustriesResponse.Result {
    // The 0 is only a placeholder; if "total" is absent, its mask bit stays set and the
    // constructor applies the default instead.
    var total: Int? = 0
    var industries: List<IndustriesResponse.Result.IndustriesItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for total is rejected with an exception naming the field, because the
          // property is a non-null Int.
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          industries = nullableListOfIndustriesItemAdapter.fromJson(reader)
          // Bit 1 marks industries, and a null from JSON is kept as null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were read: -1 with bits 0 and 1 cleared is 0xfffffffc.
    // With only total read, the mask is 0xfffffffe, so industries takes its default through
    // reflection.
    return if (mask0 == 0xfffffffc.toInt()) {
      IndustriesResponse.Result(
          total = total!!,
          industries = industries
      )
    } else {
      // The parameter types must match the synthetic constructor: the two fields, an int mask,
      // then the marker class.
      val localConstructor: Constructor<IndustriesResponse.Result> = this.constructorRef ?:
          IndustriesResponse.Result::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          total,
          industries,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: IndustriesResponse.Result?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    // Both keys are always written, and industries goes through the list adapter even when it is
    // null.
    intAdapter.toJson(writer, value.total)
    writer.name("industries")
    nullableListOfIndustriesItemAdapter.toJson(writer, value.industries)
    writer.endObject()
  }
}
