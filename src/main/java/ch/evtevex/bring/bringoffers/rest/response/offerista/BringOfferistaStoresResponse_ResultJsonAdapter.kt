/*
 * Handles the result object of the stores response, which holds a single required stores array.
 * The array is converted by the adapter Moshi resolves for List of OfferistaStore. This class only
 * wraps that adapter with the object braces and the required-field checks.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BringOfferistaStoresResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaStoresResponse.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stores")

  /**
   * Types.newParameterizedType keeps the element type, which a plain List class would lose to
   * erasure, so the elements are read as OfferistaStore objects.
   */
  private val listOfOfferistaStoreAdapter:
      JsonAdapter<List<BringOfferistaStoresResponse.OfferistaStore>> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
              BringOfferistaStoresResponse.OfferistaStore::class.java), emptySet(), "stores")

  override fun fromJson(reader: JsonReader): BringOfferistaStoresResponse.Result {
    var stores: List<BringOfferistaStoresResponse.OfferistaStore>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only null or a missing stores field
        // is an error.
        0 -> stores = listOfOfferistaStoreAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stores", "stores", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringOfferistaStoresResponse.Result(
        stores = stores ?: throw Util.missingProperty("stores", "stores", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringOfferistaStoresResponse.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stores")
    listOfOfferistaStoreAdapter.toJson(writer, value_.stores)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringOfferistaStoresResponse.Result)"
}
