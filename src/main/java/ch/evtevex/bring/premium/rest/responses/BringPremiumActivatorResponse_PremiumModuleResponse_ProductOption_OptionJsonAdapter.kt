/*
 * Reads and writes a ProductOption.Option as a JSON object of six optional strings: id, title,
 * description, buttonText, badge and trackingName. One String adapter serves all six members.
 * fromJson loops over the object once, routes each recognised name to its local by index, skips
 * anything else, and builds the Option after endObject; toJson emits all six names in the same
 * order as the options table.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.ProductOption.Option
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class BringPremiumActivatorResponse_PremiumModuleResponse_ProductOption_OptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Option>() {
  /**
   * Positions 0 to 5 here match the when branches in fromJson; adding a field means adding a name
   * here, a branch, a constructor argument and a write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "buttonText",
      "badge", "trackingName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): Option? {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var badge: String? = null
    var trackingName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"id":"m","badge":"new","price":3} sets id and badge, skips price as index -1,
      // and leaves the other four null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> buttonText = nullableStringAdapter.fromJson(reader)
        4 -> badge = nullableStringAdapter.fromJson(reader)
        5 -> trackingName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Option(
        id = id,
        title = title,
        description = description,
        buttonText = buttonText,
        badge = badge,
        trackingName = trackingName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members are written even when null; the writer's serializeNulls setting decides whether
    // those pairs reach the output.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("badge")
    nullableStringAdapter.toJson(writer, value_.badge)
    writer.name("trackingName")
    nullableStringAdapter.toJson(writer, value_.trackingName)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.ProductOption.Option)"
}
