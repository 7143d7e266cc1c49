/*
 * Converts JSON objects to and from BringListContentResponse.BringItemsResponse, which holds two
 * optional lists of items, purchase and recently. One list adapter from Moshi decodes both lists
 * and hands each element to Moshi's adapter for BringItemResponse. Unknown names are skipped.
 * Neither list is required, so {} yields a response with both lists null.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringListContentResponse_BringItemsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringListContentResponse.BringItemsResponse>() {
    /**
     * Index 0 maps to purchase and index 1 to recently, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchase", "recently")

    /**
     * Both fields share this single adapter because they have the same type.
     */
    private val nullableListOfBringItemResponseAdapter:
            JsonAdapter<List<BringListContentResponse.BringItemResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                BringListContentResponse.BringItemResponse::class.java), emptySet(), "purchase")

    override fun fromJson(reader: JsonReader): BringListContentResponse.BringItemsResponse? {
        reader.beginObject()
        // There is no missing-property check after the loop, because both fields may stay null.
        var purchase: List<BringListContentResponse.BringItemResponse>? = null
        var recently: List<BringListContentResponse.BringItemResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> purchase = this.nullableListOfBringItemResponseAdapter.fromJson(reader)
                1 -> recently = this.nullableListOfBringItemResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are skipped together so that the reader stays aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, its last value wins.
        return BringListContentResponse.BringItemsResponse(purchase = purchase, recently = recently)
    }

    override fun toJson(writer: JsonWriter,
                        value_: BringListContentResponse.BringItemsResponse?) {
        // A null value is rejected; nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The two names are always written in this order, whatever order they had when read.
        writer.name("purchase")
        this.nullableListOfBringItemResponseAdapter.toJson(writer, value_.purchase)
        writer.name("recently")
        this.nullableListOfBringItemResponseAdapter.toJson(writer, value_.recently)
        writer.endObject()
    }

    /**
     * This only describes the adapter for debugging, and 65 is just the buffer's starting
     * capacity.
     */
    override fun toString(): String =
           buildString(65) {
               append("GeneratedJsonAdapter").append('(').append("BringListContentResponse.BringItemsResponse").append(')')
           }
}
