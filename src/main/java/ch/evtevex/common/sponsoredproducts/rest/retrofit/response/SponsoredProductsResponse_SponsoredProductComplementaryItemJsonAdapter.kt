/*
 * Reads and writes SponsoredProductsResponse.SponsoredProductComplementaryItem as a JSON object
 * whose only recognised key is itemId. fromJson keeps the itemId value, skips every other key and
 * then builds the item, while toJson writes itemId back.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SponsoredProductsResponse_SponsoredProductComplementaryItemJsonAdapter(
  moshi: Moshi
) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductComplementaryItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  override fun fromJson(reader: JsonReader):
      SponsoredProductsResponse.SponsoredProductComplementaryItem? {
    var itemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for itemId and -1 for any other key. For -1, both the name and its
      // whole value, nested objects or arrays included, must be consumed so that the reader sits
      // on the next key.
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
    return SponsoredProductsResponse.SponsoredProductComplementaryItem(
        itemId = itemId
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.SponsoredProductComplementaryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.endObject()
  }

  override
      fun toString(): String =
      "GeneratedJsonAdapter(SponsoredProductsResponse.SponsoredProductComplementaryItem)"
}
