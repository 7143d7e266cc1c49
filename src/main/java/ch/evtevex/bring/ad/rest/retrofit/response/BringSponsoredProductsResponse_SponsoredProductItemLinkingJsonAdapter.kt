/*
 * Converts between JSON objects and SponsoredProductItemLinking values using Moshi: a list of
 * string ids plus two optional integers. fromJson matches each key against options and fills a
 * local variable, skips unknown keys, and leaves missing ones null. toJson writes the three keys
 * in the same order as options.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringSponsoredProductsResponse_SponsoredProductItemLinkingJsonAdapter(moshi: Moshi) : JsonAdapter<BringSponsoredProductsResponse.SponsoredProductItemLinking>() {
  /**
   * Positions 0 to 2 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemIds", "threshold", "distance")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemIds")

  /**
   * javaObjectType asks for the boxed Integer adapter, which permits null. Both threshold and
   * distance use it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "threshold")

  override fun toString(): String = buildString(80) { append("GeneratedJsonAdapter(").append("BringSponsoredProductsResponse.SponsoredProductItemLinking").append(')') }

  /**
   * A value the Int adapter cannot read as an Int, such as a string or a fractional number, makes
   * this call throw rather than leave the property null.
   */
  override fun fromJson(reader: JsonReader): BringSponsoredProductsResponse.SponsoredProductItemLinking {
    var itemIds: List<String>? = null
    var threshold: Int? = null
    var distance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemIds = nullableListOfStringAdapter.fromJson(reader)
        1 -> threshold = nullableIntAdapter.fromJson(reader)
        2 -> distance = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are consumed, so the reader moves past the whole unknown
          // entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringSponsoredProductsResponse.SponsoredProductItemLinking(
        itemIds = itemIds,
        threshold = threshold,
        distance = distance
    )
  }

  override fun toJson(writer: JsonWriter,
      value: BringSponsoredProductsResponse.SponsoredProductItemLinking?) {
    // Writing null requires wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemIds")
    nullableListOfStringAdapter.toJson(writer, value.itemIds)
    writer.name("threshold")
    nullableIntAdapter.toJson(writer, value.threshold)
    writer.name("distance")
    nullableIntAdapter.toJson(writer, value.distance)
    writer.endObject()
  }
}
