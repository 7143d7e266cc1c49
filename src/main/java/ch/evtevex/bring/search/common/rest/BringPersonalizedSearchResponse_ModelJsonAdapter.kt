/*
 * Reads and writes BringPersonalizedSearchResponse.Model as a JSON object whose itemId and
 * relevance keys are both required strings. One String adapter serves both fields. fromJson throws
 * if either key carries JSON null, throws again after the object closes if either key was never
 * seen, and skips any other key. toJson writes both keys, itemId first.
 */
package ch.evtevex.bring.search.common.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BringPersonalizedSearchResponse_ModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringPersonalizedSearchResponse.Model>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "relevance")

  /**
   * Named after itemId but also used for relevance, because both fields have type String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("BringPersonalizedSearchResponse.Model").append(')') }

  public override fun fromJson(reader: JsonReader): BringPersonalizedSearchResponse.Model {
    var itemId: String? = null
    var relevance: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once through unexpectedNull, which names the field and the
          // reader's current path.
          itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId",
              reader)
        }
        1 -> {
          relevance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relevance",
              "relevance", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null at this point was absent from the object; for example,
    // {"itemId":"a"} fails with missingProperty for relevance.
    return BringPersonalizedSearchResponse.Model(
      itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
      relevance = relevance ?: throw Util.missingProperty("relevance", "relevance", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringPersonalizedSearchResponse.Model?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("relevance")
    stringAdapter.toJson(writer, value_.relevance)
    writer.endObject()
  }
}
