/*
 * Converts a store JSON object to BringDiscountStoreSelectorResponse.Store and back with Moshi. It
 * covers ten properties: eight strings, including mapPinUrl, plus latitude and longitude as
 * numbers. fromJson loops over the object's keys, resolves each through the options table and
 * keeps the decoded value in a local. Every property is optional, so a missing key gives null and
 * a repeated key keeps its last value. toJson writes the ten keys in table order through the same
 * two shared adapters and refuses a null Store.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountStoreSelectorResponse_StoreJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountStoreSelectorResponse.Store>() {
    /**
     * The index of each name is what selectName returns, so this list and the when branches must
     * change together; mapPinUrl sits at 7, which puts latitude at 8 and longitude at 9.
     */
    val options: JsonReader.Options = JsonReader.Options.of("uuid", "providerStoreId", "name", "logoUrl", "zipCode", "city", "address", "mapPinUrl", "latitude", "longitude")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * The boxed Double type lets the coordinate adapter decode a JSON null as null.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    override fun toString(): String {
        return "GeneratedJsonAdapter(BringDiscountStoreSelectorResponse.Store)"
    }

    override fun fromJson(reader: JsonReader): BringDiscountStoreSelectorResponse.Store {
        reader.beginObject()
        // options receives the uuid value and shadows the field, so the name lookup must say
        // this.options.
        var options: String? = null
        var providerStoreId: String? = null
        var name: String? = null
        var logoUrl: String? = null
        var zipCode: String? = null
        var city: String? = null
        var address: String? = null
        var mapPinUrl: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 and leaves an unknown key unconsumed; skipping the
                    // name and then its whole value, even a nested object or array, keeps the
                    // reader on the next key.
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
                7 -> mapPinUrl = nullableStringAdapter.fromJson(reader)
                8 -> latitude = nullableDoubleAdapter.fromJson(reader)
                9 -> longitude = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BringDiscountStoreSelectorResponse.Store(
                uuid = options,
                providerStoreId = providerStoreId,
                name = name,
                logoUrl = logoUrl,
                zipCode = zipCode,
                city = city,
                address = address,
                mapPinUrl = mapPinUrl,
                latitude = latitude,
                longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, value: BringDiscountStoreSelectorResponse.Store?) {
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
        writer.name("mapPinUrl")
        nullableStringAdapter.toJson(writer, value.mapPinUrl)
        // Null coordinates go to the writer like any other null, and its serializeNulls setting
        // decides whether they appear as null or are left out.
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
