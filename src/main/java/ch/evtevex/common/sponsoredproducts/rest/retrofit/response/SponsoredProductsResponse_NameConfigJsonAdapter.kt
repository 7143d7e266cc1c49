/*
 * Converts SponsoredProductsResponse.NameConfig to and from a JSON object with the keys name,
 * threshold and matchType. fromJson reads each recognised key into a local and builds the
 * NameConfig when the object closes, while toJson writes the three keys back in a fixed order.
 * Both value adapters are resolved from Moshi once, at construction.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SponsoredProductsResponse_NameConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SponsoredProductsResponse.NameConfig>() {
  /**
   * The position of each key is the index selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "threshold", "matchType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Boxed Integer, so a JSON null reads as null instead of failing, while a number that is not a
   * whole int makes the read throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "threshold")

  override fun fromJson(reader: JsonReader): SponsoredProductsResponse.NameConfig? {
    // Keys missing from the JSON leave their local null, and a repeated key overwrites the earlier
    // value.
    var name: String? = null
    var threshold: Int? = null
    var matchType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> threshold = nullableIntAdapter.fromJson(reader)
        2 -> matchType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsoredProductsResponse.NameConfig(
        name = name,
        threshold = threshold,
        matchType = matchType
    )
  }

  override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.NameConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("threshold")
    nullableIntAdapter.toJson(writer, value_.threshold)
    writer.name("matchType")
    nullableStringAdapter.toJson(writer, value_.matchType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SponsoredProductsResponse.NameConfig)"
}
