/*
 * Converts PopularOffersList to and from a JSON object holding one required "name" string. Reading
 * accepts the key in any position among unknown keys, which are skipped, and fails if name is null
 * or absent; writing emits only name.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_PopularOffersListJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.PopularOffersList>() {

    val options: JsonReader.Options = JsonReader.Options.of("name")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.PopularOffersList {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"name":null} this throws; for {"name":"x","extra":1} name is "x" and extra
                // is ignored.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs and missingProperty throws here.
        return OffersFrontResponse.Module.PopularOffersList(name = name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value: OffersFrontResponse.Module.PopularOffersList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 66 = 21 + 44 + 1: prefix, type name, closing ')'.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.PopularOffersList").append(')') }
}
