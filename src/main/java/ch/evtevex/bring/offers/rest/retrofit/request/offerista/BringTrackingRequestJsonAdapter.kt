/*
 * Converts BringTrackingRequest to and from JSON with Moshi. fromJson matches each key against the
 * options table by index and passes the value to an adapter for its type. It keeps the results in
 * local nullable variables until the object ends, then checks that the required ones were set.
 * toJson writes all eleven fields in a fixed order through the same adapters, which the
 * constructor builds once and every call shares.
 */
package ch.evtevex.bring.offers.rest.retrofit.request.offerista

import ch.evtevex.bring.offers.rest.retrofit.request.offerista.BringTrackingRequest.TrackingLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringTrackingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringTrackingRequest>() {
  /**
   * Each name's position here is its case number in fromJson, so reordering or inserting a name
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "objectId", "brochurePage",
      "duration", "target", "createdAt", "trackUuid", "relatedTrackUuid", "location", "client",
      "userUuid")

  /**
   * Every field of a given value type reuses that type's one adapter; the trailing name only
   * labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "objectId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "brochurePage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  private val trackingLocationAdapter: JsonAdapter<TrackingLocation> =
      moshi.adapter(TrackingLocation::class.java, emptySet(), "location")

  override fun fromJson(reader: JsonReader): BringTrackingRequest {
    var type: String? = null
    var objectId: Long? = null
    var brochurePage: Int? = null
    var duration: Int? = null
    var target: String? = null
    var createdAt: String? = null
    var trackUuid: String? = null
    var relatedTrackUuid: String? = null
    var location: TrackingLocation? = null
    var client: String? = null
    var userUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, for example "duration" gives 3, or -1 for
      // a name not in the table. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null for a required field fails at once with unexpectedNull, while a missing
          // key is caught later by missingProperty.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }

        1 -> {
          objectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
        }

        2 -> {
          // Nullable fields accept JSON null and stay null when their key is missing.
          brochurePage = nullableIntAdapter.fromJson(reader)
        }

        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
        }

        4 -> {
          target = nullableStringAdapter.fromJson(reader)
        }

        5 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }

        6 -> {
          trackUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackUuid",
              "trackUuid", reader)
        }

        7 -> {
          relatedTrackUuid = nullableStringAdapter.fromJson(reader)
        }

        8 -> {
          location = trackingLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }

        9 -> {
          client = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client",
              reader)
        }

        10 -> {
          userUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUuid", "userUuid",
              reader)
        }
      }
    }
    reader.endObject()
    // A required field that is still null here never appeared in the input, so construction throws
    // missingProperty with that field's name.
    return BringTrackingRequest(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        brochurePage = brochurePage,
        duration = duration,
        target = target,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        trackUuid = trackUuid ?: throw Util.missingProperty("trackUuid", "trackUuid", reader),
        relatedTrackUuid = relatedTrackUuid,
        location = location ?: throw Util.missingProperty("location", "location", reader),
        client = client ?: throw Util.missingProperty("client", "client", reader),
        userUuid = userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader)
    )
  }

  /**
   * A null request is rejected instead of written; a caller that needs null output must wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: BringTrackingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    longAdapter.toJson(writer, value_.objectId)
    writer.name("brochurePage")
    // Whether a null field appears in the output depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.brochurePage)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("trackUuid")
    stringAdapter.toJson(writer, value_.trackUuid)
    writer.name("relatedTrackUuid")
    nullableStringAdapter.toJson(writer, value_.relatedTrackUuid)
    writer.name("location")
    trackingLocationAdapter.toJson(writer, value_.location)
    writer.name("client")
    stringAdapter.toJson(writer, value_.client)
    writer.name("userUuid")
    stringAdapter.toJson(writer, value_.userUuid)
    writer.endObject()
  }

  /**
   * 46 is only the builder's starting capacity; the resulting text is 42 characters long.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BringTrackingRequest").append(')') }
}
