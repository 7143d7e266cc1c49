/*
 * Converts between a JSON object with two optional string-list members and
 * BringDisocuntValidityResponse. fromJson reads the members in any order and records in a bit mask
 * which ones appeared. If both appeared, it uses the plain constructor. If either is missing, it
 * uses a reflective constructor that fills in the class defaults for the missing ones. toJson
 * always writes both members in a fixed order, and the reflective constructor is looked up on
 * first need and kept in constructorRef.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringDisocuntValidityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringDisocuntValidityResponse>() {

  /**
   * The name order fixes what selectName returns: 0 for expiredDiscountUuids, 1 for
   * validDiscountUuids, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiredDiscountUuids", "validDiscountUuids")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "expiredDiscountUuids")

  /**
   * Filled on first use of the defaults path; concurrent first calls may each look the constructor
   * up, and whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<BringDisocuntValidityResponse>? = null

  /**
   * The capacity of 51 is 21 characters of prefix, 29 of the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BringDisocuntValidityResponse").append(')') }

  override fun fromJson(reader: JsonReader): BringDisocuntValidityResponse {
    var result: BringDisocuntValidityResponse? = null
    // Starts with every bit set; bit 0 clears once expiredDiscountUuids is seen and bit 1 once
    // validDiscountUuids is seen, so a set bit marks a member absent from the JSON.
    var mask0 = -1
    var expiredDiscountUuids: List<String>? = null
    var validDiscountUuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is accepted and still clears the bit, so it gives null rather
          // than the default; a repeated name overwrites the earlier value.
          expiredDiscountUuids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          validDiscountUuids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // All fields were present: use the primary constructor, otherwise the defaults constructor
    if (mask0 == 0xfffffffc.toInt()) {
      result = BringDisocuntValidityResponse(
          expiredDiscountUuids,
          validDiscountUuids
      )
    } else {
      // Example: only validDiscountUuids given leaves mask0 at 0xfffffffd; bit 0 stays set, so the
      // constructor below substitutes the default for expiredDiscountUuids.
      val localConstructor: Constructor<BringDisocuntValidityResponse>? = this.constructorRef
          ?: BringDisocuntValidityResponse::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      result = localConstructor!!.newInstance(
          expiredDiscountUuids,
          validDiscountUuids,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BringDisocuntValidityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiredDiscountUuids")
    nullableListOfStringAdapter.toJson(writer, value_.expiredDiscountUuids)
    writer.name("validDiscountUuids")
    nullableListOfStringAdapter.toJson(writer, value_.validDiscountUuids)
    writer.endObject()
  }
}
