/*
 * Reads and writes the three-string Highlight object that BringDiscountResponse nests under
 * "highlight". The values text, textColor and backgroundColor all go through one shared String?
 * adapter. No presence mask is kept, so a name missing from the JSON becomes null rather than a
 * constructor default.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountResponse_HighlightJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringDiscountResponse.Highlight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "textColor",
      "backgroundColor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): BringDiscountResponse.Highlight {
    var text: String? = null
    var textColor: String? = null
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order of options. Unknown names are skipped, and a repeated name
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> textColor = nullableStringAdapter.fromJson(reader)
        2 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringDiscountResponse.Highlight(
        text = text,
        textColor = textColor,
        backgroundColor = backgroundColor
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringDiscountResponse.Highlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written in order; a null value appears or not according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length: 21 for the prefix, 31 for
   * "BringDiscountResponse.Highlight" and 1 for ')'.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BringDiscountResponse.Highlight").append(')')
    }
}
