/*
 * Reads and writes BringDiscountStoreSelectorResponse with Moshi, where userStoreUuid and
 * providerId are optional strings and store is a required nested object. The nested object is
 * passed to the adapter Moshi resolves for BringDiscountStoreSelectorResponse.Store, so this class
 * only checks that the object is present and not null.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringDiscountStoreSelectorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountStoreSelectorResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of("userStoreUuid", "providerId", "store")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userStoreUuid")
    val storeAdapter: JsonAdapter<BringDiscountStoreSelectorResponse.Store> = moshi.adapter(BringDiscountStoreSelectorResponse.Store::class.java, emptySet(), "store")
    override fun toString(): String {
        return "GeneratedJsonAdapter(BringDiscountStoreSelectorResponse)"
    }

    override fun fromJson(reader: JsonReader): BringDiscountStoreSelectorResponse {

        // options stores the userStoreUuid value and shadows the field, so the lookup in the loop
        // must read this.options.
        var options: String? = null
        var providerId: String? = null
        var store: BringDiscountStoreSelectorResponse.Store? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> options = nullableStringAdapter.fromJson(reader)
                1 -> providerId = nullableStringAdapter.fromJson(reader)
                // An explicit "store": null fails here at once with a JsonDataException that names
                // the property, rather than waiting for the final check.
                2 -> store = storeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store", "store", reader)
            }
        }
        reader.endObject()
        return BringDiscountStoreSelectorResponse(
                userStoreUuid = options,
                providerId = providerId,
                store = store ?: throw Util.missingProperty("store", "store", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BringDiscountStoreSelectorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userStoreUuid")
        nullableStringAdapter.toJson(writer, value.userStoreUuid)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("store")
        storeAdapter.toJson(writer, value.store)
        writer.endObject()
    }
}
