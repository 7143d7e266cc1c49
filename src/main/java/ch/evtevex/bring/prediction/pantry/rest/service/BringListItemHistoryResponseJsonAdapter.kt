/*
 * Reads and writes one list-item history entry as a JSON object of five string fields. All five
 * share one String adapter from Moshi. fromJson fills five nullable locals while scanning names
 * and skips unknown keys. It checks each local once the object is closed. Every field is required
 * and non-null: a JSON null throws where it is read, and an absent key throws after endObject.
 */
package ch.evtevex.bring.prediction.pantry.rest.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringListItemHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringListItemHistoryResponse>() {
  /**
   * Positions 0 to 4 match the when branches in fromJson, and any key not listed yields -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("listUuid", "itemId", "action", "publicUserUuid", "dateTimeUtc")

  /**
   * One adapter serves every field because all are String, even though the last argument names
   * only listUuid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "listUuid")

  override fun fromJson(reader: JsonReader): BringListItemHistoryResponse {
    var listUuid: String? = null
    var itemId: String? = null
    var action: String? = null
    var publicUserUuid: String? = null
    var dateTimeUtc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            listUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listUuid",
                "listUuid", reader)
      }
        1 -> {
            itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                "itemId", reader)
      }
        2 -> {
            action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
                reader)
      }
        3 -> {
            publicUserUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("publicUserUuid", "publicUserUuid", reader)
      }
        4 -> {
            // dateTimeUtc stays a raw string and is not parsed here, so any format check falls to
            // whoever reads the field.
            dateTimeUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeUtc",
                "dateTimeUtc", reader)
      }
        -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipValue consumes the whole unknown value, nested objects or arrays included, so the
        // loop resumes at the next name.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // The presence checks run in constructor-argument order, so the first absent field in that
    // order is the one reported; for example, an object holding only action reports listUuid as
    // missing.
    return BringListItemHistoryResponse(
        listUuid = listUuid ?: throw Util.missingProperty("listUuid", "listUuid", reader),
        itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        publicUserUuid = publicUserUuid ?: throw Util.missingProperty("publicUserUuid",
        "publicUserUuid", reader),
        dateTimeUtc = dateTimeUtc ?: throw Util.missingProperty("dateTimeUtc", "dateTimeUtc",
        reader)
    )
  }

  /**
   * Writes all five names unconditionally, in the same fixed order as options, no matter what
   * order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: BringListItemHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listUuid")
    stringAdapter.toJson(writer, value_.listUuid)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("publicUserUuid")
    stringAdapter.toJson(writer, value_.publicUserUuid)
    writer.name("dateTimeUtc")
    stringAdapter.toJson(writer, value_.dateTimeUtc)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringListItemHistoryResponse)"
}
