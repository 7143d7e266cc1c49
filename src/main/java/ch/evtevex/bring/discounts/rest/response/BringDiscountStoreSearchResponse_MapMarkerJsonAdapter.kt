/*
 * Converts between a JSON object and BringDiscountStoreSearchResponse.MapMarker with Moshi,
 * mapping the keys image, foregroundColor and backgroundColor to the properties of the same names.
 * Reading walks the object once and matches each key against the options table, and a single
 * shared nullable String adapter decodes every value; writing emits the three keys in a fixed
 * order through that same adapter.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountStoreSearchResponse_MapMarkerJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountStoreSearchResponse.MapMarker>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson: image is 0, foregroundColor 1, backgroundColor 2.
     */
    val options: JsonReader.Options = JsonReader.Options.of("image", "foregroundColor", "backgroundColor")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
    override fun toString(): String {
        return "GeneratedJsonAdapter(BringDiscountStoreSearchResponse.MapMarker)"
    }

    override fun fromJson(reader: JsonReader): BringDiscountStoreSearchResponse.MapMarker {
        reader.beginObject()
        // This local named options holds the image value and shadows the field of the same name,
        // which is why the key lookup below has to read this.options.
        var options: String? = null
        var foregroundColor: String? = null
        var backgroundColor: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(this.options)
            when (selectName) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so the name and then
                    // its value are both skipped; e.g. {"image":"a","size":3} yields
                    // MapMarker(image = "a") with both colors null.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> options = nullableStringAdapter.fromJson(reader)
                1 -> foregroundColor = nullableStringAdapter.fromJson(reader)
                2 -> backgroundColor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BringDiscountStoreSearchResponse.MapMarker(
                image = options,
                foregroundColor = foregroundColor,
                backgroundColor = backgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, value: BringDiscountStoreSearchResponse.MapMarker?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("foregroundColor")
        nullableStringAdapter.toJson(writer, value.foregroundColor)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }
}
