/*
 * Converts OffersGrid to and from a JSON object with required "name" and "path" strings and an
 * optional "industriesPath" string. Reading collects the three values in locals and builds the
 * object once the object closes, throwing if either required key was absent or null; unknown keys
 * are skipped. Writing emits the three keys in fixed order.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_OffersGridJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.OffersGrid>() {

    val options: JsonReader.Options = JsonReader.Options.of("name", "path", "industriesPath")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Separate nullable view used only for industriesPath, whose null is kept rather than
     * rejected.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "industriesPath")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.OffersGrid {
        reader.beginObject()
        var name: String? = null
        var path: String? = null
        var industriesPath: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for name or path fails at once, with the reader's JSON path in
                // the message.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                2 -> industriesPath = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing checks run in argument order, so an object lacking both name and path reports
        // name.
        return OffersFrontResponse.Module.OffersGrid(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            industriesPath = industriesPath,
        )
    }

    override fun toJson(writer: JsonWriter, value: OffersFrontResponse.Module.OffersGrid?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("industriesPath")
        nullableStringAdapter.toJson(writer, value.industriesPath)
        writer.endObject()
    }

    /**
     * Capacity 59 = 21 for the prefix, 37 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.OffersGrid").append(')') }
}
