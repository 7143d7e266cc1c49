/*
 * Converts IndustriesOffers to and from a JSON object with one optional "path" string, using
 * Moshi; unlike the required-field adapters, reading never fails over path.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffersFrontResponse_Module_IndustriesOffersJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFrontResponse.Module.IndustriesOffers>() {

    val options: JsonReader.Options = JsonReader.Options.of("path")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.IndustriesOffers {
        reader.beginObject()
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check: a missing key and an explicit JSON null both leave path as null.
                0 -> path = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Unknown keys are dropped, name and value, so extra fields don't break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffersFrontResponse.Module.IndustriesOffers(path = path)
    }

    override fun toJson(writer: JsonWriter, value: OffersFrontResponse.Module.IndustriesOffers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        // A null path goes to the writer as null; whether it appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.IndustriesOffers").append(')') }
}
