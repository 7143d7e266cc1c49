/*
 * Converts a ProductSingle to and from a JSON object with a button and four strings: description,
 * id, title and trackingName. Two delegate adapters come from the Moshi instance at construction,
 * one for Button and one shared by all the string members. Parsing gathers each value into a local
 * while inside the object and builds the ProductSingle once the object closes; writing emits the
 * five names in the same order as the options table.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Button
import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.ProductSingle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class BringPremiumActivatorResponse_PremiumModuleResponse_ProductSingleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductSingle>() {
  /**
   * The alphabetical order of these names fixes the branch numbers 0 to 4 in fromJson and must
   * stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("button", "description", "id", "title",
      "trackingName")

  private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(),
      "button")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  public override fun fromJson(reader: JsonReader): ProductSingle? {
    var button: Button? = null
    var description: String? = null
    var id: String? = null
    var title: String? = null
    var trackingName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Button adapter consumes the whole button value, however deeply nested, and leaves
        // the reader at the next name.
        0 -> button = nullableButtonAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        // Example: {"id":"p1","id":"p2"} gives id "p2" because the last occurrence wins, and
        // button stays null.
        4 -> trackingName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductSingle(
        button = button,
        description = description,
        id = id,
        title = title,
        trackingName = trackingName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductSingle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("button")
    nullableButtonAdapter.toJson(writer, value_.button)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("trackingName")
    nullableStringAdapter.toJson(writer, value_.trackingName)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.ProductSingle)"
}
