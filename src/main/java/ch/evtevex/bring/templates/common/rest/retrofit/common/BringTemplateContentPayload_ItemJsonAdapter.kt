/*
 * Converts a BringTemplateContentPayload.Item to and from a JSON object of five keys, each read or
 * written through a nullable String or Boolean delegate. Reading keeps no presence mask: the
 * constructor always receives all five values, so an absent key yields null rather than any
 * default the class may declare.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BringTemplateContentPayload_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringTemplateContentPayload.Item>() {
    /**
     * The indexes 0 to 4 that selectName returns follow this order and pick the when branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "spec", "itemId", "altIcon",
        "altSection", "stock",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "spec",
    )

    /**
     * Boxed Boolean, so a JSON null for stock maps to a null value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "stock",
    )

    /**
     * Unknown keys are skipped whole, a repeated key keeps its last value, and an empty object
     * gives an Item with every field null.
     */
    override fun fromJson(reader: JsonReader): BringTemplateContentPayload.Item {
        var spec: String? = null
        var itemId: String? = null
        var altIcon: String? = null
        var altSection: String? = null
        var stock: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> spec = nullableStringAdapter.fromJson(reader)

                1 -> itemId = nullableStringAdapter.fromJson(reader)

                2 -> altIcon = nullableStringAdapter.fromJson(reader)

                3 -> altSection = nullableStringAdapter.fromJson(reader)

                4 -> stock = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BringTemplateContentPayload.Item(
            spec = spec,
            itemId = itemId,
            altIcon = altIcon,
            altSection = altSection,
            stock = stock,
        )
    }

    /**
     * A null value_ throws rather than writing JSON null; otherwise all five keys are written in
     * the options order.
     */
    public override fun toJson(writer: JsonWriter, value_: BringTemplateContentPayload.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spec")
        nullableStringAdapter.toJson(writer, value_.spec)
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("altIcon")
        nullableStringAdapter.toJson(writer, value_.altIcon)
        writer.name("altSection")
        nullableStringAdapter.toJson(writer, value_.altSection)
        writer.name("stock")
        nullableBooleanAdapter.toJson(writer, value_.stock)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact result length: 21 prefix characters, 32 for the class name
     * and 1 parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BringTemplateContentPayload.Item").append(')')
    }
}
