/*
 * Parses and writes the response body holding shortDynamicLink, which must be present and
 * non-null. fromJson scans the object, keeps the value of the matching key and skips all other
 * keys. It raises a JsonDataException when the value is JSON null. It also raises one, after the
 * object ends, when the key never appeared.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringCreateShortDynamicLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringCreateShortDynamicLinkResponse>() {
    private val options = JsonReader.Options.of("shortDynamicLink")

    /**
     * Non-nullable adapter, so a null result is caught by the explicit check below rather than
     * passed on.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shortDynamicLink")

    override fun fromJson(reader: JsonReader): BringCreateShortDynamicLinkResponse {
        var shortDynamicLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shortDynamicLink = stringAdapter.fromJson(reader)
                    if (shortDynamicLink == null) {
                        throw Util.unexpectedNull("shortDynamicLink", "shortDynamicLink", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips the unknown key and then fails here with a missing-property
        // error.
        return BringCreateShortDynamicLinkResponse(
            shortDynamicLink = shortDynamicLink ?: throw Util.missingProperty("shortDynamicLink",
                "shortDynamicLink", reader)
        )
    }

    /**
     * Null input throws; otherwise exactly one name is written.
     */
    override fun toJson(writer: JsonWriter, value: BringCreateShortDynamicLinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shortDynamicLink")
        stringAdapter.toJson(writer, value.shortDynamicLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringCreateShortDynamicLinkResponse)"
}
