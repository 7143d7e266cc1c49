/*
 * Reads and writes a Navigation object as JSON with a required path and an optional title.
 * fromJson matches keys through a fixed option table, skips unknown keys with their values, and
 * checks path only after the object is closed. toJson always writes both keys, path first.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_NavigationJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Navigation>() {
    /**
     * Index 0 is path and index 1 is title; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "path")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Navigation {
        var path: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null path fails here, before the rest of the object is read.
                0 ->
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)

                // title accepts null, and a later duplicate key overwrites an earlier one.
                1 ->
                    title = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with only a title, such as {"title":"x"}, fails here because path is still
        // null.
        return OffersFrontResponse.Navigation(
                path = path ?: throw Util.missingProperty("path", "path", reader),
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffersFrontResponse.Navigation?) {
        // Null values are refused here; wrapping the adapter with nullSafe() writes them as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Navigation)"
    }
}
