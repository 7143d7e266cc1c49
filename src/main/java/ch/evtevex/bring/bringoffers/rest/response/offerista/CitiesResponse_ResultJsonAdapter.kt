/*
 * Reads and writes the JSON object {"total", "cities"} as a CitiesResponse.Result using Moshi.
 * Each known key is read with a delegate adapter and unknown keys are skipped. A bit mask records
 * whether "total" was present, which decides between calling the plain constructor and the
 * reflective constructor that takes a default mask. The reflective constructor is looked up once
 * and cached in constructorRef. Writing always emits both keys in a fixed order.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CitiesResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<CitiesResponse.Result>() {

  /**
   * The order here sets the selectName results, so "total" maps to 0 and "cities" maps to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "cities")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  private val listOfCitiesItemAdapter: JsonAdapter<List<CitiesResponse.CitiesItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CitiesResponse.CitiesItem::class.java),
      emptySet(), "cities")

  @Volatile
  private var constructorRef: Constructor<CitiesResponse.Result>? = null

  override fun fromJson(reader: JsonReader): CitiesResponse.Result {
    // The 0 is only a placeholder, because when "total" is absent the constructor receives a mask
    // bit that makes it ignore this value.
    var total: Int? = 0
    var cities: List<CitiesResponse.CitiesItem>? = null
    // All bits start set. Clearing bit 0 marks "total" as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "total" is an error rather than a fallback to the default.
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // "cities" has no default, so it may be absent but never null. Absence fails later with
        // missingProperty.
        1 -> cities = listOfCitiesItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cities", "cities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"total":5,"cities":[]} leaves mask0 at -2 (0xfffffffe), so the direct constructor
    // is used. {"cities":[]} leaves it at -1, so the reflective path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      CitiesResponse.Result(total!!, cities ?: throw Util.missingProperty("cities", "cities", reader)
          )
    } else {
      // The constructor lookup is cached after the first call, so later calls skip the reflection.
      val localConstructor = this.constructorRef ?:
          CitiesResponse.Result::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask is passed so that every set bit makes the constructor substitute its default. The
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          total,
          cities ?: throw Util.missingProperty("cities", "cities", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CitiesResponse.Result?) {
    // Null is rejected, so callers that need nullable output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("cities")
    listOfCitiesItemAdapter.toJson(writer, value.cities)
    writer.endObject()
  }

  /**
   * Builds the fixed label "GeneratedJsonAdapter(CitiesResponse.Result)".
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("CitiesResponse.Result").append(')') }
}
