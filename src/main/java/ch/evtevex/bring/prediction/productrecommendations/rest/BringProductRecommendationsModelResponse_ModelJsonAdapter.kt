/*
 * Converts a Model entry, with an optional itemIds set and an optional recommendations list,
 * between JSON and the Model class. Neither field is required: a JSON null and an absent key both
 * leave the field null, and neither throws. Unknown keys are skipped. toJson writes both names,
 * and a null field becomes JSON null, which the writer drops unless it serializes nulls.
 */
package ch.evtevex.bring.prediction.productrecommendations.rest

import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse.Model
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringProductRecommendationsModelResponse_ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemIds", "recommendations")

  /**
   * Decoding into a Set means duplicate ids in the JSON array collapse to one entry.
   */
  private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java,
      String::class.java), emptySet(), "itemIds")

  private val nullableListOfRecommendationAdapter: JsonAdapter<List<Model.Recommendation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Model.Recommendation::class.java), emptySet(), "recommendations")

  override fun fromJson(reader: JsonReader): Model {
    var itemIds: Set<String>? = null
    var recommendations: List<Model.Recommendation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key overwrites an earlier one, and an explicit null also replaces a
        // value read before it.
        0 -> itemIds = nullableSetOfStringAdapter.fromJson(reader)
        1 -> recommendations = nullableListOfRecommendationAdapter.fromJson(reader)
        -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return Model(
        itemIds = itemIds,
        recommendations = recommendations
    )
  }

  /**
   * The output mirrors the input shape, so a Model read from {} writes back with both fields null.
   */
  override fun toJson(writer: JsonWriter, value_: Model?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemIds")
    nullableSetOfStringAdapter.toJson(writer, value_.itemIds)
    writer.name("recommendations")
    nullableListOfRecommendationAdapter.toJson(writer, value_.recommendations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringProductRecommendationsModelResponse.Model)"
}
