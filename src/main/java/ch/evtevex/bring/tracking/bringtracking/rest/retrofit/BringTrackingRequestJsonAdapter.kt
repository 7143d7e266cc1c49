/*
 * Reads and writes BringTrackingRequest as a JSON object with a single events array. Each element
 * is handled by a list adapter that Moshi builds for List<BringTrackingEventRequest>. That list
 * adapter uses the generated event adapter for every entry, so one malformed event fails the whole
 * request.
 */
package ch.evtevex.bring.tracking.bringtracking.rest.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("WildcardImport", "MagicNumber", "SpacingAroundOperators", "unused")
public class BringTrackingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringTrackingRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  /**
   * The adapter is built from a parameterized List type so that Moshi knows the element type
   * instead of treating the list as raw.
   */
  private val listOfBringTrackingEventRequestAdapter:
      JsonAdapter<List<BringTrackingEventRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringTrackingEventRequest::class.java), emptySet(),
      "events")

  public override fun fromJson(reader: JsonReader): BringTrackingRequest {
    var events: List<BringTrackingEventRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "events": null fails here, while an empty array yields an empty list and is
        // accepted.
        0 -> events = listOfBringTrackingEventRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("events", "events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without the events key, such as {}, throws missingProperty.
    return BringTrackingRequest(
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringTrackingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfBringTrackingEventRequestAdapter.toJson(writer, value_.events)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BringTrackingRequest").append(')') }
}
