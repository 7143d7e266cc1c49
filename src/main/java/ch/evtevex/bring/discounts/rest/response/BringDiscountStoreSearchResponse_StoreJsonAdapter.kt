/*
 * Maps a JSON store object onto BringDiscountStoreSearchResponse.Store and back using Moshi.
 * fromJson accepts keys in any order, sending the seven text fields through one shared nullable
 * String adapter and latitude and longitude through a nullable Double adapter. A key that never
 * appears leaves its property null, and a repeated key keeps its last value. toJson writes all
 * nine keys in a fixed order with the same two adapters.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountStoreSearchResponse_StoreJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountStoreSearchResponse.Store>() {

    /**
     * Positions 0 to 8 are the indexes selectName returns, and the when in fromJson depends on
     * this exact order; inserting a key in the middle means renumbering every branch after it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("uuid", "providerStoreId", "name", "logoUrl", "zipCode", "city", "address", "latitude", "longitude")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * javaObjectType selects the boxed java.lang.Double, so the adapter can hand back null for a
     * null coordinate instead of needing a primitive.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    override fun toString(): String {
        return "GeneratedJsonAdapter(BringDiscountStoreSearchResponse.Store)"
    }

    override fun fromJson(reader: JsonReader): BringDiscountStoreSearchResponse.Store {
        reader.beginObject()
        // options here holds the uuid value and shadows the field of the same name, so the lookup
        // below uses this.options.
        var options: String? = null
        var providerStoreId: String? = null
        var name: String? = null
        var logoUrl: String? = null
        var zipCode: String? = null
        var city: String? = null
        var address: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched key is left unread by selectName, so skipName must run before
                    // skipValue; an object like {"uuid":"u","rating":4.5} keeps uuid and discards
                    // rating.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> options = nullableStringAdapter.fromJson(reader)
                1 -> providerStoreId = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> logoUrl = nullableStringAdapter.fromJson(reader)
                4 -> zipCode = nullableStringAdapter.fromJson(reader)
                5 -> city = nullableStringAdapter.fromJson(reader)
                6 -> address = nullableStringAdapter.fromJson(reader)
                // Coordinates are read as numbers, and a string value that does not parse as a
                // number makes the read fail.
                7 -> latitude = nullableDoubleAdapter.fromJson(reader)
                8 -> longitude = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BringDiscountStoreSearchResponse.Store(
                uuid = options,
                providerStoreId = providerStoreId,
                name = name,
                logoUrl = logoUrl,
                zipCode = zipCode,
                city = city,
                address = address,
                latitude = latitude,
                longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, value: BringDiscountStoreSearchResponse.Store?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("providerStoreId")
        nullableStringAdapter.toJson(writer, value.providerStoreId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        // Whether a null coordinate is written as null or dropped together with its name depends
        // on the writer's serializeNulls setting.
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
