/*
 * Moshi adapter that reads and writes a companies response as a JSON object with one required
 * "result" field, passing that field's contents to the adapter Moshi supplies for the Result type.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class BringOfferistaCompaniesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaCompaniesResponse>() {
  val options: JsonReader.Options = JsonReader.Options.of("result")

  val resultAdapter: JsonAdapter<BringOfferistaCompaniesResponse.Result> =
      moshi.adapter(BringOfferistaCompaniesResponse.Result::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): BringOfferistaCompaniesResponse {
    var result: BringOfferistaCompaniesResponse.Result? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, so 0 means "result" and -1 means a key that is
      // not in the list.
      when (reader.selectName(options)) {
        // A JSON null for result throws right away, while unknown keys are skipped, so extra
        // fields in the payload are accepted.
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, result is still null here and a missing-property error is thrown
    // instead of building the object.
    return BringOfferistaCompaniesResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringOfferistaCompaniesResponse?) {
    // Null values are rejected; a caller that needs to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BringOfferistaCompaniesResponse").append(')')
    }
}
