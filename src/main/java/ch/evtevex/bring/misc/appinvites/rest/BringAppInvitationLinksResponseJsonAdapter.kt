/*
 * Moshi adapter that converts between BringAppInvitationLinksResponse and a JSON object holding a
 * single "sent" array of invitation link entries. Parsing reads the object's names one by one and
 * hands the array to a list adapter that Moshi resolves at construction. Unknown names are
 * skipped, and a null or absent "sent" throws. Writing always emits exactly the one "sent" field.
 */
package ch.evtevex.bring.misc.appinvites.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class BringAppInvitationLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringAppInvitationLinksResponse>() {
  /**
   * selectName returns 0 for "sent" and -1 for any name not listed here, which is how the when
   * branches below are chosen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sent")

  /**
   * This list adapter is resolved once from Moshi for List<BringAppInvitationLinkResponse>, so
   * each element is parsed by the element type's own adapter.
   */
  private val listOfBringAppInvitationLinkResponseAdapter:
      JsonAdapter<List<BringAppInvitationLinksResponse.BringAppInvitationLinkResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringAppInvitationLinksResponse.BringAppInvitationLinkResponse::class.java), emptySet(), "sent")

  override fun toString(): String = "GeneratedJsonAdapter(BringAppInvitationLinksResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BringAppInvitationLinksResponse {
    var sent: List<BringAppInvitationLinksResponse.BringAppInvitationLinkResponse>? = null

    reader.beginObject()
    // If "sent" appears more than once, the last occurrence overwrites earlier ones.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> sent =
            listOfBringAppInvitationLinkResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent",
            "sent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"sent": []} yields an empty list, while {} or {"other": 1} throws because "sent"
    // was never assigned.
    return BringAppInvitationLinksResponse(
        sent = sent ?: throw Util.missingProperty("sent", "sent", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BringAppInvitationLinksResponse?) {
    // Null values are rejected here; callers that need null support must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sent")
    listOfBringAppInvitationLinkResponseAdapter.toJson(writer, value.sent)
    writer.endObject()
  }
}
