/*
 * Reads and writes SessionItemsAddedResponse JSON objects with Moshi: a session uuid, a session
 * date, a user uuid and a list of item objects. All four fields are required and must be non-null
 * on input. The date and the item list are handed to their own adapters obtained from the Moshi
 * instance, so each item entry goes through the adapter Moshi supplies for
 * BringActivityStreamItemResponse.
 */
package ch.evtevex.bring.listactivitystream.data.rest.response

import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse.BringActivityStreamItemResponse
import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse.SessionResponse
import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse.SessionResponse.SessionItemsAddedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class BringListActivitystreamResponse_SessionResponse_SessionItemsAddedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SessionResponse.SessionItemsAddedResponse>() {

  /**
   * Positions 0 to 3 are the branch numbers in fromJson, and keys outside this list are skipped.
   */
  val options: JsonReader.Options = JsonReader.Options.of("uuid", "sessionDate", "publicUserUuid",
          "items")
  /**
   * Used for both "uuid" and "publicUserUuid".
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
  val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "sessionDate")
  /**
   * Built from a parameterized List type, so Moshi reads each array element as a
   * BringActivityStreamItemResponse.
   */
  val listOfBringActivityStreamItemResponseAdapter: JsonAdapter<List<BringActivityStreamItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringActivityStreamItemResponse::class.java), emptySet(), "items")

  /**
   * No field has a default here, so the plain constructor is always used, and any of the four keys
   * missing throws missingProperty after the object is closed.
   */
  override fun fromJson(reader: JsonReader): SessionItemsAddedResponse {
    var uuid: String? = null
    var sessionDate: DateTime? = null
    var publicUserUuid: String? = null
    var items: List<BringActivityStreamItemResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> sessionDate = dateTimeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("sessionDate", "sessionDate", reader)
        2 -> publicUserUuid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("publicUserUuid", "publicUserUuid", reader)
        // An empty JSON array is accepted and yields an empty list; only null is rejected.
        3 -> items = listOfBringActivityStreamItemResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionItemsAddedResponse(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            sessionDate ?: throw Util.missingProperty("sessionDate", "sessionDate", reader),
            publicUserUuid ?: throw Util.missingProperty("publicUserUuid", "publicUserUuid", reader),
            items ?: throw Util.missingProperty("items", "items", reader))
  }

  /**
   * Keys are written in the same order as the options list, and a null root value throws instead
   * of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SessionItemsAddedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("sessionDate")
    dateTimeAdapter.toJson(writer, value_.sessionDate)
    writer.name("publicUserUuid")
    stringAdapter.toJson(writer, value_.publicUserUuid)
    writer.name("items")
    listOfBringActivityStreamItemResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringListActivitystreamResponse.SessionResponse.SessionItemsAddedResponse)"
}
