/*
 * Converts the UrgentMessage request to and from a JSON object with a sender UUID string and an
 * arguments array of strings. Parsing sends each key through the option table to the String
 * adapter or to a List<String> adapter built from a parameterized type, and rejects null or absent
 * values for both fields. Writing emits the sender first, then the arguments.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringNotificationRequest_UrgentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<BringNotificationRequest.UrgentMessage>() {

    private val options = JsonReader.Options.of("senderPublicUserUuid", "arguments")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderPublicUserUuid")
    /**
     * The parameterized List<String> type lets Moshi pick a collection adapter whose elements go
     * through the String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "arguments")

    override fun fromJson(reader: JsonReader): BringNotificationRequest.UrgentMessage? {
        reader.beginObject()
        var senderPublicUserUuid: String? = null
        var arguments: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    senderPublicUserUuid = stringAdapter.fromJson(reader)
                    if (senderPublicUserUuid == null) {
                        throw Util.unexpectedNull("senderPublicUserUuid", "senderPublicUserUuid", reader)
                    }
                }
                1 -> {
                    arguments = listOfStringAdapter.fromJson(reader)
                    // Only a null array is rejected here; an empty array [] is accepted as an
                    // empty list.
                    if (arguments == null) {
                        throw Util.unexpectedNull("arguments", "arguments", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"senderPublicUserUuid":"u1"} passes the loop but fails here, because arguments
        // was never set.
        return BringNotificationRequest.UrgentMessage(senderPublicUserUuid
                ?: throw Util.missingProperty("senderPublicUserUuid", "senderPublicUserUuid", reader), arguments
                ?: throw Util.missingProperty("arguments", "arguments", reader))
    }

    override fun toJson(writer: JsonWriter, value: BringNotificationRequest.UrgentMessage?) {
        // A null request throws instead of writing null; use nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderPublicUserUuid")
        stringAdapter.toJson(writer, value.senderPublicUserUuid)
        writer.name("arguments")
        listOfStringAdapter.toJson(writer, value.arguments)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringNotificationRequest.UrgentMessage)"
    }
}
