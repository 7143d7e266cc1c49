/*
 * Converts CompanyResponse to and from a JSON object with seven keys, each mapping to a nullable
 * property. fromJson reads the object once, matches each key by its position in options, and hands
 * the value to the adapter for that property's type. Unknown keys are skipped, and a key that
 * never appears leaves its property null. toJson writes all seven keys in one fixed order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CompanyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyResponse>() {
    /**
     * selectName returns the index of a key in this list, or -1 if the key is not in it, so the
     * when branches in fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "brn", "source",
        "providerId", "title", "logoUrl", "store"
    )
    /**
     * This one String adapter serves id, brn, providerId, title and logoUrl, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "id"
    )
    private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> = moshi.adapter(
        SourceResponse::class.java,
        setOf(), "source"
    )
    private val nullableStoreResponseAdapter: JsonAdapter<StoreResponse?> = moshi.adapter(
        StoreResponse::class.java,
        setOf(), "store"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CompanyResponse {
        var id: String? = null
        var brn: String? = null
        var source: SourceResponse? = null
        var providerId: String? = null
        var title: String? = null
        var logoUrl: String? = null
        var store: StoreResponse? = null
        // beginObject throws if the next token is not an object, so a JSON array or string here
        // fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> brn = nullableStringAdapter.fromJson(reader)

                2 -> source = nullableSourceResponseAdapter.fromJson(reader)

                3 -> providerId = nullableStringAdapter.fromJson(reader)

                4 -> title = nullableStringAdapter.fromJson(reader)

                5 -> logoUrl = nullableStringAdapter.fromJson(reader)

                6 -> store = nullableStoreResponseAdapter.fromJson(reader)

                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested objects and arrays included, so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, which an enclosing
        // list or object adapter relies on to continue.
        reader.endObject()
        return CompanyResponse(
            id = id,
            brn = brn,
            source = source,
            providerId = providerId,
            title = title,
            logoUrl = logoUrl,
            store = store
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CompanyResponse?) {
        // This method itself never writes a null company; only the nullSafe() wrapper named in the
        // message can write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("brn")
        nullableStringAdapter.toJson(writer, value.brn)
        writer.name("source")
        nullableSourceResponseAdapter.toJson(writer, value.source)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("store")
        nullableStoreResponseAdapter.toJson(writer, value.store)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CompanyResponse)"
    }
}
