/*
 * Reads and writes BringOfferistaStoresResponse.Result as a JSON object with a single "stores"
 * array, delegating the whole array to a list adapter built from Moshi. Elements are therefore
 * parsed by whatever adapter Moshi resolves for OfferistaStore. Unknown keys are skipped, and
 * stores is required.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringOfferistaStoresResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOfferistaStoresResponse.Result>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("stores")
    /**
     * The list type is built at runtime as MutableList of OfferistaStore, because generic element
     * types are erased and Moshi needs the element type to choose the element adapter.
     */
    private val listOfOfferistaStoreAdapter: JsonAdapter<List<BringOfferistaStoresResponse.OfferistaStore>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            BringOfferistaStoresResponse.OfferistaStore::class.java
        ), emptySet(), "stores"
    )
    override fun fromJson(reader: JsonReader): BringOfferistaStoresResponse.Result {
        var stores: List<BringOfferistaStoresResponse.OfferistaStore>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("LiftReturnOrAssignment")
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array yields an empty list and is accepted, while a null value throws
                // here.
                0 -> stores =
                    listOfOfferistaStoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stores", "stores", reader)
            }
        }
        reader.endObject()
        return BringOfferistaStoresResponse.Result(
            stores = stores ?: throw Util.missingProperty("stores", "stores", reader)
        )
    }

    /**
     * Writes the list back through the same list adapter, so each element is serialized as an
     * OfferistaStore object.
     */
    override fun toJson(writer: JsonWriter, value_: BringOfferistaStoresResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stores")
        listOfOfferistaStoreAdapter.toJson(writer, value_.stores)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(")
        append("BringOfferistaStoresResponse.Result")
        append(')')
    }
}
