/*
 * Reads and writes a SponsoredProducts module as a JSON object with the keys name,
 * positionAfterBrochure and path. fromJson matches each key against a fixed option table, keeps
 * values in local nullables and checks the required ones only after the object ends. toJson writes
 * all three keys in a fixed order. The three delegate adapters are taken from the Moshi instance
 * once, at construction, and reused on every call.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_SponsoredProductsJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.SponsoredProducts>() {
    /**
     * Option indexes 0, 1 and 2 follow this key order and must match the when branches in
     * fromJson, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "positionAfterBrochure", "path")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "positionAfterBrochure")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.SponsoredProducts {
        var name: String? = null
        // Nullable so that an absent key can be told apart from a real value such as 0.
        var positionAfterBrochure: Int? = null
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null name fails here with unexpectedNull; an absent name fails
                // later with missingProperty.
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                1 ->
                    positionAfterBrochure = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("positionAfterBrochure", "positionAfterBrochure", reader)

                // A null or absent path both leave the field null, which is accepted.
                2 ->
                    path = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in order, so input such as {"path":"x"} fails on name before
        // positionAfterBrochure is looked at.
        return OffersFrontResponse.Module.SponsoredProducts(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                positionAfterBrochure = positionAfterBrochure
                    ?: throw Util.missingProperty("positionAfterBrochure", "positionAfterBrochure", reader),
                path = path
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffersFrontResponse.Module.SponsoredProducts?) {
        if (value_ == null) {
            // A null top-level value is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("positionAfterBrochure")
        intAdapter.toJson(writer, value_.positionAfterBrochure)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.SponsoredProducts)"
    }
}
