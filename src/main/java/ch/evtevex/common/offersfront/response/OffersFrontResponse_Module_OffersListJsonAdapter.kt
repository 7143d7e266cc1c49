/*
 * Converts OffersList to and from a JSON object with two required strings, "name" and "path". Both
 * keys go through the same stringAdapter; reading throws for a null value at either key and for a
 * key never seen, while other keys are skipped. Writing emits name then path.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_OffersListJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.OffersList>() {

    /**
     * selectName returns 0 for name, 1 for path and -1 otherwise.
     */
    val options: JsonReader.Options = JsonReader.Options.of("name", "path")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.OffersList {
        reader.beginObject()
        var name: String? = null
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Duplicate keys overwrite, so {"path":"a","path":"b"} reads as path "b".
                1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffersFrontResponse.Module.OffersList(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: OffersFrontResponse.Module.OffersList?) {
        // Calling this with null throws; callers that need null must use nullSafe(), which handles
        // null before reaching here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.OffersList").append(')') }
}
