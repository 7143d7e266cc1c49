/*
 * Converts a retailer JSON object with iconUrl and name strings to and from
 * BringOffersfrontResponse.Module.SingleProducts.Retailer. fromJson collects both fields in any
 * key order and then builds the object, while toJson writes them back in a fixed order through one
 * shared string adapter.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringOffersfrontResponse_Module_SingleProducts_RetailerJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.Module.SingleProducts.Retailer>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("iconUrl",
      "name")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.SingleProducts.Retailer {
    var iconUrl: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws at once, and a key that appears twice keeps its last
        // value.
        0 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "iconUrl", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the object throws here, so both keys are required.
    return BringOffersfrontResponse.Module.SingleProducts.Retailer(
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.Module.SingleProducts.Retailer?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * The capacity 77 is the exact length of the result: 21 for the prefix, 55 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(77) {
    append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.SingleProducts.Retailer").append(')')
  }
}
