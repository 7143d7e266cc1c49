/*
 * Reads and writes LocationActivator as a JSON object with optional "title" and "text" strings,
 * both handled by one nullable string adapter from Moshi. Both properties accept null, so fromJson
 * needs no presence mask, and a missing or null key just passes null to the constructor.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Module.LocationActivator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringOffersfrontResponse_Module_LocationActivatorJsonAdapter(moshi: Moshi) : JsonAdapter<LocationActivator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): LocationActivator {
        var title: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options are skipped with their values; a repeated key keeps the last
            // value read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                1 -> text = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var result = LocationActivator(
            title,
            text
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: LocationActivator?) {
        // A null value is refused instead of being written as JSON null; callers that need null
        // output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 71 is the exact output length: 21 for the prefix, 49 for the type name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.LocationActivator").append(')')
    }
}
