/*
 * Reads and writes IconResponse JSON for Moshi, routing all three properties through one nullable
 * String adapter. Every property is nullable and has no default, so fromJson needs no mask and
 * always calls the constructor directly. A missing key and a JSON null both leave the field null,
 * and unknown keys are skipped.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IconResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IconResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "iconId", "icon")

    /**
     * One adapter serves all three fields. "itemId" only labels it in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "itemId")

    public override fun fromJson(reader: JsonReader): IconResponse {
        var itemId: String? = null
        var iconId: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> itemId = nullableStringAdapter.fromJson(reader)
                1 -> iconId = nullableStringAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object must be consumed before the value is built, so the caller's reader is
        // left just after it.
        reader.endObject()
        return IconResponse(
            itemId = itemId,
            iconId = iconId,
            icon = icon
        )
    }

    /**
     * Like the list adapter, this throws on a null value instead of writing a JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: IconResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("iconId")
        nullableStringAdapter.toJson(writer, value_.iconId)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * 34 is only the starting capacity of the builder.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("IconResponse").append(')') }
}
