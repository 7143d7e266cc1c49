/*
 * Reads and writes BringPremiumActivatorResponse.Layout as a JSON object of four optional strings
 * and one optional string list. A single nullable String adapter serves all four string keys, and
 * a List adapter serves gradientColors. fromJson fills five null-initialised locals and builds the
 * Layout after endObject. Absent keys and explicit nulls both end up null, and no key is required.
 */
package ch.evtevex.bring.premium.rest.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BringPremiumActivatorResponse_LayoutJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringPremiumActivatorResponse.Layout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor",
      "headerImageUrl", "gradientColors",
      "textColorPrimary", "textColorSecondary")

  /**
   * The name passed to moshi.adapter only labels errors from adapter lookup; the same adapter is
   * reused for headerImageUrl and both text colors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundColor")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "gradientColors")

  public override fun fromJson(reader: JsonReader): BringPremiumActivatorResponse.Layout {
    var backgroundColor: String? = null
    var headerImageUrl: String? = null
    var gradientColors: List<String>? = null
    var textColorPrimary: String? = null
    var textColorSecondary: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        1 -> headerImageUrl = nullableStringAdapter.fromJson(reader)
        // Element order from the JSON array is kept, and the strings are stored as given, with no
        // parsing of color values.
        2 -> gradientColors = nullableListOfStringAdapter.fromJson(reader)
        3 -> textColorPrimary = nullableStringAdapter.fromJson(reader)
        4 -> textColorSecondary = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringPremiumActivatorResponse.Layout(
      backgroundColor = backgroundColor,
      headerImageUrl = headerImageUrl,
      gradientColors = gradientColors,
      textColorPrimary = textColorPrimary,
      textColorSecondary = textColorSecondary
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: BringPremiumActivatorResponse.Layout?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order follows the options list, though fromJson accepts the keys in any order.
    writer.beginObject()
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.name("headerImageUrl")
    nullableStringAdapter.toJson(writer, value.headerImageUrl)
    writer.name("gradientColors")
    nullableListOfStringAdapter.toJson(writer, value.gradientColors)
    writer.name("textColorPrimary")
    nullableStringAdapter.toJson(writer, value.textColorPrimary)
    writer.name("textColorSecondary")
    nullableStringAdapter.toJson(writer, value.textColorSecondary)
    writer.endObject()
  }

  /**
   * 58 is the prefix's 21 characters plus the 36-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("BringPremiumActivatorResponse.Layout").append(')') }
}
