/*
 * Reads and writes GeoLocation as a JSON object through Moshi. It matches keys by index against a
 * prebuilt Options table and delegates the doubles and the provider enum to adapters taken from
 * the Moshi instance. fromJson records in a bit mask which keys appeared. When all five appear, it
 * calls the normal constructor; otherwise it calls the defaults constructor, which is found by
 * reflection and cached.
 */
package ch.evtevex.common.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeoLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeoLocation>() {
  /**
   * The order here fixes the indices that selectName returns, from 0 for latitude to 4 for
   * provider.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "altitude", "accuracy", "provider")

  /**
   * One adapter, looked up once, serves all four Double fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

  private val geoLocationProviderAdapter: JsonAdapter<GeoLocationProvider> = moshi.adapter(GeoLocationProvider::class.java, emptySet(),
      "provider")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GeoLocation>? = null

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("GeoLocation").append(')')
  }

  override fun fromJson(reader: JsonReader): GeoLocation? {
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var altitude: Double? = 0.0
    var accuracy: Double? = 0.0
    // Starts null because its default lives in the data class; the mask tells the constructor to
    // apply it.
    var provider: GeoLocationProvider? = null
    // All bits set means every field is still missing. Each key read clears its bit, so reading
    // only latitude leaves -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null from the adapter is an error, not a request for the default.
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          altitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altitude",
              "altitude", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          accuracy = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy",
              "accuracy", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          provider = geoLocationProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, so every key was read and the !! checks hold.
    if (mask0 == -32) {
      // All fields were present in the JSON
      return GeoLocation(
          latitude!!,
          longitude!!,
          altitude!!,
          accuracy!!,
          provider!!
      )
    } else {
      // Some fields are missing: use the synthetic constructor so that their defaults apply
      val localConstructor: Constructor<GeoLocation> = this.constructorRef
          ?: GeoLocation::class.java.getDeclaredConstructor(
              Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType,
              GeoLocationProvider::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Set mask bits make Kotlin's defaults constructor ignore those arguments. A missing
      // provider leaves 0x10 set, so its null becomes FALLBACK. The final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          latitude,
          longitude,
          altitude,
          accuracy,
          provider,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field even when it equals its default, so the output always has all five keys.
   */
  override fun toJson(writer: JsonWriter, value: GeoLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)

    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)

    writer.name("altitude")
    doubleAdapter.toJson(writer, value.altitude)

    writer.name("accuracy")
    doubleAdapter.toJson(writer, value.accuracy)

    writer.name("provider")
    geoLocationProviderAdapter.toJson(writer, value.provider)

    writer.endObject()
  }
}
