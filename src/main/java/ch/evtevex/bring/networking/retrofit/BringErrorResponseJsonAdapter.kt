/*
 * Converts BringErrorResponse to and from a JSON object with one errorCode key. fromJson ignores
 * unknown keys and never throws for a missing or null errorCode. Both cases produce a response
 * whose errorCode is null. toJson always writes the errorCode key, even when the value is null.
 */
package ch.evtevex.bring.networking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNUSED_EXPRESSION", "UNCHECKED_CAST")
class BringErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode")

  /**
   * Moshi supplies the enum adapter, so the JSON form of each BringErrorCode is decided there, not
   * in this class.
   */
  private val nullableBringErrorCodeAdapter: JsonAdapter<BringErrorCode?> =
      moshi.adapter(BringErrorCode::class.java, emptySet(), "errorCode")

  override fun toString(): String = "GeneratedJsonAdapter(BringErrorResponse)"

  override fun fromJson(reader: JsonReader): BringErrorResponse {
    var errorCode: BringErrorCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike BringEndpointsJsonAdapter, so a JSON null simply
        // leaves errorCode null.
        0 -> errorCode = nullableBringErrorCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped as a name-value pair, so extra fields in a response body do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property check is made, so an empty object {} gives BringErrorResponse(null).
    return BringErrorResponse(
        errorCode = errorCode
    )
  }

  /**
   * Only a null response object is refused. A response whose errorCode is null is still written,
   * and the null goes straight to the enum adapter.
   */
  override fun toJson(writer: JsonWriter, value: BringErrorResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    nullableBringErrorCodeAdapter.toJson(writer, value.errorCode)
    writer.endObject()
  }
}
