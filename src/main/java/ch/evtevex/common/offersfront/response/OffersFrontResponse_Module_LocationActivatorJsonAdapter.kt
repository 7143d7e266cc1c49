/*
 * Converts LocationActivator to and from JSON with three optional keys: two strings and an integer
 * count. All values pass through nullable adapters, so any subset of the keys, or explicit nulls,
 * gives an object with the absent fields set to null. Writing emits all three names in a fixed
 * order.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffersFrontResponse_Module_LocationActivatorJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.LocationActivator>() {

    /**
     * Index order here fixes the when branches below: 0 title, 1 text, 2 maxNumberOfShows.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "text", "maxNumberOfShows")

    /**
     * Shared by both title and text; the "title" argument is only the field name passed to the
     * lookup.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Integer adapter rather than primitive int, so a JSON null
     * can be read as null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxNumberOfShows")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.LocationActivator {
        var title: String? = null
        var text: String? = null
        var maxNumberOfShows: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> maxNumberOfShows = nullableIntAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffersFrontResponse.Module.LocationActivator(
            title = title,
            text = text,
            maxNumberOfShows = maxNumberOfShows,
        )
    }

    override fun toJson(writer: JsonWriter, value: OffersFrontResponse.Module.LocationActivator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("maxNumberOfShows")
        nullableIntAdapter.toJson(writer, value.maxNumberOfShows)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.LocationActivator").append(')') }
}
