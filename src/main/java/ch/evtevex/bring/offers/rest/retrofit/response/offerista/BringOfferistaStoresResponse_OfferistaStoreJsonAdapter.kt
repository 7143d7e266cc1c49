/*
 * Reads and writes BringOfferistaStoresResponse.OfferistaStore as a JSON object holding only "id",
 * converted through the Long adapter from Moshi. Other keys are skipped, and id must be present
 * and non-null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringOfferistaStoresResponse_OfferistaStoreJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOfferistaStoresResponse.OfferistaStore>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): BringOfferistaStoresResponse.OfferistaStore {
        // Boxed and nullable so an absent id can be detected; unlike BringOfferistaStore, there is
        // no default of 0.
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("LiftReturnOrAssignment")
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For input {"id":5,"name":"x"} this sets id to 5, and the name pair is dropped by
                // the -1 branch.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        return BringOfferistaStoresResponse.OfferistaStore(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * Writes exactly one key, so any other JSON fields seen while reading are lost on a round
     * trip.
     */
    override fun toJson(writer: JsonWriter, value_: BringOfferistaStoresResponse.OfferistaStore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
        append("BringOfferistaStoresResponse.OfferistaStore")
        append(')')
    }
}
