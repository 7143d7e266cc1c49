/*
 * Converts the promoted section's `Activator` to and from a JSON object with five keys. `link` is
 * the only required key and may not be null. The four text fields are optional, and an absent key
 * and an explicit null both decode to null. Unknown keys are skipped, and encoding writes all five
 * names in a fixed order.
 */
package ch.evtevex.bring.ad.promotedsections.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringPromotedSectionConfiguration_ActivatorJsonAdapter(moshi: Moshi) :
        JsonAdapter<BringPromotedSectionConfiguration.Activator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "subtitle",
            "buttonText",
            "buttonImage",
            "link")

    /**
     * A single adapter serves all four optional strings. The `title` argument is only the name it
     * was looked up under.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This adapter reads the same `String` type as the one above and differs only in its declared
     * Kotlin nullability. Non-null `link` is enforced by the explicit checks in `fromJson`.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): BringPromotedSectionConfiguration.Activator? {
        var title: String? = null
        var subtitle: String? = null
        var buttonText: String? = null
        var buttonImage: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 4 follow the order of names in `options`, so the two lists must be
            // changed together.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> subtitle = nullableStringAdapter.fromJson(reader)
                2 -> buttonText = nullableStringAdapter.fromJson(reader)
                3 -> buttonImage = nullableStringAdapter.fromJson(reader)
                4 -> {
                    link = stringAdapter.fromJson(reader)
                    // For example, `"link": null` fails here at once, while an object with no
                    // `link` key fails later with a missing-property error.
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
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
        // Decoding succeeds with only `link` present, such as `{"link":"x"}`. The other four
        // fields then come out null.
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        return BringPromotedSectionConfiguration.Activator(
                title,
                subtitle,
                buttonText,
                buttonImage,
                link
        )
    }

    override fun toJson(writer: JsonWriter, value: BringPromotedSectionConfiguration.Activator?) {
        // A null `Activator` is rejected rather than written as JSON null; use `nullSafe()` for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("buttonImage")
        nullableStringAdapter.toJson(writer, value.buttonImage)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(65) {
                append("GeneratedJsonAdapter(").append("BringPromotedSectionConfiguration.Activator")
                append(')')
            }
}
