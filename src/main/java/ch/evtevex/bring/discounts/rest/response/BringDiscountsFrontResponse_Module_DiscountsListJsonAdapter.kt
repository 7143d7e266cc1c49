/*
 * Converts Module.DiscountsList to and from a JSON object with optional title and path strings,
 * both read and written through one shared nullable string adapter.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse.Module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountsFrontResponse_Module_DiscountsListJsonAdapter(moshi: Moshi) : JsonAdapter<Module.DiscountsList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "path")

    /**
     * Nullable, so JSON null is accepted for either key; the same instance also reads path.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "title")

    override fun fromJson(reader: JsonReader): Module.DiscountsList? {
        reader.beginObject()
        var title: String? = null
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are dropped together with their values.
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> path = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key and an explicit null both leave the field null; for example, {"title":"x"}
        // yields path = null.
        return Module.DiscountsList(title = title, path = path)
    }

    override fun toJson(writer: JsonWriter, value_: Module.DiscountsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are named on each call, and a null field is handed to the nullable adapter
        // rather than skipped here.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringDiscountsFrontResponse.Module.DiscountsList)"
}
