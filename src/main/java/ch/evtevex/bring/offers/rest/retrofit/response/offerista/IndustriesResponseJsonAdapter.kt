/*
 * Moshi adapter that reads and writes IndustriesResponse as a JSON object with one "result" key,
 * handing the nested object to the adapter Moshi supplies for Result and skipping unknown keys.
 * fromJson records which keys appeared in a bit mask. When a key is missing, it builds the object
 * through the Kotlin defaults constructor, found by reflection and cached in constructorRef.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndustriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IndustriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableResultAdapter: JsonAdapter<IndustriesResponse.Result?> =
      moshi.adapter(IndustriesResponse.Result::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<IndustriesResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IndustriesResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): IndustriesResponse {
    var result: IndustriesResponse.Result? = null
    // All bits start set, and reading a key clears its bit, so any bit still set later means the
    // constructor must apply that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableResultAdapter.fromJson(reader)
          // Bit 0 stands for result; a JSON null still clears it, giving an explicit null rather
          // than the default.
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
    // The plain constructor is used only when "result" was read; an empty object {} leaves mask0
    // at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      IndustriesResponse(
          result = result
      )
    } else {
      // The lookup normally runs once per adapter. The volatile field lets other threads see the
      // cached constructor, and a race only repeats the lookup.
      val localConstructor: Constructor<IndustriesResponse> = this.constructorRef ?:
          IndustriesResponse::class.java.getDeclaredConstructor(IndustriesResponse.Result::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the fields, then the mask saying which take their defaults, then null for
      // the marker slot.
      localConstructor.newInstance(
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: IndustriesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableResultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
