/*
 * Maps a JSON object with four optional string keys to StoreAddressResponse and back using Moshi.
 * A single nullable string adapter, taken from the supplied Moshi instance, handles every field.
 * fromJson fills one local per key while it scans names and ignores unknown keys along with their
 * values. It builds the result after the object closes. toJson emits the keys in the same fixed
 * order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [StoreAddressResponse].
 */
class StoreAddressResponseJsonAdapter(moshi: Moshi): JsonAdapter<StoreAddressResponse>() {
    /**
     * The index that selectName returns picks the branch in fromJson: street is 0, streetNumber 1,
     * zipCode 2 and city 3, and an unknown name gives -1.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("street", "streetNumber", "zipCode",
         "city")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "street")

    @Suppress("DEPRECATION", "JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun fromJson(reader: JsonReader): StoreAddressResponse {
        // No field is required, so a missing key or a JSON null leaves its local null; for
        // example, {"city":"a"} yields a value with only city set.
        var street: String? = null
        var streetNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> street = nullableStringAdapter.fromJson(reader)
            1 -> streetNumber = nullableStringAdapter.fromJson(reader)
            2 -> zipCode = nullableStringAdapter.fromJson(reader)
            3 -> city = nullableStringAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Skipping the name and then the value keeps the reader in step, so the next hasNext
              // and selectName see the following key.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return StoreAddressResponse(
            street = street,
            streetNumber = streetNumber,
            zipCode = zipCode,
            city = city
        )
    }

    @Suppress("JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun toJson(writer: JsonWriter, value_: StoreAddressResponse?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("streetNumber")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    /**
     * The capacity of 42 is exactly the label's length: 20 + 1 + 20 + 1.
     */
    override fun toString(): String {
        return buildString(42) {
          append("GeneratedJsonAdapter")
          append('(')
          append("StoreAddressResponse")
          append(')')
        }
    }
}
