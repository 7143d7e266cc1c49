/*
 * Converts AcceptInvitationResponse to and from a JSON object with one key, bringListUUID, and
 * leaves the string itself to Moshi's String adapter. fromJson matches each name against options,
 * keeps the last bringListUUID seen and skips any other key, then fails if that key was null or
 * absent. toJson rejects a null value and writes the one field.
 */
package ch.evtevex.bring.onboarding.invitations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcceptInvitationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptInvitationResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("bringListUUID")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bringListUUID"
    )

    override fun fromJson(reader: JsonReader): AcceptInvitationResponse {
        var bringListUUID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only name in options, and a JSON null here throws at once:
                // {"bringListUUID":null} fails.
                0 -> bringListUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bringListUUID", "bringListUUID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is still null only when the key never appeared, so {} throws a
        // missing-property error.
        return AcceptInvitationResponse(
            bringListUUID = bringListUUID ?: throw Util.missingProperty("bringListUUID", "bringListUUID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AcceptInvitationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bringListUUID")
        stringAdapter.toJson(writer, value.bringListUUID)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AcceptInvitationResponse").append(')')
    }
}
