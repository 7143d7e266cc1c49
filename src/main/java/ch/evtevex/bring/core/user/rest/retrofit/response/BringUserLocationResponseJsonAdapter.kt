/*
 * Converts between JSON objects and BringUserLocationResponse for Moshi. fromJson reads keys in
 * any order and records in a bitmask which of the eight properties appeared. It then builds the
 * object through the primary constructor, or, if any key was missing, through the Kotlin defaults
 * constructor, which is looked up by reflection and cached. toJson writes all eight properties in
 * a fixed order using two shared nullable adapters.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringUserLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserLocationResponse>() {

  /**
   * The order of these names sets the indexes that selectName returns, and both the when branches
   * and the mask bits below depend on them, so reordering one without the other pairs values with
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accuracyRadius", "cityName",
      "countryIsoCode", "latitude", "longitude", "postalCode", "source", "userUuid")

  /**
   * Shared by the three Double properties; the boxed java.lang.Double type lets a JSON null become
   * a Kotlin null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "accuracyRadius")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cityName")

  @Volatile
  private var constructorRef: Constructor<BringUserLocationResponse>? = null

  override fun fromJson(reader: JsonReader): BringUserLocationResponse {
    var accuracyRadius: Double? = null
    var cityName: String? = null
    var countryIsoCode: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var postalCode: String? = null
    var source: String? = null
    var userUuid: String? = null
    // A set bit i means the property at options index i was not seen. Each read clears its bit, so
    // reading only cityName and latitude clears bits 1 and 3 and leaves 0xfffffff5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accuracyRadius = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          cityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          countryIsoCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          userUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight low bits are cleared only when every key appeared, so no reflection is needed; the
    // higher bits stay set from the initial -1.
    if (mask0 == 0xffffff00.toInt()) {
      // All properties were present, call the constructor directly
      return BringUserLocationResponse(
          accuracyRadius,
          cityName,
          countryIsoCode,
          latitude,
          longitude,
          postalCode,
          source,
          userUuid
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BringUserLocationResponse::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The bits still set in mask0 tell the defaults constructor which arguments to replace with
      // their declared defaults, which are null for this class; the trailing marker argument is
      // always null.
      return localConstructor.newInstance(
          accuracyRadius,
          cityName,
          countryIsoCode,
          latitude,
          longitude,
          postalCode,
          source,
          userUuid,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes names in options order; null properties still pass through the nullable adapters, and
   * whether they reach the output follows the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: BringUserLocationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accuracyRadius")
    nullableDoubleAdapter.toJson(writer, value.accuracyRadius)
    writer.name("cityName")
    nullableStringAdapter.toJson(writer, value.cityName)
    writer.name("countryIsoCode")
    nullableStringAdapter.toJson(writer, value.countryIsoCode)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("userUuid")
    nullableStringAdapter.toJson(writer, value.userUuid)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the exact result length: 21 characters for the prefix, 25 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BringUserLocationResponse").append(')') }
}
