/*
 * Converts between JSON objects and BringListActivitystreamResponse with Moshi, using one delegate
 * adapter per field type to read and write each value. Reading collects the four fields into
 * locals and then builds the object. When "timeline" was present it uses the ordinary constructor;
 * otherwise it uses a reflected default-arguments constructor, looked up once and cached. Writing
 * emits all four names in a fixed order and refuses a null root value.
 */
package ch.evtevex.bring.listactivitystream.data.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class BringListActivitystreamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringListActivitystreamResponse>() {

  /**
   * Indexes 0 to 3 of these names are the branch numbers in fromJson, so reordering the strings
   * requires reordering the branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("totalEvents", "timestamp", "timeline",
          "listChangesSessionDurationInSeconds")
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalEvents")
  val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")
  val listOfSessionResponseAdapter: JsonAdapter<List<BringListActivitystreamResponse.SessionResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringListActivitystreamResponse.SessionResponse::class.java), emptySet(), "timeline")
  /**
   * This is a boxed Int adapter, so listChangesSessionDurationInSeconds ends up null both when the
   * JSON holds null and when the key is absent.
   */
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "listChangesSessionDurationInSeconds")

  @Volatile
  var constructorRef: Constructor<BringListActivitystreamResponse>? = null

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins. Required fields are
   * checked only after the whole object has been consumed.
   */
  override fun fromJson(reader: JsonReader): BringListActivitystreamResponse {
    @Suppress("NAME_SHADOWING")
    var timeline: List<BringListActivitystreamResponse.SessionResponse>? = null
    var listChangesSessionDurationInSeconds: Int? = null
    var totalEvents: Int? = null
    var timestamp: DateTime? = null
    // Bit 2 is cleared once "timeline" has been read; otherwise its default value is used.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalEvents = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("totalEvents", "totalEvents", reader)
        1 -> timestamp = dateTimeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        2 -> {
          timeline = listOfSessionResponseAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("timeline", "timeline", reader)
          // -1 has every bit set, and clearing bit 2 (value 4) gives -1 - 4 = -5, the value tested
          // after the loop.
          mask0 = -5
        }
        3 -> listChangesSessionDurationInSeconds = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -5 only when "timeline" was read, and its null check at that point makes the
    // cast below succeed.
    if (mask0 == -5) {
      return BringListActivitystreamResponse(
              totalEvents ?: throw Util.missingProperty("totalEvents", "totalEvents", reader),
              timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
              timeline as List<BringListActivitystreamResponse.SessionResponse>,
              listChangesSessionDurationInSeconds)
    } else {
      // Use the synthetic default-arguments constructor so the missing timeline gets its default.
      val localConstructor: Constructor<BringListActivitystreamResponse> = this.constructorRef
              ?: BringListActivitystreamResponse::class.java.getDeclaredConstructor(
                      Int::class.javaPrimitiveType,
                      DateTime::class.java,
                      List::class.java,
                      Int::class.javaObjectType,
                      Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask follows the four values and a null marker fills the last slot. Kotlin's
      // default-arguments constructor uses the declared default for each parameter whose mask bit
      // is set; here the mask is -1, with the timeline bit still set.
      return localConstructor.newInstance(
              totalEvents ?: throw Util.missingProperty("totalEvents", "totalEvents", reader),
              timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
              timeline,
              listChangesSessionDurationInSeconds,
              mask0,
              null)
    }
  }

  /**
   * Names are written in the same order as the options list, and a null root value throws instead
   * of being written.
   */
  override fun toJson(writer: JsonWriter, value_: BringListActivitystreamResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalEvents")
    intAdapter.toJson(writer, value_.totalEvents)
    writer.name("timestamp")
    dateTimeAdapter.toJson(writer, value_.timestamp)
    writer.name("timeline")
    listOfSessionResponseAdapter.toJson(writer, value_.timeline)
    writer.name("listChangesSessionDurationInSeconds")
    nullableIntAdapter.toJson(writer, value_.listChangesSessionDurationInSeconds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringListActivitystreamResponse)"
}
