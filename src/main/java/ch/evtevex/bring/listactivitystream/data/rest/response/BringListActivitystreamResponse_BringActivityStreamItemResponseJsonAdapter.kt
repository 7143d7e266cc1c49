/*
 * Reads and writes BringActivityStreamItemResponse JSON objects with Moshi, matching the keys
 * "uuid", "itemId" and "specification" and skipping any others. The first two must be present and
 * non-null, while "specification" may be null or absent.
 */
package ch.evtevex.bring.listactivitystream.data.rest.response

import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse.BringActivityStreamItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringListActivitystreamResponse_BringActivityStreamItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringListActivitystreamResponse.BringActivityStreamItemResponse>() {

  val options: JsonReader.Options = JsonReader.Options.of("uuid", "itemId", "specification")
  /**
   * Shared by both required string fields, "uuid" and "itemId".
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "specification")

  /**
   * A null value is rejected at once with unexpectedNull, while a missing required key is reported
   * with missingProperty only after endObject. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BringActivityStreamItemResponse {
    var uuid: String? = null
    var itemId: String? = null
    var specification: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> itemId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("itemId", "itemId", reader)
        2 -> specification = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"uuid":"a","itemId":"b"} this yields specification = null.
    return BringActivityStreamItemResponse(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            specification)
  }

  /**
   * A null value is refused rather than written as JSON null; wrapping the adapter with nullSafe()
   * handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: BringActivityStreamItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("specification")
    nullableStringAdapter.toJson(writer, value_.specification)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringListActivitystreamResponse.BringActivityStreamItemResponse)"
}
