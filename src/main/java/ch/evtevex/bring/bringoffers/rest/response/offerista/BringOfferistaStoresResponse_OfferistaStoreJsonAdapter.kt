/*
 * Maps BringOfferistaStoresResponse.OfferistaStore to and from a JSON object holding one required
 * numeric id. Parsing keeps the id in a nullable local until the object closes and ignores other
 * keys. It then throws if the id never appeared or was null, and writing emits just the id.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BringOfferistaStoresResponse_OfferistaStoreJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaStoresResponse.OfferistaStore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): BringOfferistaStoresResponse.OfferistaStore {
    // Unlike the BringOfferistaStore adapter, id starts as null and has no default path, so a
    // store entry without an id makes the parse fail with an exception.
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If id appears more than once, the last occurrence wins.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringOfferistaStoresResponse.OfferistaStore(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringOfferistaStoresResponse.OfferistaStore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringOfferistaStoresResponse.OfferistaStore)"
}
