/*
 * Converts BringPremiumActivatorResponse to and from a JSON object holding two layouts, five lists
 * of premium modules and a map of trackings, all of them optional. Three adapters cover all eight
 * keys. The layout adapter serves both layout keys, and the list adapter serves all five module
 * lists, so a change to how one list is parsed affects every list key. fromJson keeps one local
 * per key, all starting null, and passes them to the constructor after the object closes. toJson
 * writes the eight keys in the order the options list them.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BringPremiumActivatorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringPremiumActivatorResponse>() {
  /**
   * The position of each name is its case index in fromJson's when, from 0 for layout to 7 for
   * trackings; inserting a key means renumbering every case after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("layout", "purchase",
      "confirmation", "information",
      "rewardConfirmationLayout", "rewardConfirmationSender", "rewardConfirmationRecipient",
      "trackings")

  private val nullableLayoutAdapter: JsonAdapter<BringPremiumActivatorResponse.Layout?> =
      moshi.adapter(BringPremiumActivatorResponse.Layout::class.java, emptySet(), "layout")

  private val nullableListOfPremiumModuleResponseAdapter:
      JsonAdapter<List<BringPremiumActivatorResponse.PremiumModuleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringPremiumActivatorResponse.PremiumModuleResponse::class.java), emptySet(), "purchase")

  /**
   * JSON object names become the map's String keys, and each value goes through whatever adapter
   * Moshi resolves for ConfigurableTracking.
   */
  private val nullableMapOfStringConfigurableTrackingAdapter:
      JsonAdapter<Map<String, ConfigurableTracking>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ConfigurableTracking::class.java), emptySet(), "trackings")

  public override fun fromJson(reader: JsonReader): BringPremiumActivatorResponse {
    var layout: BringPremiumActivatorResponse.Layout? = null
    var purchase: List<BringPremiumActivatorResponse.PremiumModuleResponse>? = null
    var confirmation: List<BringPremiumActivatorResponse.PremiumModuleResponse>? = null
    var information: List<BringPremiumActivatorResponse.PremiumModuleResponse>? = null
    var rewardConfirmationLayout: BringPremiumActivatorResponse.Layout? = null
    var rewardConfirmationSender: List<BringPremiumActivatorResponse.PremiumModuleResponse>? =
        null
    var rewardConfirmationRecipient: List<BringPremiumActivatorResponse.PremiumModuleResponse>? =
        null
    var trackings: Map<String, ConfigurableTracking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch throws on null or absence, so a body of {} yields a response with all eight
        // properties null, and a key given twice keeps its last value.
        0 -> layout = nullableLayoutAdapter.fromJson(reader)
        1 -> purchase = nullableListOfPremiumModuleResponseAdapter.fromJson(reader)
        2 -> confirmation = nullableListOfPremiumModuleResponseAdapter.fromJson(reader)
        3 -> information = nullableListOfPremiumModuleResponseAdapter.fromJson(reader)
        4 -> rewardConfirmationLayout = nullableLayoutAdapter.fromJson(reader)
        5 -> rewardConfirmationSender = nullableListOfPremiumModuleResponseAdapter.fromJson(reader)
        6 ->
            rewardConfirmationRecipient = nullableListOfPremiumModuleResponseAdapter.fromJson(reader)
        7 -> trackings = nullableMapOfStringConfigurableTrackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          // Skipping the whole value lets the object carry extra keys, including nested objects or
          // arrays, without breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringPremiumActivatorResponse(
      layout = layout,
      purchase = purchase,
      confirmation = confirmation,
      information = information,
      rewardConfirmationLayout = rewardConfirmationLayout,
      rewardConfirmationSender = rewardConfirmationSender,
      rewardConfirmationRecipient = rewardConfirmationRecipient,
      trackings = trackings
    )
  }

  public override fun toJson(writer: JsonWriter, value: BringPremiumActivatorResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its property is null; whether the null reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("layout")
    nullableLayoutAdapter.toJson(writer, value.layout)
    writer.name("purchase")
    nullableListOfPremiumModuleResponseAdapter.toJson(writer, value.purchase)
    writer.name("confirmation")
    nullableListOfPremiumModuleResponseAdapter.toJson(writer, value.confirmation)
    writer.name("information")
    nullableListOfPremiumModuleResponseAdapter.toJson(writer, value.information)
    writer.name("rewardConfirmationLayout")
    nullableLayoutAdapter.toJson(writer, value.rewardConfirmationLayout)
    writer.name("rewardConfirmationSender")
    nullableListOfPremiumModuleResponseAdapter.toJson(writer, value.rewardConfirmationSender)
    writer.name("rewardConfirmationRecipient")
    nullableListOfPremiumModuleResponseAdapter.toJson(writer, value.rewardConfirmationRecipient)
    writer.name("trackings")
    nullableMapOfStringConfigurableTrackingAdapter.toJson(writer, value.trackings)
    writer.endObject()
  }

  /**
   * The capacity 51 is the exact length of the result: 21 characters for the prefix with its
   * opening parenthesis, 29 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BringPremiumActivatorResponse").append(')') }
}
