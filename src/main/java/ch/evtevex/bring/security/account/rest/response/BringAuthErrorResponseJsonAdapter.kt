/*
 * Converts BringAuthErrorResponse to and from JSON with Moshi, passing each field value to a
 * String or an Int adapter. Reading matches names by their position in a fixed options list, skips
 * unknown keys and requires both fields to be present.
 */
package ch.evtevex.bring.security.account.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringAuthErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringAuthErrorResponse>() {
  /**
   * The index order here drives fromJson: 0 is "message" and 1 is "errorcode".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message",
      "errorcode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "errorCode")

  override fun fromJson(reader: JsonReader): BringAuthErrorResponse {
    var message: String? = null
    var errorCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for either field throws instead of being stored.
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
        }
        1 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorcode", reader)
        -1 -> {
          // Unknown property: skip its name and value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field missing from the object throws a missing-property error; if a key appears twice, the
    // last value read wins.
    return BringAuthErrorResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorcode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringAuthErrorResponse?) {
    // Null input throws, so callers that need to write null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errorcode")
    intAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringAuthErrorResponse)"
}
