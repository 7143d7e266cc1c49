/*
 * Reads and writes BringBrochureTracking as JSON with Moshi, and hands each field to a per-type
 * adapter built once in the constructor. fromJson gathers fields into locals and records in a bit
 * mask which defaultable fields arrived. It then either calls the primary constructor or, when any
 * default is needed, calls the Kotlin synthetic defaults constructor, which it finds by reflection
 * and caches in constructorRef. toJson writes every property in declaration order.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.location.model.BringGeoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

public class BringBrochureTrackingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringBrochureTracking>() {
  /**
   * The name order matches the constructor parameter order, so the index that selectName returns
   * also picks the branch in fromJson and the mask bit that field clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "objectId",
      "brochurePage", "duration", "target", "relatedTrackUuid", "location", "client", "userUuid",
      "createdAt", "trackUuid")

  private val bringBrochureTrackingTypeAdapter: JsonAdapter<BringBrochureTrackingType> =
      moshi.adapter(BringBrochureTrackingType::class.java, emptySet(), "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "objectId")

  /**
   * Uses the boxed Int type, so this adapter yields nullable values; brochurePage and duration
   * share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "brochurePage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  private val bringGeoLocationAdapter: JsonAdapter<BringGeoLocation> =
      moshi.adapter(BringGeoLocation::class.java, emptySet(), "location")

  /**
   * Non-null String adapter shared by client, userUuid and trackUuid; each call site turns a null
   * result into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<BringBrochureTracking>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BringBrochureTracking").append(')')
  }

  override fun fromJson(reader: JsonReader): BringBrochureTracking {
    var type: BringBrochureTrackingType? = null
    var objectId: Long? = null
    var brochurePage: Int? = null
    var duration: Int? = null
    var target: String? = null
    var relatedTrackUuid: String? = null
    var location: BringGeoLocation? = null
    var client: String? = null
    var userUuid: String? = null
    var createdAt: DateTime? = null
    var trackUuid: String? = null
    // Starts with all 32 bits set; reading a field that has a default clears the bit at its
    // parameter index, and any bit still set later tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for any other name; a repeated key
      // overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> type = bringBrochureTrackingTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> objectId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("objectId", "objectId", reader)
        2 -> {
          brochurePage = nullableIntAdapter.fromJson(reader)
          // Clears bit 2; an explicit JSON null also counts as present, so brochurePage is set to
          // null directly rather than through the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          target = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          relatedTrackUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> location = bringGeoLocationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("location", "location", reader)
        7 -> client = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("client", "client", reader)
        8 -> userUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userUuid", "userUuid", reader)
        9 -> {
          createdAt = dateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("createdAt", "createdAt", reader)
          // Clears bit 9; a JSON null for createdAt throws before this line, so a cleared bit
          // means a non-null value was read.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          trackUuid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trackUuid", "trackUuid", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The expected value has exactly bits 2-5, 9 and 10 cleared, which happens only when all six
    // defaultable fields appeared, so createdAt and trackUuid are non-null here. Example: JSON
    // without createdAt leaves bit 9 set, giving 0xfffffbc3, so the reflective branch runs and the
    // constructor supplies DateTime.now().
    if (mask0 == 0xfffff9c3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BringBrochureTracking(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          brochurePage = brochurePage,
          duration = duration,
          target = target,
          relatedTrackUuid = relatedTrackUuid,
          location = location ?: throw Util.missingProperty("location", "location", reader),
          client = client ?: throw Util.missingProperty("client", "client", reader),
          userUuid = userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader),
          createdAt = createdAt!!,
          trackUuid = trackUuid!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BringBrochureTracking::class.java.getDeclaredConstructor(BringBrochureTrackingType::class.java,
          Long::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, BringGeoLocation::class.java, String::class.java,
          String::class.java, DateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
      // Passes the arguments in declared parameter order, then the mask and a null marker; an
      // absent required field still throws missingProperty, while an absent defaultable field
      // passes null and is replaced according to its set bit.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          brochurePage,
          duration,
          target,
          relatedTrackUuid,
          location ?: throw Util.missingProperty("location", "location", reader),
          client ?: throw Util.missingProperty("client", "client", reader),
          userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader),
          createdAt,
          trackUuid,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null; to write nullable values, wrap the adapter
   * with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: BringBrochureTracking?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    bringBrochureTrackingTypeAdapter.toJson(writer, value.type)
    writer.name("objectId")
    longAdapter.toJson(writer, value.objectId)
    writer.name("brochurePage")
    nullableIntAdapter.toJson(writer, value.brochurePage)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value.target)
    writer.name("relatedTrackUuid")
    nullableStringAdapter.toJson(writer, value.relatedTrackUuid)
    writer.name("location")
    bringGeoLocationAdapter.toJson(writer, value.location)
    writer.name("client")
    stringAdapter.toJson(writer, value.client)
    writer.name("userUuid")
    stringAdapter.toJson(writer, value.userUuid)
    writer.name("createdAt")
    dateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("trackUuid")
    stringAdapter.toJson(writer, value.trackUuid)
    writer.endObject()
  }
}
