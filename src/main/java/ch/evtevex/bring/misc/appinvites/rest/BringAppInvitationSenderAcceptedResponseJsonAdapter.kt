/*
 * Maps BringAppInvitationSenderAcceptedResponse to and from a JSON object whose only required
 * member is the string senderRewardLink. fromJson reads that value through stringAdapter and skips
 * every other name, and toJson writes the single name and value back.
 */
package ch.evtevex.bring.misc.appinvites.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringAppInvitationSenderAcceptedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringAppInvitationSenderAcceptedResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("senderRewardLink")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderRewardLink")

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("BringAppInvitationSenderAcceptedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BringAppInvitationSenderAcceptedResponse {
        var senderRewardLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for senderRewardLink throws here instead of being stored, so a null
                // local can only mean the name was absent.
                0 -> senderRewardLink = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("senderRewardLink", "senderRewardLink", reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":1} skips the unknown pair, leaves senderRewardLink null and throws
        // a missing-property error here.
        return BringAppInvitationSenderAcceptedResponse(
            senderRewardLink = senderRewardLink
                ?: throw missingProperty("senderRewardLink", "senderRewardLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BringAppInvitationSenderAcceptedResponse?) {
        // A null value is rejected outright, and wrapping this adapter with nullSafe() makes a
        // null write as JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderRewardLink")
        stringAdapter.toJson(writer, value.senderRewardLink)
        writer.endObject()
    }
}
