/*
 * Converts BrochureViewerConfig.Event to and from a JSON object that has three required string
 * properties: type, revenue and currency. fromJson reads the keys in any order into locals and
 * builds the Event only after the object closes. toJson writes the three names back in a fixed
 * order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringOffersfrontResponse_BrochureViewerConfig_EventJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.BrochureViewerConfig.Event>() {
  /**
   * selectName returns the index in this list, so 0 is type, 1 is revenue and 2 is currency.
   * Reordering these strings without changing the when branches would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "revenue", "currency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Capacity 73 fits the result exactly: a 21-character prefix, the 51-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.BrochureViewerConfig.Event")
      append(')')
    }

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.BrochureViewerConfig.Event {
    var type: String? = null
    var revenue: String? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key comes back to its own branch, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a present key fails here with unexpectedNull. An absent key fails
          // later, with missingProperty.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          revenue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revenue",
              "revenue", reader)
        }
        2 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty is thrown for the first
    // such property in argument order.
    return BringOffersfrontResponse.BrochureViewerConfig.Event(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        revenue = revenue ?: throw Util.missingProperty("revenue", "revenue", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.BrochureViewerConfig.Event?) {
    // A null value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("revenue")
    stringAdapter.toJson(writer, value.revenue)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
