/*
 * Converts BringDiscountsFrontResponse to and from a JSON object with a providerId string and a
 * modules list, both required. fromJson collects the two values in a single pass and builds the
 * object after the closing brace. toJson writes both keys back in the same order.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse.Module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringDiscountsFrontResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsFrontResponse>() {

    /**
     * Indexes 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerId", "modules")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "providerId")

    private val listOfModuleAdapter: JsonAdapter<List<Module>?> = moshi.adapter(Types.newParameterizedType(
                MutableList::class.java, Module::class.java
    ), emptySet<Annotation>(), "modules")

    override fun fromJson(reader: JsonReader): BringDiscountsFrontResponse? {
        reader.beginObject()
        var providerId: String? = null
        var modules: List<Module>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    providerId = stringAdapter.fromJson(reader)
                    if (providerId == null) {
                        // An explicit null fails at once, while a missing key is caught later, at
                        // construction.
                        throw Util.unexpectedNull("providerId", "providerId", reader)
                    }
                }
                1 -> {
                    modules = listOfModuleAdapter.fromJson(reader)
                    if (modules == null) {
                        throw Util.unexpectedNull("modules", "modules", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and raises missingProperty; if a key
        // repeats, its last value wins.
        return BringDiscountsFrontResponse(
                providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
                modules = modules ?: throw Util.missingProperty("modules", "modules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringDiscountsFrontResponse?) {
        if (value_ == null) {
            // Null input is refused, and wrapping the adapter with nullSafe() is the way to write
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("modules")
        listOfModuleAdapter.toJson(writer, value_.modules)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringDiscountsFrontResponse)"
}
