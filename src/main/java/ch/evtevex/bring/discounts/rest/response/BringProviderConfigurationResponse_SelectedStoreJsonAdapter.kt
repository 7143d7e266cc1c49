/*
 * Reads and writes a SelectedStore as a JSON object with keys userStoreUuid and store, handing the
 * string to a nullable String adapter and the nested object to a Store adapter taken from Moshi.
 * Reading accepts the keys in any order and skips unknown ones. The uuid may be null or absent,
 * but store must be present and non-null.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse.SelectedStore
import ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse.Store
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BringProviderConfigurationResponse_SelectedStoreJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectedStore>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches in fromJson.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("userStoreUuid", "store")

  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userStoreUuid")

  @JvmField
  val storeAdapter: JsonAdapter<Store> = moshi.adapter(Store::class.java, emptySet(),
      "store")

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("BringProviderConfigurationResponse.SelectedStore").append(')') } 

  override public fun fromJson(reader: JsonReader): SelectedStore {
    var userStoreUuid: String? = null
    var store: Store? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userStoreUuid = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for store throws at once instead of being kept.
        1 -> store = storeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store", "store",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectedStore(
        userStoreUuid = userStoreUuid,
        store = store ?: throw Util.missingProperty("store", "store", reader)
    )
  }

  override public fun toJson(writer: JsonWriter, value_: SelectedStore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userStoreUuid")
    nullableStringAdapter.toJson(writer, value_.userStoreUuid)
    writer.name("store")
    storeAdapter.toJson(writer, value_.store)
    writer.endObject()
  }
}
