/*
 * Maps a ProductOption to and from a JSON object with an options list, a selected string and a
 * button. Each member goes to its own delegate adapter, obtained from the Moshi instance at
 * construction: a List adapter for the entries, which reads each Option through whatever adapter
 * Moshi resolves for Option, a String adapter, and a Button adapter. fromJson fills locals and
 * then builds the ProductOption; toJson writes the three names in a fixed order.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Button
import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.ProductOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class BringPremiumActivatorResponse_PremiumModuleResponse_ProductOptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("options", "selected", "button")

  /**
   * The parameterized type List<Option> lets Moshi supply a collection adapter that hands each
   * element to the Option adapter.
   */
  private val nullableListOfOptionAdapter: JsonAdapter<List<ProductOption.Option>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductOption.Option::class.java), emptySet(), "options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "selected")

  private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(),
      "button")

  public override fun fromJson(reader: JsonReader): ProductOption? {
    var options: List<ProductOption.Option>? = null
    var selected: String? = null
    var button: Button? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The local named options shadows the name table, so the table must be reached through
      // this.options; plain options here would refer to the List local and would not compile.
      when (reader.selectName(this.options)) {
        0 -> options = nullableListOfOptionAdapter.fromJson(reader)
        1 -> selected = nullableStringAdapter.fromJson(reader)
        2 -> button = nullableButtonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductOption(
        options = options,
        selected = selected,
        button = button
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    nullableListOfOptionAdapter.toJson(writer, value_.options)
    writer.name("selected")
    nullableStringAdapter.toJson(writer, value_.selected)
    writer.name("button")
    nullableButtonAdapter.toJson(writer, value_.button)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.ProductOption)"
}
