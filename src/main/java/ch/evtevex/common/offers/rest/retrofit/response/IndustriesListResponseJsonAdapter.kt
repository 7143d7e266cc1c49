/*
 * Reads and writes IndustriesListResponse as a JSON object with one optional key, industries,
 * whose value is a list of IndustryResponse or null. fromJson leaves the list null when the key is
 * absent or null and skips any other key. toJson always writes the key.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class IndustriesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IndustriesListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("industries")
    /**
     * This is a nullable list adapter. Unlike the favourites list, a JSON null here is accepted
     * rather than rejected. Each element goes through the adapter Moshi finds for
     * IndustryResponse.
     */
    private val nullableListOfIndustryResponseAdapter: JsonAdapter<List<IndustryResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, IndustryResponse::class.java),
            setOf(), "industries"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IndustriesListResponse {
        var industries: List<IndustryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier list entirely; the lists are not merged.
                0 -> industries = nullableListOfIndustryResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IndustriesListResponse(
            industries = industries
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: IndustriesListResponse?) {
        // This method itself never writes a null value; only the nullSafe() wrapper can do that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("industries")
        nullableListOfIndustryResponseAdapter.toJson(writer, value.industries)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IndustriesListResponse)"
    }
}
