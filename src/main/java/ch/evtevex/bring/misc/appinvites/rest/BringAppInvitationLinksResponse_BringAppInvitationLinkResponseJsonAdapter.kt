/*
 * Moshi adapter for one invitation link entry, mapping the JSON fields appInvitationLinkUuid,
 * rewardAccepted and recipientAcceptCount to the nested response type and back. While reading the
 * object, each known name is routed to a String, Boolean or Int adapter resolved from Moshi, and
 * unknown names are skipped. Every field is required: a field that is explicitly null throws
 * during the loop, and a field that never appears throws when the object is built. Writing emits
 * all three fields in that fixed order.
 */
package ch.evtevex.bring.misc.appinvites.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class BringAppInvitationLinksResponse_BringAppInvitationLinkResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringAppInvitationLinksResponse.BringAppInvitationLinkResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches 0, 1 and 2 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appInvitationLinkUuid",
      "rewardAccepted", "recipientAcceptCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appInvitationLinkUuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "rewardAccepted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "recipientAcceptCount")

  override fun toString():
      String = "GeneratedJsonAdapter(BringAppInvitationLinksResponse.BringAppInvitationLinkResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BringAppInvitationLinksResponse.BringAppInvitationLinkResponse {
    // These stay null until their name is read, and null marks a field that never appeared. If a
    // name repeats, its later value overwrites the earlier one.
    var appInvitationLinkUuid: String? = null
    var rewardAccepted: Boolean? = null
    var recipientAcceptCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"appInvitationLinkUuid": "x", "rewardAccepted": false, "recipientAcceptCount":
      // 2, "extra": 1} fills all three fields, and "extra" falls to the -1 branch and is skipped.
      when (reader.selectName(this.options)) {
        0 -> appInvitationLinkUuid =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appInvitationLinkUuid",
            "appInvitationLinkUuid", reader)
        1 -> rewardAccepted =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardAccepted",
            "rewardAccepted", reader)
        2 -> recipientAcceptCount =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipientAcceptCount",
            "recipientAcceptCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject, so missingProperty names whichever required field
    // is still null. A JSON object without recipientAcceptCount fails here, not in the loop.
    return BringAppInvitationLinksResponse.BringAppInvitationLinkResponse(
        appInvitationLinkUuid = appInvitationLinkUuid
            ?: throw Util.missingProperty("appInvitationLinkUuid", "appInvitationLinkUuid", reader),
            rewardAccepted = rewardAccepted ?:
            throw Util.missingProperty("rewardAccepted", "rewardAccepted", reader),
            recipientAcceptCount = recipientAcceptCount ?:
            throw Util.missingProperty("recipientAcceptCount", "recipientAcceptCount", reader)
    )
  }

  @Throws(IOException::class)
  override
      fun toJson(writer: JsonWriter, `value`: BringAppInvitationLinksResponse.BringAppInvitationLinkResponse?) {
    // Null values are rejected here; callers that need null support must wrap this adapter with
    // nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appInvitationLinkUuid")
    stringAdapter.toJson(writer, `value`.appInvitationLinkUuid)
    writer.name("rewardAccepted")
    booleanAdapter.toJson(writer, `value`.rewardAccepted)
    writer.name("recipientAcceptCount")
    intAdapter.toJson(writer, `value`.recipientAcceptCount)
    writer.endObject()
  }
}
