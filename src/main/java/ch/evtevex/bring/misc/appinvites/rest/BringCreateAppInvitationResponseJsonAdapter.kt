/*
 * Converts BringCreateAppInvitationResponse to and from a JSON object with a required shareLink
 * and an optional shareText. Two string adapters split the work: stringAdapter handles the member
 * where null is an error, and nullableStringAdapter handles the one where null is accepted.
 */
package ch.evtevex.bring.misc.appinvites.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringCreateAppInvitationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringCreateAppInvitationResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("shareLink", "shareText")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shareLink")

    /**
     * Same String type as stringAdapter, but declared String? so that a JSON null for shareText is
     * simply returned as null.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shareText")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BringCreateAppInvitationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BringCreateAppInvitationResponse {
        var shareLink: String? = null
        var shareText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shareLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shareLink", "shareLink", reader)
                }

                // There is no null check here, so an explicit null and an absent shareText both
                // leave the local null and pass straight into the constructor.
                1 -> shareText = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only shareLink can fail: {"shareText":"hi"} throws for the missing shareLink, while
        // {"shareLink":"x"} builds with shareText null.
        return BringCreateAppInvitationResponse(
            shareLink = shareLink ?: throw missingProperty("shareLink", "shareLink", reader),
            shareText = shareText,
        )
    }

    override fun toJson(writer: JsonWriter, value: BringCreateAppInvitationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareLink")
        stringAdapter.toJson(writer, value.shareLink)
        writer.name("shareText")
        // A null shareText is written through nullValue(), and unless the writer is set to
        // serialize nulls, the shareText pair is left out of the output.
        nullableStringAdapter.toJson(writer, value.shareText)
        writer.endObject()
    }
}
