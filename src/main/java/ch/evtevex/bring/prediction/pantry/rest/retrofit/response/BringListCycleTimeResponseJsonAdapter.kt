/*
 * Converts a list's cycle-time JSON object to and from BringListCycleTimeResponse with Moshi. Each
 * of its two list fields goes to its own nested list adapter. fromJson reads the object's names
 * once, matches them by index against options and keeps each list in a local. It builds the result
 * only after endObject, so both fields must be present and non-null. toJson writes the same two
 * names in a fixed order.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringListCycleTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringListCycleTimeResponse>() {
  /**
   * Index order here decides the when branches in fromJson: 0 is predictions and 1 is suggestions,
   * so reordering these strings without the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("predictions", "suggestions")

  /**
   * Looked up once from Moshi at construction; the element adapter is whatever Moshi resolves for
   * BringCycleTimePredictionResponse.
   */
  private val listOfBringCycleTimePredictionResponseAdapter:
      JsonAdapter<List<BringCycleTimePredictionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringCycleTimePredictionResponse::class.java), emptySet(), "predictions")

  private val listOfBringCycleTimeSuggestionResponseAdapter:
      JsonAdapter<List<BringCycleTimeSuggestionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringCycleTimeSuggestionResponse::class.java), emptySet(), "suggestions")

  override fun fromJson(reader: JsonReader): BringListCycleTimeResponse {
    var predictions: List<BringCycleTimePredictionResponse>? = null
    var suggestions: List<BringCycleTimeSuggestionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here, which is separate from an absent key (caught
            // after the loop); if the key appears twice, the later value wins.
            predictions =
                listOfBringCycleTimePredictionResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("predictions", "predictions", reader)
      }
        1 -> {
            suggestions =
                listOfBringCycleTimeSuggestionResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("suggestions", "suggestions", reader)
      }
        -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Both presence checks run only after the whole object is consumed, so an absent key reports
    // missingProperty rather than unexpectedNull.
    return BringListCycleTimeResponse(
        predictions = predictions ?: throw Util.missingProperty("predictions", "predictions",
        reader),
        suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringListCycleTimeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("predictions")
    listOfBringCycleTimePredictionResponseAdapter.toJson(writer, value_.predictions)
    writer.name("suggestions")
    listOfBringCycleTimeSuggestionResponseAdapter.toJson(writer, value_.suggestions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringListCycleTimeResponse)"
}
