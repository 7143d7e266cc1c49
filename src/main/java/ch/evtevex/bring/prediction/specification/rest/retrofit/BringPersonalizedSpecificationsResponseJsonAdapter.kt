/*
 * Maps BringPersonalizedSpecificationsResponse to and from a JSON object with an optional string
 * "modelUrl" and a required string "source". Both keys share one option table, and its indices
 * pick the branch in fromJson. Two String adapters are kept so that only source is checked for
 * null, both inside the loop and after the object ends.
 */
package ch.evtevex.bring.prediction.specification.rest.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BringPersonalizedSpecificationsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringPersonalizedSpecificationsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("modelUrl", "source")

  /**
   * modelUrl may be absent or explicitly null; either way it stays null in the result and no error
   * is raised.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "modelUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  public override fun fromJson(reader: JsonReader): BringPersonalizedSpecificationsResponse {
    var modelUrl: String? = null
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> modelUrl = nullableStringAdapter.fromJson(reader)
        // An explicit null source fails immediately; a missing source is caught only when the
        // response is built after endObject.
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringPersonalizedSpecificationsResponse(
      modelUrl = modelUrl,
      source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: BringPersonalizedSpecificationsResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modelUrl")
    nullableStringAdapter.toJson(writer, value.modelUrl)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("BringPersonalizedSpecificationsResponse").append(')')
      }
}
