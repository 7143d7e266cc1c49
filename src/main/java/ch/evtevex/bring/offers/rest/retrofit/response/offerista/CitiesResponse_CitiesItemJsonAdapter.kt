/*
 * Converts between JSON and CitiesResponse.CitiesItem with Moshi, reading the eight known members
 * and writing them back in a fixed order. While reading, each member found clears its own bit in
 * mask0. The final mask decides how the item is built: either the plain constructor is called, or
 * the Kotlin defaults constructor fills in the missing members. That constructor is looked up once
 * by reflection and cached in constructorRef.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CitiesResponse_CitiesItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<CitiesResponse.CitiesItem>() {
  /**
   * The order here fixes the indices that selectName returns, from "id" at 0 to "longitude" at 7.
   * These match both the when branches and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "href",
      "resource",
      "distance",
      "title",
      "uniqueTitle",
      "latitude",
      "longitude"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One string adapter serves all seven string members.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others. Concurrent first calls
   * may each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<CitiesResponse.CitiesItem>? = null

  override fun fromJson(reader: JsonReader): CitiesResponse.CitiesItem {
    var id: Int? = 0
    var href: String? = null
    var resource: String? = null
    var distance: String? = null
    var title: String? = null
    var uniqueTitle: String? = null
    var latitude: String? = null
    var longitude: String? = null
    // All 32 bits start set, and only the low eight are ever cleared, bit i for member index i. A
    // bit still set means that member was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected instead of being treated as absent. A key that
          // appears twice keeps its last value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource",
              "resource", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          distance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          uniqueTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueTitle",
              "uniqueTitle", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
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
    // 0xffffff00 means all eight low bits were cleared, so every member arrived and none needs a
    // default. Example: if only "distance" (bit 3) is missing, mask0 ends as 0xffffff08 and the
    // else branch runs.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CitiesResponse.CitiesItem(
          id = id!!,
          href = href as String,
          resource = resource as String,
          distance = distance as String,
          title = title as String,
          uniqueTitle = uniqueTitle as String,
          latitude = latitude as String,
          longitude = longitude as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CitiesResponse.CitiesItem> = this.constructorRef ?:
          CitiesResponse.CitiesItem::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, kotlin.Int::class
          .javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Kotlin's defaults constructor takes the arguments, then the bitmask, then a marker. A set
      // bit makes it use the declared default for that position, so absent members can be passed
      // as null, or as 0 for id.
      localConstructor.newInstance(
        id,
        href,
        resource,
        distance,
        title,
        uniqueTitle,
        latitude,
        longitude,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CitiesResponse.CitiesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every member is written on each call, in the same order as options.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("resource")
    stringAdapter.toJson(writer, value_.resource)
    writer.name("distance")
    stringAdapter.toJson(writer, value_.distance)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("uniqueTitle")
    stringAdapter.toJson(writer, value_.uniqueTitle)
    writer.name("latitude")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    stringAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CitiesResponse.CitiesItem").append(')')
    }
}
