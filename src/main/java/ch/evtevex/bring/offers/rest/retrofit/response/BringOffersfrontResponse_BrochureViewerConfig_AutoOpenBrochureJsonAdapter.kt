/*
 * Converts an auto-open brochure entry, a JSON object with a single required "brochureId" string,
 * to and from `AutoOpenBrochure`. No property has a default, so no bit mask or cached constructor
 * is needed, and the object is built directly after the closing brace. Other keys in the object
 * are skipped.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BringOffersfrontResponse_BrochureViewerConfig_AutoOpenBrochureJsonAdapter(moshi: Moshi) :
        JsonAdapter<BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure>() {
    private val options: JsonReader.Options = JsonReader.Options.of("brochureId")

    /**
     * This is a non-null string adapter. A JSON null for "brochureId" makes the read throw through
     * `unexpectedNull`.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brochureId")

    override fun fromJson(reader: JsonReader): BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure {
        var brochureId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "brochureId" appears more than once, the last value overwrites the earlier
                // ones.
                0 -> brochureId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("brochureId", "brochureId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "brochureId" key reaches this point with null and throws
        // `missingProperty`. For example, `{}` fails here while `{"brochureId":"x"}` succeeds.
        return BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure(
                brochureId = brochureId
                        ?: throw Util.missingProperty("brochureId", "brochureId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brochureId")
        // `brochureId` is non-null on the model, so this always writes a string value.
        stringAdapter.toJson(writer, value.brochureId)
        writer.endObject()
    }

    override fun toString(): String = buildString(84) {
                append("GeneratedJsonAdapter(")
                        .append("BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure")
                        .append(')')
            }
}
