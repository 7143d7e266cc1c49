/*
 * Converts between JSON and CitiesResponse.Result with Moshi, reading "total" and the "cities"
 * array. The array's items go through the list adapter Moshi builds for CitiesResponse.CitiesItem.
 * Only total carries a mask bit, because it alone has a default, while cities is required. The
 * mask chooses between the direct constructor and the cached defaults constructor.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CitiesResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<CitiesResponse.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "total",
      "cities"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter for
   * CitiesItem rather than for a raw List.
   */
  private val listOfCitiesItemAdapter: JsonAdapter<List<CitiesResponse.CitiesItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CitiesResponse.CitiesItem::class.java), emptySet(), "cities")

  @Volatile
  private var constructorRef: Constructor<CitiesResponse.Result>? = null

  override fun fromJson(reader: JsonReader): CitiesResponse.Result {
    var total: Int? = 0
    var cities: List<CitiesResponse.CitiesItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // No mask bit is cleared for cities, because it has no default. Its absence is caught by
        // missingProperty in both branches below.
        1 -> {
          cities = listOfCitiesItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cities",
              "cities", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With total present, mask0 is 0xfffffffe and the direct constructor runs. If total is
    // missing, mask0 stays -1 and bit 0 remains set, so the defaults constructor supplies total's
    // default and ignores the 0 passed for it.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CitiesResponse.Result(
          total = total!!,
          cities = cities ?: throw Util.missingProperty("cities", "cities", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CitiesResponse.Result> = this.constructorRef ?:
          CitiesResponse.Result::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          List::class.java,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
        total,
        cities ?: throw Util.missingProperty("cities", "cities", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CitiesResponse.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both members are always written, total first.
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("cities")
    listOfCitiesItemAdapter.toJson(writer, value_.cities)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CitiesResponse.Result").append(')')
    }
}
