/*
 * Converts IndustryResponse to and from a JSON object with six keys, nesting a SourceResponse and
 * a list of CompanyResponse through adapters obtained from Moshi. fromJson requires an id. An
 * explicit null fails at the key, and a missing key fails after the object ends. The other keys
 * are optional, and companies starts as an empty list rather than null. toJson writes all six keys
 * in the same order as options.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class IndustryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IndustryResponse>() {
    /**
     * The branch numbers in fromJson follow this order: 0 id, 1 brn, 2 providerId, 3 source, 4
     * title, 5 companies.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "brn", "providerId", "source", "title", "companies")
    /**
     * id is non-null, so it uses the primitive Int adapter; brn, providerId and title share one
     * nullable String adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, setOf(), "id"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "brn"
    )
    private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> = moshi.adapter(
        SourceResponse::class.java,
        setOf(), "source"
    )
    private val nullableListOfCompanyResponseAdapter: JsonAdapter<List<CompanyResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CompanyResponse::class.java),
        setOf(), "companies"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IndustryResponse {
        // id is a boxed Int? so that null can mean the key has not been seen yet, which the
        // missing-property check after the loop relies on.
        var id: Int? = null
        var brn: String? = null
        var providerId: String? = null
        var source: SourceResponse? = null
        var title: String? = null
        // An explicit "companies": null still reaches the constructor as null, because branch 5
        // assigns whatever the adapter returns.
        var companies: List<CompanyResponse>? = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // This is reached by "id": null. A value that is not an integer makes
                    // intAdapter throw before this check.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> brn = nullableStringAdapter.fromJson(reader)
                2 -> providerId = nullableStringAdapter.fromJson(reader)
                3 -> source = nullableSourceResponseAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                // A JSON array here is parsed element by element by the adapter Moshi has for
                // CompanyResponse.
                5 -> companies = nullableListOfCompanyResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no id key appeared at all, parsing fails with a missing-property error. brn,
        // providerId, source and title stay null when absent, companies stays an empty list.
        return IndustryResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            brn = brn,
            providerId = providerId,
            source = source,
            title = title,
            companies = companies
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: IndustryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // value.id is a non-null Int, so id is always written as a number, unlike the five other
        // keys, which may be null.
        intAdapter.toJson(writer, value.id)
        writer.name("brn")
        nullableStringAdapter.toJson(writer, value.brn)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("source")
        nullableSourceResponseAdapter.toJson(writer, value.source)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("companies")
        nullableListOfCompanyResponseAdapter.toJson(writer, value.companies)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IndustryResponse)"
    }
}
