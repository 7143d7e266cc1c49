/*
 * Reads and writes the ListChanged request, a JSON object whose only field is
 * senderPublicUserUuid. fromJson scans every key, keeps the matching one and discards the rest;
 * toJson writes that single key back. The field is mandatory in both directions.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringNotificationRequest_ListChangedJsonAdapter(moshi: Moshi) : JsonAdapter<BringNotificationRequest.ListChanged>() {

    private val options = JsonReader.Options.of("senderPublicUserUuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderPublicUserUuid")

    override fun fromJson(reader: JsonReader): BringNotificationRequest.ListChanged? {
        reader.beginObject()
        var senderPublicUserUuid: String? = null

        while (reader.hasNext()) {
            // selectName yields 0 for senderPublicUserUuid and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    senderPublicUserUuid = stringAdapter.fromJson(reader)
                    // A sender that is present but null fails at once with unexpectedNull.
                    if (senderPublicUserUuid == null) {
                        throw Util.unexpectedNull("senderPublicUserUuid", "senderPublicUserUuid", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches here with the sender still null and throws missingProperty.
        return BringNotificationRequest.ListChanged(senderPublicUserUuid
                ?: throw Util.missingProperty("senderPublicUserUuid", "senderPublicUserUuid", reader))
    }

    override fun toJson(writer: JsonWriter, value: BringNotificationRequest.ListChanged?) {
        // Null values are refused; wrap the adapter with nullSafe() for nullable output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderPublicUserUuid")
        stringAdapter.toJson(writer, value.senderPublicUserUuid)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringNotificationRequest.ListChanged)"
    }
}
