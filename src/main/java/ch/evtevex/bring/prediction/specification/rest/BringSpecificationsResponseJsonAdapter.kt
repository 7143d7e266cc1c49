/*
 * Converts between BringSpecificationsResponse and a JSON object whose only property is the list
 * under the key "model". fromJson matches each key against options and hands the value to the list
 * adapter that Moshi resolves for SuggestedSpecificationItem. It builds the response once the
 * object closes. toJson writes the same key through the same adapter.
 */
package ch.evtevex.bring.prediction.specification.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BringSpecificationsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringSpecificationsResponse>() {
  /**
   * Index 0 here is the case number matched in fromJson, so the key order and the cases must stay
   * aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  private val nullableListOfSuggestedSpecificationItemAdapter:
      JsonAdapter<List<BringSpecificationsResponse.SuggestedSpecificationItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringSpecificationsResponse.SuggestedSpecificationItem::class.java), emptySet(), "model")

  public override fun fromJson(reader: JsonReader): BringSpecificationsResponse {
    var modelResponse:
        List<BringSpecificationsResponse.SuggestedSpecificationItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> modelResponse = nullableListOfSuggestedSpecificationItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null "model" leaves model null, and a repeated key keeps its last value.
    return BringSpecificationsResponse(
      model = modelResponse
    )
  }

  public override fun toJson(writer: JsonWriter, value: BringSpecificationsResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    nullableListOfSuggestedSpecificationItemAdapter.toJson(writer, value.model)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BringSpecificationsResponse").append(')') }
}
