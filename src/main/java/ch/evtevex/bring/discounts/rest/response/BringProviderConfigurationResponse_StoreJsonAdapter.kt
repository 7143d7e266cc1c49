/*
 * Reads and writes a Store as a JSON object of nine keys. Seven text fields go through one
 * nullable String adapter, and latitude and longitude go through a nullable Double adapter; both
 * adapters are taken from Moshi. Every field is optional, so a missing or null key leaves that
 * property null, and unknown keys are skipped. Writing emits all nine keys in one fixed order.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse.Store
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BringProviderConfigurationResponse_StoreJsonAdapter(moshi: Moshi) :
    JsonAdapter<Store>() {
  /**
   * The position of each name is the index selectName returns, and the when in fromJson depends on
   * it: uuid is 0 and longitude is 8.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("uuid", "providerStoreId", "name",
      "logoUrl", "zipCode", "city", "address", "latitude", "longitude")

  /**
   * All seven string fields share this adapter; the uuid argument names only the first of them.
   */
  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  @JvmField
  val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("BringProviderConfigurationResponse.Store").append(')')
      } 

  /**
   * Every local starts as null, so any key absent from the input leaves its property null.
   */
  override public fun fromJson(reader: JsonReader): Store {
    var uuid: String? = null
    var providerStoreId: String? = null
    var name: String? = null
    var logoUrl: String? = null
    var zipCode: String? = null
    var city: String? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key outside options, which reaches the skip branch.
      when (reader.selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> providerStoreId = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> logoUrl = nullableStringAdapter.fromJson(reader)
        4 -> zipCode = nullableStringAdapter.fromJson(reader)
        5 -> city = nullableStringAdapter.fromJson(reader)
        6 -> address = nullableStringAdapter.fromJson(reader)
        7 -> latitude = nullableDoubleAdapter.fromJson(reader)
        8 -> longitude = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike store in SelectedStore, no field is required here, so an empty JSON object gives a
    // Store with every property null.
    return Store(
        uuid = uuid,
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

  override public fun toJson(writer: JsonWriter, value_: Store?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("providerStoreId")
    nullableStringAdapter.toJson(writer, value_.providerStoreId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
