/*
 * Converts between a JSON object and BringAcceptInvitationResponse with Moshi. fromJson reads the
 * one known key through a String adapter, skips any other key, and then builds the response.
 * toJson writes that single key back.
 */
package ch.evtevex.bring.share.invitations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringAcceptInvitationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringAcceptInvitationResponse>() {
  /**
   * selectName matches names against this list, returning 0 for "bringListUUID" and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bringListUUID")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "bringListUUID")

  override fun toString(): String = "GeneratedJsonAdapter(BringAcceptInvitationResponse)"

  override fun fromJson(reader: JsonReader): BringAcceptInvitationResponse {
    var bringListUUID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected with an error naming the property and key. If the key
        // repeats, the last value wins.
        0 -> bringListUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bringListUUID",
            "bringListUUID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared the local is still null, so reading fails with a missing-property
    // error.
    return BringAcceptInvitationResponse(
        bringListUUID = bringListUUID ?: throw Util.missingProperty("bringListUUID", "bringListUUID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BringAcceptInvitationResponse?) {
    if (value == null) {
      // This adapter never writes null itself, so callers that hold a nullable value must use the
      // nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bringListUUID")
    stringAdapter.toJson(writer, value.bringListUUID)
    writer.endObject()
  }
}
