/*
 * Maps SponsoredProductsResponse.SponsoredProductComplementaryLinking to and from a JSON object
 * whose only recognised key is items, an array of complementary items. Both directions pass the
 * array to one list adapter that Moshi resolves for List<SponsoredProductComplementaryItem>, and
 * that adapter uses whatever adapter Moshi holds for the item type on each element.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SponsoredProductsResponse_SponsoredProductComplementaryLinkingJsonAdapter(
  moshi: Moshi
) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductComplementaryLinking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Built once from a parameterized List type: an empty JSON array reads as an empty list, and a
   * JSON null reads as null.
   */
  private val nullableListOfSponsoredProductComplementaryItemAdapter:
      JsonAdapter<List<SponsoredProductsResponse.SponsoredProductComplementaryItem>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          SponsoredProductsResponse.SponsoredProductComplementaryItem::class.java), emptySet(),
          "items")

  override fun fromJson(reader: JsonReader):
      SponsoredProductsResponse.SponsoredProductComplementaryLinking? {
    // Stays null when the items key is absent, so the result looks the same for a missing key and
    // an explicit null.
    var items: List<SponsoredProductsResponse.SponsoredProductComplementaryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = nullableListOfSponsoredProductComplementaryItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsoredProductsResponse.SponsoredProductComplementaryLinking(
        items = items
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.SponsoredProductComplementaryLinking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    // A null items value still emits the name, but unless the writer serializes nulls, Moshi drops
    // the pair from the output.
    nullableListOfSponsoredProductComplementaryItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override
      fun toString(): String =
      "GeneratedJsonAdapter(SponsoredProductsResponse.SponsoredProductComplementaryLinking)"
}
