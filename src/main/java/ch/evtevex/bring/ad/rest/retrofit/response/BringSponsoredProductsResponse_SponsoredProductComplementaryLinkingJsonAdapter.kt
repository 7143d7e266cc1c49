/*
 * Converts a JSON object with an optional itemIds array of strings to and from
 * SponsoredProductComplementaryLinking, ignoring any other keys.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductComplementaryLinking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringSponsoredProductsResponse_SponsoredProductComplementaryLinkingJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProductComplementaryLinking>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("itemIds")

    @JvmField
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "itemIds")

    /**
     * There is no mask here, so the constructor is called directly with whatever was read. A
     * missing or null itemIds key yields null.
     */
    override fun fromJson(reader: JsonReader): SponsoredProductComplementaryLinking {
        var itemIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> itemIds = this.nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SponsoredProductComplementaryLinking(itemIds)
    }

    /**
     * Writes the itemIds key even when its value is null. A null top-level value throws
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: SponsoredProductComplementaryLinking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemIds")
        this.nullableListOfStringAdapter.toJson(writer, value_.itemIds)
        writer.endObject()
    }

    override fun toString(): String {
        // 89 is the exact length: 21 for the prefix, 67 for the class name and 1 for the
        // parenthesis.
        return buildString(89) {
            this.append("GeneratedJsonAdapter(")
            this.append("BringSponsoredProductsResponse.SponsoredProductComplementaryLinking")
            append(')')
        }
    }
}
