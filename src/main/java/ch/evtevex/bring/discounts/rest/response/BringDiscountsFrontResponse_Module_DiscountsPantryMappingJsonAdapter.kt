/*
 * Converts Module.DiscountsPantryMapping to and from JSON: a nullable title plus two nullable
 * integer limits, one for mappings overall and one per item. fromJson fills the three locals in
 * one pass and ignores unknown keys. toJson writes the three keys back in the order the options
 * list them.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse.Module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountsFrontResponse_Module_DiscountsPantryMappingJsonAdapter(moshi: Moshi) :
        JsonAdapter<Module.DiscountsPantryMapping>() {
    /**
     * The position of each name is the index selectName returns, matching the when branches 0 to 2
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "limitNumberOfMappings", "limitNumberOfMappingsPerItem")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "title")

    /**
     * Boxed Int, so a null limit is accepted and kept as null; both limit keys share this
     * instance.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "limitNumberOfMappings")

    override fun fromJson(reader: JsonReader): Module.DiscountsPantryMapping? {
        reader.beginObject()
        var title: String? = null
        var limitNumberOfMappings: Int? = null
        var limitNumberOfMappingsPerItem: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values.
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> limitNumberOfMappings = nullableIntAdapter.fromJson(reader)
                2 -> limitNumberOfMappingsPerItem = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent keys stay null; for example, {"title":"t","limitNumberOfMappings":3} gives
        // limitNumberOfMappings 3 and limitNumberOfMappingsPerItem null.
        return Module.DiscountsPantryMapping(
                    title = title,
                    limitNumberOfMappings = limitNumberOfMappings,
                    limitNumberOfMappingsPerItem = limitNumberOfMappingsPerItem
        )
    }

    override fun toJson(writer: JsonWriter, value_: Module.DiscountsPantryMapping?) {
        if (value_ == null) {
            // Null input is refused; wrap the adapter in nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("limitNumberOfMappings")
        nullableIntAdapter.toJson(writer, value_.limitNumberOfMappings)
        writer.name("limitNumberOfMappingsPerItem")
        nullableIntAdapter.toJson(writer, value_.limitNumberOfMappingsPerItem)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringDiscountsFrontResponse.Module.DiscountsPantryMapping)"
}
