/*
 * Reads and writes a sponsored-product trackers object as JSON with Moshi, where each of five
 * fields holds a map from strings to lists of strings. One map adapter, resolved from the Moshi
 * instance at construction, serves every field in both directions. fromJson collects each field
 * into a local variable and then builds the object once the whole JSON object has been read.
 * toJson always writes all five names, even when a map is null.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringSponsoredProductsResponse_SponsoredProductTrackersResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<BringSponsoredProductsResponse.SponsoredProductTrackersResponse>() {

  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering the
   * names without reordering the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "impression", "order", "engagement", "linkout", "removeFromList")

  /**
   * One adapter is enough because all five fields share the same type; the empty set means no
   * qualifier annotations apply.
   */
  private val nullableMapOfStringListOfStringAdapter:
      JsonAdapter<Map<String, List<String>>?> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "impression")

  override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("BringSponsoredProductsResponse.SponsoredProductTrackersResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BringSponsoredProductsResponse.SponsoredProductTrackersResponse {
    // A field missing from the JSON keeps its null here, and a key that appears twice keeps the
    // last value read.
    var impression: Map<String, List<String>>? = null
    var order: Map<String, List<String>>? = null
    var engagement: Map<String, List<String>>? = null
    var linkout: Map<String, List<String>>? = null
    var removeFromList: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          impression = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        }
        1 -> {
          order = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        }
        2 -> {
          engagement = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        }
        3 -> {
          linkout = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        }
        4 -> {
          removeFromList = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader is positioned after this object before the
    // next value is read.
    reader.endObject()
    return BringSponsoredProductsResponse.SponsoredProductTrackersResponse(
        impression = impression,
        order = order,
        engagement = engagement,
        linkout = linkout,
        removeFromList = removeFromList
    )
  }

  override fun toJson(writer: JsonWriter, value: BringSponsoredProductsResponse.SponsoredProductTrackersResponse?) {
    // A null object is rejected instead of being written as JSON null; callers that need null
    // output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("impression")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.impression)

    writer.name("order")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.order)

    writer.name("engagement")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.engagement)

    writer.name("linkout")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.linkout)

    writer.name("removeFromList")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.removeFromList)

    writer.endObject()
  }
}
