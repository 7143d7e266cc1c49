/*
 * Converts between JSON and BringOfferistaCompaniesResponse, whose only key is result. The nested
 * object is handed to the adapter Moshi supplies for Result, which in turn reads the company list,
 * so this class only checks that key and its presence.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringOfferistaCompaniesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaCompaniesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<BringOfferistaCompaniesResponse.Result> =
      moshi.adapter(BringOfferistaCompaniesResponse.Result::class.java, emptySet(), "result")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BringOfferistaCompaniesResponse").append(')') }

  override fun fromJson(reader: JsonReader): BringOfferistaCompaniesResponse {
    var result: BringOfferistaCompaniesResponse.Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for result fails at once, while an absent key only fails after the
        // whole object has been read.
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Raised here when result never appeared, after endObject has already consumed the closing
    // brace.
    return BringOfferistaCompaniesResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BringOfferistaCompaniesResponse?) {
    // Writing always emits the single result key; wrapping for null values is left to the caller.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
