/*
 * Converts one inspiration post between JSON and
 * `BringSpecialsFrontResponse.Module.InspirationPostModule` using Moshi. Eight fields are
 * optional, while isAd must be present and must not be null. `fromJson` gathers values by matching
 * keys against `options`, and only after the object closes does it check isAd and build the model.
 * `toJson` writes all nine keys back in the order of `options`.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringSpecialsFrontResponse_Module_InspirationPostModuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringSpecialsFrontResponse.Module.InspirationPostModule>() {
  /**
   * Index order here drives the `when` in `fromJson`; for example, "isAd" is index 7 and
   * "tracking" is index 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "attribution", "campaign",
      "imageUrl", "text", "primaryActionText", "primaryActionLink", "isAd", "tracking")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Unlike the nullable adapters, this one is looked up for the plain `Boolean` class, which
   * matches the non-null isAd property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAd")

  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  override fun toString(): String = "GeneratedJsonAdapter(BringSpecialsFrontResponse.Module.InspirationPostModule)"

  override fun fromJson(reader: JsonReader):
      BringSpecialsFrontResponse.Module.InspirationPostModule {
    var title: String? = null
    var attribution: String? = null
    var campaign: String? = null
    var imageUrl: String? = null
    var text: String? = null
    var primaryActionText: String? = null
    var primaryActionLink: String? = null
    // The variable is nullable even though the property is not, so that the code can tell whether
    // the key was ever seen.
    var isAd: Boolean? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> attribution = nullableStringAdapter.fromJson(reader)
        2 -> campaign = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        4 -> text = nullableStringAdapter.fromJson(reader)
        5 -> primaryActionText = nullableStringAdapter.fromJson(reader)
        6 -> primaryActionLink = nullableStringAdapter.fromJson(reader)
        // A null produced for isAd is rejected here as `unexpectedNull`. This is distinct from the
        // key being missing altogether, which is rejected after the loop.
        7 -> isAd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAd", "isAd", reader)
        8 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value together so parsing can continue with the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the JSON never contained "isAd", building the model fails with `missingProperty` even
    // when every optional field was read.
    return BringSpecialsFrontResponse.Module.InspirationPostModule(
        title = title,
        attribution = attribution,
        campaign = campaign,
        imageUrl = imageUrl,
        text = text,
        primaryActionText = primaryActionText,
        primaryActionLink = primaryActionLink,
        isAd = isAd ?: throw Util.missingProperty("isAd", "isAd", reader),
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BringSpecialsFrontResponse.Module.InspirationPostModule?) {
    // A null post cannot be written by this adapter; use `nullSafe()` for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as `options`, and optional fields are passed to the
    // nullable adapters even when they hold null.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("attribution")
    nullableStringAdapter.toJson(writer, value_.attribution)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("primaryActionText")
    nullableStringAdapter.toJson(writer, value_.primaryActionText)
    writer.name("primaryActionLink")
    nullableStringAdapter.toJson(writer, value_.primaryActionLink)
    // isAd is always written as a true or false value because the property cannot be null.
    writer.name("isAd")
    booleanAdapter.toJson(writer, value_.isAd)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
