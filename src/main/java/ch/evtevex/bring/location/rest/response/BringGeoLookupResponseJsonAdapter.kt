/*
 * Converts BringGeoLookupResponse to and from JSON with Moshi, using three field adapters fetched
 * once from the Moshi instance passed in. fromJson reads the object's members by name and records
 * in a bitmask which of the defaulted constructor parameters were seen. It then builds the object
 * either directly or through the Kotlin defaults constructor, which is found by reflection and
 * cached in constructorRef. toJson writes all nine properties in a fixed order.
 */
package ch.evtevex.bring.location.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringGeoLookupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringGeoLookupResponse>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestIp", "countryIsoCode",
      "countryName", "cityName", "postalCode", "latitude", "longitude", "accuracyRadius", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestIp")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  @Volatile
  private var constructorRef: Constructor<BringGeoLookupResponse>? = null

  override fun fromJson(reader: JsonReader): BringGeoLookupResponse {
    var requestIp: String? = null
    var countryIsoCode: String? = null
    var countryName: String? = null
    var cityName: String? = null
    var postalCode: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var accuracyRadius: Double? = null
    var source: String? = null
    // All bits start set, and bits 1 to 8 stand for countryIsoCode through source; each is cleared
    // when its member is read. Bit 0 belongs to requestIp, which has no default, so it is never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // requestIp has no bit: a JSON null throws here, and an absent member throws
          // missingProperty after the loop.
          requestIp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestIp",
              "requestIp", reader)
        }
        1 -> {
          countryIsoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryIsoCode",
              "countryIsoCode", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName",
              "countryName", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName",
              "cityName", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
              "postalCode", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A JSON null is accepted for the Double fields and for source and still clears the bit,
          // so an explicit null replaces any default.
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          accuracyRadius = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFE01 has every bit set except 0x1FE, so it means every defaulted member was read; the
    // String casts then hold because those branches reject null.
    if (mask0 == 0xFFFFFE01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BringGeoLookupResponse(requestIp ?: throw Util.missingProperty("requestIp",
          "requestIp", reader), countryIsoCode as String, countryName as String, cityName as String,
          postalCode as String, latitude, longitude, accuracyRadius, source)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BringGeoLookupResponse> = this.constructorRef ?:
      BringGeoLookupResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // The constructor gets mask0 and fills defaults for the bits still set; for example, with
      // only source missing, mask0 is 0xFFFFFF01, and bit 0x100 selects the source default. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(requestIp ?: throw Util.missingProperty("requestIp",
          "requestIp", reader), countryIsoCode, countryName, cityName, postalCode, latitude,
          longitude, accuracyRadius, source, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BringGeoLookupResponse?) {
    if (value == null) {
      // A null top-level value throws here rather than writing JSON null, unless the adapter is
      // wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members are written in the same order as options, and each property goes to its adapter,
    // nulls included.
    writer.beginObject()
    writer.name("requestIp")
    stringAdapter.toJson(writer, value.requestIp)
    writer.name("countryIsoCode")
    stringAdapter.toJson(writer, value.countryIsoCode)
    writer.name("countryName")
    stringAdapter.toJson(writer, value.countryName)
    writer.name("cityName")
    stringAdapter.toJson(writer, value.cityName)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.name("accuracyRadius")
    nullableDoubleAdapter.toJson(writer, value.accuracyRadius)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  /**
   * The initial capacity of 44 is exactly the length of the fixed text appended.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BringGeoLookupResponse").append(')') }
}
