/*
 * Converts PurchaseConditions to and from a JSON object with three optional boolean flags.
 * fromJson collects the flags in any order and skips unknown keys. A missing key or a JSON null
 * both leave its flag null, so {} yields all three as null. toJson always writes the three names
 * in a fixed order.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringItemAttributeRequest_PurchaseConditionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringItemAttributeRequest.PurchaseConditions>() {
  /**
   * Indexes 0, 1 and 2 in fromJson follow this order of names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urgent", "convenient",
      "discounted")

  /**
   * One nullable Boolean adapter serves all three flags; the "urgent" label only affects error
   * text.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "urgent")

  public override fun fromJson(reader: JsonReader): BringItemAttributeRequest.PurchaseConditions {
    var urgent: Boolean? = null
    var convenient: Boolean? = null
    var discounted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A non-boolean value such as a string makes the delegate adapter throw instead of being
        // ignored.
        0 -> urgent = nullableBooleanAdapter.fromJson(reader)
        1 -> convenient = nullableBooleanAdapter.fromJson(reader)
        2 -> discounted = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so construction cannot fail once the object has been read completely.
    return BringItemAttributeRequest.PurchaseConditions(
        urgent = urgent,
        convenient = convenient,
        discounted = discounted
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: BringItemAttributeRequest.PurchaseConditions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urgent")
    nullableBooleanAdapter.toJson(writer, value_.urgent)
    writer.name("convenient")
    nullableBooleanAdapter.toJson(writer, value_.convenient)
    writer.name("discounted")
    nullableBooleanAdapter.toJson(writer, value_.discounted)
    writer.endObject()
  }

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("BringItemAttributeRequest.PurchaseConditions")
      append(')')
    }
}
