/*
 * Converts between JSON and CitiesResponse with Moshi. Reading expects one object and passes its
 * "result" member to the adapter Moshi supplies for CitiesResponse.Result. Writing emits that same
 * single member.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CitiesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<CitiesResponse.Result> =
      moshi.adapter(CitiesResponse.Result::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): CitiesResponse {
    reader.beginObject()
    var result: CitiesResponse.Result? = null
    while (reader.hasNext()) {
      // selectName returns the index in options for a known name, or -1 for any other name. A
      // repeated "result" key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result has no default, so an object without "result" fails here instead of building a
    // partial response.
    return CitiesResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CitiesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CitiesResponse").append(')')
    }
}
