/*
 * Converts between JSON objects and BringAppInvitationRecipientAcceptedResponse with Moshi,
 * carrying one required string, recipientRewardLink. fromJson matches each name against options
 * and hands the matching value to stringAdapter, and toJson writes the same name through the same
 * adapter, so both directions use one key spelling.
 */
package ch.evtevex.bring.misc.appinvites.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringAppInvitationRecipientAcceptedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringAppInvitationRecipientAcceptedResponse>() {
    /**
     * selectName returns 0 for this name and -1 for any other, and the when in fromJson branches
     * on that index.
     */
    val options: JsonReader.Options = JsonReader.Options.of("recipientRewardLink")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recipientRewardLink")

    /**
     * The capacity of 65 is the 21 + 43 + 1 characters appended, so the builder never has to grow.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("BringAppInvitationRecipientAcceptedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BringAppInvitationRecipientAcceptedResponse {
        var recipientRewardLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A value that is present but JSON null fails here at once, and if the name
                    // appears twice the last value read wins.
                    recipientRewardLink = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "recipientRewardLink",
                            "recipientRewardLink",
                            reader
                        )
                }
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name leaves the local null, and it is reported as a missing property only
        // after the whole object has been read.
        return BringAppInvitationRecipientAcceptedResponse(
            recipientRewardLink = recipientRewardLink
                ?: throw missingProperty("recipientRewardLink", "recipientRewardLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BringAppInvitationRecipientAcceptedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipientRewardLink")
        stringAdapter.toJson(writer, value.recipientRewardLink)
        writer.endObject()
    }
}
