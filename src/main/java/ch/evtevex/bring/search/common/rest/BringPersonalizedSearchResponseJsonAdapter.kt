/*
 * Reads and writes BringPersonalizedSearchResponse as a JSON object with the optional keys model
 * and source. Both fields are nullable, so a missing key and an explicit JSON null both leave the
 * field null. Keys it does not know are skipped. Each model element is converted by whatever
 * adapter the Moshi instance supplies for BringPersonalizedSearchResponse.Model.
 */
package ch.evtevex.bring.search.common.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BringPersonalizedSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringPersonalizedSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model", "source")

  private val nullableListOfModelAdapter:
      JsonAdapter<List<BringPersonalizedSearchResponse.Model>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringPersonalizedSearchResponse.Model::class.java), emptySet(), "model")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BringPersonalizedSearchResponse").append(')') }

  public override fun fromJson(reader: JsonReader): BringPersonalizedSearchResponse {
    var model: List<BringPersonalizedSearchResponse.Model>? = null
    var source: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for model, 1 for source), or -1 for any
      // other key.
      when (reader.selectName(options)) {
        0 -> model = nullableListOfModelAdapter.fromJson(reader)
        1 -> source = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, since each read overwrites the local variable.
    return BringPersonalizedSearchResponse(
      model = model,
      source = source
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringPersonalizedSearchResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("model")
    // Null fields are passed to the nullable adapters unchanged; whether the writer emits null or
    // drops the key depends on its serializeNulls setting.
    nullableListOfModelAdapter.toJson(writer, value_.model)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
