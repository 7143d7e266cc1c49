/*
 * Converts one hero module between JSON and `BringSpecialsFrontResponse.Module.HeroGenericModule`
 * using Moshi. Each of the six fields is optional, so reading never fails on a missing or null
 * key. `fromJson` maps keys through `options` by index and ignores keys it does not know, and
 * `toJson` writes the six keys in the same order.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringSpecialsFrontResponse_Module_HeroGenericModuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BringSpecialsFrontResponse.Module.HeroGenericModule>() {
  /**
   * `selectName` returns the position of a name in this list, so the order must match the branch
   * numbers in `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaign", "title", "attribution",
      "imageUrl", "deeplink", "tracking")

  /**
   * A single nullable adapter serves all five string fields, including deeplink.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "campaign")

  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  override fun toString(): String = "GeneratedJsonAdapter(BringSpecialsFrontResponse.Module.HeroGenericModule)"

  /**
   * With no required fields, an empty object `{}` yields a module whose six fields are all null.
   */
  override fun fromJson(reader: JsonReader):
      BringSpecialsFrontResponse.Module.HeroGenericModule {
    var campaign: String? = null
    var title: String? = null
    var attribution: String? = null
    var imageUrl: String? = null
    var deeplink: String? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaign = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> attribution = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        4 -> deeplink = nullableStringAdapter.fromJson(reader)
        5 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringSpecialsFrontResponse.Module.HeroGenericModule(
        campaign = campaign,
        title = title,
        attribution = attribution,
        imageUrl = imageUrl,
        deeplink = deeplink,
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BringSpecialsFrontResponse.Module.HeroGenericModule?) {
    // A null module is rejected outright; nullable call sites need `nullSafe()`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written even when null, and the writer's null settings decide whether they
    // show up.
    writer.beginObject()
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("attribution")
    nullableStringAdapter.toJson(writer, value_.attribution)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("deeplink")
    nullableStringAdapter.toJson(writer, value_.deeplink)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
