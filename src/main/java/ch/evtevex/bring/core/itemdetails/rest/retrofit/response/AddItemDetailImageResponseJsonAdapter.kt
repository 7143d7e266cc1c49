/*
 * Reads and writes the JSON object that holds one image URL, using Moshi. fromJson matches key
 * names against a prebuilt options table, skips keys it does not know, and accepts only an object
 * whose imageUrl is present and not null.
 */
package ch.evtevex.bring.core.itemdetails.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RemoveRedundantQualifierName")
class AddItemDetailImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddItemDetailImageResponse>() {
    /**
     * Index 0 of this table is imageUrl, which is the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): AddItemDetailImageResponse {
        var imageUrl: String? = null
        var result: AddItemDetailImageResponse
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    // An explicit JSON null throws right away; a repeated key overwrites the
                    // earlier value.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    continue@loop
                }
                else -> continue@loop
            }
        }
        reader.endObject()
        // A key that never appeared leaves imageUrl null, so this throws missingProperty after the
        // object is fully read.
        @Suppress("USELESS_ELVIS")
        result = AddItemDetailImageResponse(
                imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: AddItemDetailImageResponse?) {
        // Null input is rejected here; wrap the adapter with nullSafe() to write null.
        @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddItemDetailImageResponse)"
    }
}
