/*
 * Parses and writes a BringDiscountsMappingResponse: three nullable strings plus two Discounts
 * values, which go to the Discounts adapter taken from the same Moshi instance. While reading,
 * mask0 records which keys were present. After the object ends, it calls the plain constructor if
 * every key appeared. Otherwise it calls a cached reflective constructor that lets Kotlin apply
 * the class's default values for the keys that were missing.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse.Discounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringDiscountsMappingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsMappingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providerId", "zipCode",
      "cityName", "currentDiscounts", "upcomingDiscounts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "providerId")

  private val nullableDiscountsAdapter: JsonAdapter<Discounts?> = moshi.adapter<Discounts?>(Discounts::class.java, emptySet(), "currentDiscounts")

  /**
   * Holds the cached defaults constructor. It is volatile so that a reference stored by one thread
   * is seen by others; a race on first use only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BringDiscountsMappingResponse>? = null

  override fun fromJson(reader: JsonReader): BringDiscountsMappingResponse {
    var providerId: String? = null
    var zipCode: String? = null
    var cityName: String? = null
    var currentDiscounts: Discounts? = null
    var upcomingDiscounts: Discounts? = null
    // Bits of absent fields stay set so that the defaults constructor fills them in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          providerId = nullableStringAdapter.fromJson(reader)
          // Each present key clears its own bit: bit 0 providerId, 1 zipCode, 2 cityName, 3
          // currentDiscounts, 4 upcomingDiscounts. An explicit JSON null still clears the bit, so
          // that field ends up null rather than taking its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          zipCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currentDiscounts = nullableDiscountsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          upcomingDiscounts = nullableDiscountsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared means every key was present, so no defaults are needed. Example:
    // JSON with only providerId and zipCode leaves mask0 at 0xfffffffc, which takes the else
    // branch.
    if (mask0 == 0xffffffe0.toInt()) {
      return BringDiscountsMappingResponse(
          providerId = providerId,
          zipCode = zipCode,
          cityName = cityName,
          currentDiscounts = currentDiscounts,
          upcomingDiscounts = upcomingDiscounts
      )
    } else {
      val localConstructor: Constructor<BringDiscountsMappingResponse> = this.constructorRef
          ?: BringDiscountsMappingResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Discounts::class.java, Discounts::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed as the extra int argument and null fills the marker parameter. Set bits
      // tell the constructor to use the declared default for that position and ignore the null
      // value passed here.
      return localConstructor.newInstance(
          providerId,
          zipCode,
          cityName,
          currentDiscounts,
          upcomingDiscounts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BringDiscountsMappingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value.providerId)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.name("cityName")
    nullableStringAdapter.toJson(writer, value.cityName)
    writer.name("currentDiscounts")
    nullableDiscountsAdapter.toJson(writer, value.currentDiscounts)
    writer.name("upcomingDiscounts")
    nullableDiscountsAdapter.toJson(writer, value.upcomingDiscounts)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BringDiscountsMappingResponse").append(')')
    }
}
