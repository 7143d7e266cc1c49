/*
 * Converts TranslationsResponse to and from a JSON object with two fields, itemId and name. Both
 * fields are read and written through one nullable String adapter taken from the Moshi instance.
 * Reading matches each name by index against a prebuilt options table and skips any other name.
 * Writing always emits both names.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TranslationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationsResponse>() {
  /**
   * The index order here must match the branches in fromJson, where 0 is itemId and 1 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId",
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  public override fun fromJson(reader: JsonReader): TranslationsResponse {
    var itemId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. A key that is absent leaves its field
      // null, and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> itemId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TranslationsResponse(
        itemId = itemId,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TranslationsResponse?): Unit {
    // A null top-level value is rejected here, so nullable values must go through the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TranslationsResponse").append(')') }
}
