/*
 * Converts a content block, a JSON object whose only recognised key is uuid, to and from
 * ContentUuidResponse, reading and writing the uuid through the String adapter obtained from
 * Moshi.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse.EntryResponse.ContentUuidResponse

public class BringInspirationsStreamUuidsResponse_EntryResponse_ContentUuidResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentUuidResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  public override fun toString(): String = "GeneratedJsonAdapter(BringInspirationsStreamUuidsResponse.EntryResponse.ContentUuidResponse)"

  override fun fromJson(reader: JsonReader): ContentUuidResponse {
    var uuid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"uuid":"a","x":1} yields uuid "a" and skips x, while {"uuid":null} fails here.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with uuid still null and fails as a missing property.
    return ContentUuidResponse(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentUuidResponse?) {
    // Null is refused instead of written, so callers that must write null have to wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.endObject()
  }
}
