/*
 * Maps a JSON object holding a single model list to and from
 * BringProductRecommendationsModelResponse. fromJson uses a bit mask to track whether model was
 * present. If it was, the plain constructor is called. If not, a reflectively found constructor
 * that takes the mask supplies model's default. That constructor is looked up once and cached in a
 * volatile field shared across calls.
 */
package ch.evtevex.bring.prediction.productrecommendations.rest

import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse.Model
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringProductRecommendationsModelResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringProductRecommendationsModelResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  private val listOfModelAdapter: JsonAdapter<List<Model>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Model::class.java), emptySet(), "model")

  @Volatile
  private var constructorRef: Constructor<BringProductRecommendationsModelResponse>? = null

  override fun fromJson(reader: JsonReader): BringProductRecommendationsModelResponse {
    var constructorResponse: BringProductRecommendationsModelResponse?
    var model: List<Model>? = null
    // mask0 starts with every bit set, meaning each defaulted parameter still needs its default,
    // and bit 0 stands for model.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for model throws instead of falling back to the default; only an absent
            // key uses the default.
            model = listOfModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                "model", reader)
            // Clearing bit 0 gives 0xfffffffe, which marks model as read and needing no default.
            mask0 = 0xfffffffe.toInt()
      }
        -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // This equality holds only when model was read; for example, an empty object leaves mask0 at
    // -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      constructorResponse = BringProductRecommendationsModelResponse(
        model = model!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BringProductRecommendationsModelResponse> =
          this.constructorRef ?: BringProductRecommendationsModelResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // With bit 0 still set, the constructor uses model's default, so the null model passed here
      // is not used.
      constructorResponse = localConstructor.newInstance(
          model,    // @param model
          mask0,    // mask0
          null    // @param constructor marker
      )
    }
    return constructorResponse
  }

  override fun toJson(writer: JsonWriter, value_: BringProductRecommendationsModelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    listOfModelAdapter.toJson(writer, value_.model)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringProductRecommendationsModelResponse)"
}
