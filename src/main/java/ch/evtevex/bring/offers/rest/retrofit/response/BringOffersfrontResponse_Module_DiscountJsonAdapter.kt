/*
 * Converts Module.Discount to and from a JSON object with four nullable properties: navigation,
 * path, title and trackings. Each one may also be left out and take its default value. fromJson
 * records which keys appeared in a bit mask. If all four appeared it calls the constructor
 * directly; otherwise it calls the constructor that takes the default mask, found by reflection
 * and cached in constructorRef. toJson writes all four names every time.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOffersfrontResponse_Module_DiscountJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.Module.Discount>() {
  /**
   * The option index doubles as the bit position in mask0: navigation is bit 0, path 1, title 2
   * and trackings 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("navigation", "path", "title",
      "trackings")

  /**
   * These adapters are nullable, so a JSON null is stored as null instead of throwing as in the
   * non-null adapters.
   */
  private val nullableNavigationAdapter: JsonAdapter<BringOffersfrontResponse.Navigation?> =
      moshi.adapter(BringOffersfrontResponse.Navigation::class.java, emptySet(), "navigation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path")

  private val nullableMapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String,
      List<BringConfigurableTracking>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java,
      BringConfigurableTracking::class.java)), emptySet(), "trackings")

  @Volatile
  private var constructorRef: Constructor<BringOffersfrontResponse.Module.Discount>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.Discount")
      append(')')
    }

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.Discount {
    var navigation: BringOffersfrontResponse.Navigation? = null
    var path: String? = null
    var title: String? = null
    var trackings: Map<String, List<BringConfigurableTracking>>? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          navigation = nullableNavigationAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the property becomes null instead of
          // taking its default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          trackings = nullableMapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the low four bits cleared, every key was present. For example, if only navigation and
    // title appear, the mask is 0xfffffffa, bits 1 and 3 stay set, and path and trackings take
    // their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All properties were present, invoke the constructor directly
      return BringOffersfrontResponse.Module.Discount(
          navigation = navigation,
          path = path,
          title = title,
          trackings = trackings
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<BringOffersfrontResponse.Module.Discount> =
          this.constructorRef ?: BringOffersfrontResponse.Module.Discount::class.java.getDeclaredConstructor(
          BringOffersfrontResponse.Navigation::class.java, String::class.java, String::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The set bits in mask0 tell the default-argument constructor which parameters to replace
      // with defaults. The final null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(navigation, path, title, trackings, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.Module.Discount?) {
    // A null Discount cannot be written without nullSafe(); only its properties may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties go to the nullable adapters, which write JSON null; whether the name and
    // null pair is kept depends on the writer's serializeNulls setting.
    writer.name("navigation")
    nullableNavigationAdapter.toJson(writer, value.navigation)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value.path)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("trackings")
    nullableMapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
    writer.endObject()
  }
}
