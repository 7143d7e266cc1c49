/*
 * Maps a JSON object to Item with the single optional key "itemId". An absent key and a JSON null
 * both leave itemId null, and unknown keys are skipped. toJson writes the one key back.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse.Model.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringSpecialsFrontResponse_Model_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId")

  /**
   * The adapter is nullable, so unlike a required field, a JSON null for itemId is accepted
   * without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  override fun toString(): String = "GeneratedJsonAdapter(BringSpecialsFrontResponse.Model.Item)"

  override fun fromJson(reader: JsonReader): Item {
    var itemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask is kept, so when the key is absent the constructor receives an explicit null rather
    // than any default.
    return Item(
        itemId = itemId
    )
  }

  override fun toJson(writer: JsonWriter, value: Item?) {
    if (value == null) {
      // A null Item is rejected; the nullSafe wrapper handles nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value.itemId)
    writer.endObject()
  }
}
