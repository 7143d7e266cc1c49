/*
 * Reads and writes BringOfferistaStoresResponse, whose JSON is an object with a single required
 * result field. The nested object is handed to the Result adapter obtained from Moshi, so this
 * class only handles the outer braces and checks that the field is present.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BringOfferistaStoresResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaStoresResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<BringOfferistaStoresResponse.Result> =
      moshi.adapter(BringOfferistaStoresResponse.Result::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): BringOfferistaStoresResponse {
    var result: BringOfferistaStoresResponse.Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both an explicit null and a missing result are errors: null is caught here, absence
        // after the loop.
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown values, including whole nested objects or arrays, are consumed completely so
          // the loop stays positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringOfferistaStoresResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringOfferistaStoresResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringOfferistaStoresResponse)"
}
