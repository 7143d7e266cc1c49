/*
 * Maps a brochure hero JSON object to BringOffersfrontResponse.Module.Slide.Hero.Brochure and
 * back, using seven keys that are all optional. One nullable string adapter serves attribution,
 * title, image and campaign, and separate adapters handle the id list, the tracking lists and the
 * tracker sets. fromJson never throws for missing or null values, so any subset of keys, even an
 * empty object, yields a Brochure with nulls in the gaps. toJson writes all seven keys in the same
 * order as options.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringOffersfrontResponse_Module_Slide_Hero_BrochureJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.Module.Slide.Hero.Brochure>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("attribution",
      "title",
      "image",
      "brochureIds",
      "campaign",
      "trackings",
      "trackers")

  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attribution")

  @JvmField
  val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "brochureIds")

  @JvmField
  val nullableMapOfStringListOfBringConfigurableTrackingAdapter:
      JsonAdapter<Map<String, List<BringConfigurableTracking>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)),
      emptySet(), "trackings")

  @JvmField
  val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Set::class.java, String::class.java)), emptySet(), "trackers")

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.Slide.Hero.Brochure {
    var attribution: String? = null
    var title: String? = null
    var image: String? = null
    var brochureIds: List<String>? = null
    var campaign: String? = null
    var trackings: Map<String, List<BringConfigurableTracking>>? = null
    var trackers: Map<String, Set<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so if its second occurrence is null, the
      // field ends up null.
      when (reader.selectName(options)) {
        0 -> attribution = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> image = nullableStringAdapter.fromJson(reader)
        3 -> brochureIds = nullableListOfStringAdapter.fromJson(reader)
        4 -> campaign = nullableStringAdapter.fromJson(reader)
        5 -> trackings = nullableMapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
        6 -> trackers = nullableMapOfStringSetOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missingProperty checks are made, because every argument is passed through as the nullable
    // value that was read.
    return BringOffersfrontResponse.Module.Slide.Hero.Brochure(
        attribution = attribution,
        title = title,
        image = image,
        brochureIds = brochureIds,
        campaign = campaign,
        trackings = trackings,
        trackers = trackers
        )
  }

  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.Module.Slide.Hero.Brochure?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // The key order here matches options, but fromJson does not depend on it because it accepts
    // keys in any order.
    writer.name("attribution")
    nullableStringAdapter.toJson(writer, value.attribution)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("brochureIds")
    nullableListOfStringAdapter.toJson(writer, value.brochureIds)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value.campaign)
    writer.name("trackings")
    nullableMapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
    writer.name("trackers")
    nullableMapOfStringSetOfStringAdapter.toJson(writer, value.trackers)
    writer.endObject()
  }

  /**
   * The capacity 73 is 21 for the prefix, 51 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(73) {
    append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.Slide.Hero.Brochure").append(')')
  }
}
