/*
 * Converts BringDiscountStoreSearchResponse to and from a JSON object that holds a provider id, a
 * map marker and a list of stores. fromJson reads the names through the options table and treats
 * "stores" as non-nullable. Only "stores" is tracked in mask0, because the providerId and
 * mapMarker branches never touch the mask. The primary constructor is used when "stores" was
 * present, and otherwise the reflective default-argument constructor cached in constructorRef.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSearchResponse.MapMarker
import ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSearchResponse.Store
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringDiscountStoreSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringDiscountStoreSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providerId", "mapMarker",
      "stores")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "providerId")

  private val nullableMapMarkerAdapter: JsonAdapter<MapMarker?> =
      moshi.adapter(MapMarker::class.java, emptySet(), "mapMarker")

  /**
   * The adapter is built from a parameterized List<Store> type, so Moshi supplies a list adapter
   * that delegates each element to its Store adapter. The type is non-nullable, and the read path
   * enforces that.
   */
  private val listOfStoreAdapter: JsonAdapter<List<Store>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Store::class.java), emptySet(),
      "stores")

  @Volatile
  private var constructorRef: Constructor<BringDiscountStoreSearchResponse>? = null

  override fun fromJson(reader: JsonReader): BringDiscountStoreSearchResponse {
    var providerId: String? = null
    var mapMarker: MapMarker? = null
    var stores: List<Store>? = null
    // A set bit marks a parameter that was not read and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providerId = nullableStringAdapter.fromJson(reader)
        1 -> mapMarker = nullableMapMarkerAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null for "stores" fails with a JsonDataException that names the
          // property and the reader path, instead of storing null.
          stores = listOfStoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stores",
              "stores", reader)
          // Bit 2 matches the index of "stores" in options, while bits 0 and 1 stay set whatever
          // is read.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffb exactly when "stores" was read, because no other branch changes
    // it. providerId and mapMarker are then passed as read, or as null when absent. The cast holds
    // because the stores branch never stores null.
    if (mask0 == 0xfffffffb.toInt()) {
      return BringDiscountStoreSearchResponse(
          providerId = providerId,
          mapMarker = mapMarker,
          stores = stores as List<Store>
      )
    } else {
      // "stores" is missing, so use the synthetic constructor that fills in its default.
      val localConstructor: Constructor<BringDiscountStoreSearchResponse> = this.constructorRef
          ?: BringDiscountStoreSearchResponse::class.java.getDeclaredConstructor(String::class.java,
              MapMarker::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is always -1 in this branch, so the bit for stores is set and its declared default
      // is applied; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          providerId,
          mapMarker,
          stores,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BringDiscountStoreSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written in order, and a null providerId or mapMarker is left to the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("mapMarker")
    nullableMapMarkerAdapter.toJson(writer, value_.mapMarker)
    writer.name("stores")
    listOfStoreAdapter.toJson(writer, value_.stores)
    writer.endObject()
  }

  /**
   * The capacity 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BringDiscountStoreSearchResponse").append(')')
    }
}
