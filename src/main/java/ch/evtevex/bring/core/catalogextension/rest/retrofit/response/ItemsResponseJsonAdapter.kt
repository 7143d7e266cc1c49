/*
 * Converts ItemsResponse to and from JSON by hand, matching keys against a fixed name table. Every
 * value goes through one nullable String adapter that is obtained from Moshi. Because
 * ItemsResponse is marked with @JsonClass(generateAdapter = true), Moshi finds this class by its
 * name and builds it with a Moshi argument.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ItemsResponse>() {
    /**
     * The index order here must match the when branches in fromJson; changing one without the
     * other puts values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "name", "icon", "sectionId")
    /**
     * All four String properties share this one adapter, even though it is requested under the
     * itemId field name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "itemId")

    override fun fromJson(reader: JsonReader): ItemsResponse {
        var itemId: String? = null
        var name: String? = null
        var icon: String? = null
        var sectionId: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, and a key that never appears leaves its
        // property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    sectionId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both its name and
                    // its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemsResponse(
                itemId = itemId,
                name = name,
                icon = icon,
                sectionId = sectionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, whether or not their values are null.
        writer.beginObject()
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, value_.sectionId)
        writer.endObject()
    }

    /**
     * A capacity of 35 is the exact length: 21 characters for "GeneratedJsonAdapter(", 13 for
     * "ItemsResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ItemsResponse").append(')')
    }
}
