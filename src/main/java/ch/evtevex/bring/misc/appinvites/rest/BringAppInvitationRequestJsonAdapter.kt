/*
 * Reads and writes BringAppInvitationRequest as a JSON object with three required members: the
 * strings senderUserUuid and channel and the object appInvitationLinkPayload. fromJson stores each
 * member in a nullable local as its name arrives, in any order, and builds the request only after
 * all three are set. toJson writes the three names in a fixed order, and one string adapter serves
 * both string members.
 */
package ch.evtevex.bring.misc.appinvites.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringAppInvitationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BringAppInvitationRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("senderUserUuid", "channel", "appInvitationLinkPayload")

    /**
     * Used for both senderUserUuid and channel, since both are plain strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderUserUuid")

    /**
     * Typed Map<Any, Any> so the payload passes through untyped, and nested objects and arrays
     * stay as maps and lists instead of being bound to classes.
     */
    val mapOfAnyAnyAdapter: JsonAdapter<Map<Any, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Any::class.java, Any::class.java), emptySet(), "appInvitationLinkPayload")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BringAppInvitationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BringAppInvitationRequest {
        var senderUserUuid: String? = null
        var channel: String? = null
        var appInvitationLinkPayload: Map<Any, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of names in options, and -1 means the name is
            // none of them.
            when (reader.selectName(options)) {
                0 -> senderUserUuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("senderUserUuid", "senderUserUuid", reader)

                1 -> channel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("channel", "channel", reader)

                2 -> appInvitationLinkPayload = mapOfAnyAnyAdapter.fromJson(
                    reader,
                ) ?: throw unexpectedNull(
                    "appInvitationLinkPayload",
                    "appInvitationLinkPayload",
                    reader,
                )

                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next member, so
                    // extra fields in the input are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required members are checked in this order, so when several are absent the error
        // names senderUserUuid first, then channel, then the payload.
        return BringAppInvitationRequest(
            senderUserUuid = senderUserUuid ?: throw missingProperty("senderUserUuid", "senderUserUuid", reader),
            channel = channel ?: throw missingProperty("channel", "channel", reader),
            appInvitationLinkPayload = appInvitationLinkPayload
                ?: throw missingProperty(
                    "appInvitationLinkPayload",
                    "appInvitationLinkPayload",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value: BringAppInvitationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderUserUuid")
        stringAdapter.toJson(writer, value.senderUserUuid)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("appInvitationLinkPayload")
        mapOfAnyAnyAdapter.toJson(writer, value.appInvitationLinkPayload)
        writer.endObject()
    }
}
