/*
 * Converts ServerLocation objects to and from JSON objects keyed latitude, longitude, accuracy,
 * provider and postalCode, using delegate adapters resolved once in the constructor. fromJson
 * accepts keys in any order and records in a bit mask which defaulted keys appeared. It then calls
 * the primary constructor if all of them appeared, or else the cached reflective defaults
 * constructor. latitude and longitude are required, and a missing key or a JSON null for either
 * raises an error.
 */
package ch.evtevex.common.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServerLocationJsonAdapter : JsonAdapter<ServerLocation> {
  private val options: JsonReader.Options

  private val doubleAdapter: JsonAdapter<Double>

  private val stringAdapter: JsonAdapter<String>

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<ServerLocation>? = null

  public constructor(moshi: Moshi) {
    // selectName returns the index in this order, so the branches of the when in fromJson must
    // follow it.
    this.options = JsonReader.Options.of("latitude", "longitude", "accuracy", "provider", "postalCode")
    this.doubleAdapter = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "provider")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "postalCode")
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ServerLocation)"

  public override fun fromJson(reader: JsonReader): ServerLocation? {
    var latitude: Double? = null
    var longitude: Double? = null
    // Placeholder only: if accuracy is absent, its mask bit stays set and the defaults constructor
    // uses the declared default instead.
    var accuracy: Double? = 0.0
    var provider: String? = null
    var postalCode: String? = null
    // Bits 2, 3 and 4 stand for accuracy, provider and postalCode; each is cleared when its key is
    // read, so a bit still set means that value was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> latitude = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
            reader)
        1 -> longitude = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
            reader)
        2 -> {
          accuracy = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy", "accuracy", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          provider = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null is accepted here and still counts as present.
          postalCode = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2 to 4 cleared, so this holds only when all three keys were read;
    // reading only accuracy leaves 0xfffffffb and takes the reflective path below.
    if (mask == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ServerLocation(
          latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          accuracy = accuracy!!,
          provider = provider!!,
          postalCode = postalCode
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ServerLocation::class.java.getDeclaredConstructor(
        Double::class.javaPrimitiveType,
        Double::class.javaPrimitiveType,
        Double::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the constructor to use the default for every parameter whose bit is still
    // set.
    return localConstructor.newInstance(
        latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        accuracy,
        provider,
        postalCode,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ServerLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    this.doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    this.doubleAdapter.toJson(writer, value.longitude)
    writer.name("accuracy")
    this.doubleAdapter.toJson(writer, value.accuracy)
    writer.name("provider")
    this.stringAdapter.toJson(writer, value.provider)
    writer.name("postalCode")
    this.nullableStringAdapter.toJson(writer, value.postalCode)
    writer.endObject()
  }
}
