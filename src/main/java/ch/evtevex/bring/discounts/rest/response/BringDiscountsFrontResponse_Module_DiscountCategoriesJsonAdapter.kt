/*
 * Maps Module.DiscountCategories, which carries no fields, to and from JSON. fromJson consumes an
 * object and discards all of its content, and toJson writes an empty object.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse.Module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountsFrontResponse_Module_DiscountCategoriesJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
        JsonAdapter<Module.DiscountCategories>() {
    /**
     * With no names registered, selectName returns -1 for every key, so each pair is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Module.DiscountCategories? {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A fresh empty instance is returned whatever the input object held.
        return Module.DiscountCategories()
    }

    override fun toJson(writer: JsonWriter, value_: Module.DiscountCategories?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringDiscountsFrontResponse.Module.DiscountCategories)"
}
