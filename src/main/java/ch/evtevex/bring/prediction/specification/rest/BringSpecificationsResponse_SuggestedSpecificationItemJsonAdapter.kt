/*
 * Reads and writes one SuggestedSpecificationItem as a JSON object with a required string "itemId"
 * and an optional string set "specifications". fromJson collects both keys into locals in whatever
 * order they arrive. It checks for an absent itemId only after the object closes, so an absent
 * itemId and an explicit null fail at different points. toJson writes both keys in a fixed order.
 */
package ch.evtevex.bring.prediction.specification.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BringSpecificationsResponse_SuggestedSpecificationItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringSpecificationsResponse.SuggestedSpecificationItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "specifications")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "specifications")

  public override fun fromJson(reader: JsonReader): BringSpecificationsResponse.SuggestedSpecificationItem {
    var itemId: String? = null
    var specifications: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The String adapter can return null for a JSON null, so an explicit null itemId fails
        // here through Util.unexpectedNull, before the rest of the object is read.
        0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
            "itemId", reader)
        // Because the value goes through a Set adapter, duplicate strings in the JSON array
        // collapse to one entry.
        1 -> specifications = nullableSetOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringSpecificationsResponse.SuggestedSpecificationItem(
      itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
      specifications = specifications
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: BringSpecificationsResponse.SuggestedSpecificationItem?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    stringAdapter.toJson(writer, value.itemId)
    writer.name("specifications")
    nullableSetOfStringAdapter.toJson(writer, value.specifications)
    writer.endObject()
  }

  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("BringSpecificationsResponse.SuggestedSpecificationItem").append(')') }
}
