/*
 * Converts one stream entry, a JSON object with a content type and a content block, to and from
 * EntryResponse. Both values are read and written through adapters obtained from Moshi, and both
 * are required. Unknown keys are skipped, keys may come in any order, and a repeated key keeps its
 * last value.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse.EntryResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse.EntryResponse.ContentUuidResponse

public class BringInspirationsStreamUuidsResponse_EntryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  private val inspirationContentTypeAdapter: JsonAdapter<InspirationContentType> =
      moshi.adapter(InspirationContentType::class.java, emptySet(), "type")

  private val contentUuidResponseAdapter: JsonAdapter<ContentUuidResponse> =
      moshi.adapter(ContentUuidResponse::class.java, emptySet(), "content")

  public override fun toString(): String = "GeneratedJsonAdapter(BringInspirationsStreamUuidsResponse.EntryResponse)"

  override fun fromJson(reader: JsonReader): EntryResponse {
    var type: InspirationContentType? = null
    var content: ContentUuidResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result here means the JSON value itself was null, and that is rejected for both
        // type and content rather than stored.
        0 -> type = inspirationContentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> content = contentUuidResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after the whole object is consumed, and type is checked
    // before content.
    return EntryResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * Both keys are always written, type first, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: EntryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    inspirationContentTypeAdapter.toJson(writer, value.type)
    writer.name("content")
    contentUuidResponseAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
