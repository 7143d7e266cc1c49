/*
 * Reads and writes BringOffersfrontResponse.Module.Slide, which holds a required list of Hero
 * items under "slides" and an optional map of tracking lists under "trackings". Both nested values
 * go to adapters taken from the Moshi instance at construction, so Hero and
 * BringConfigurableTracking parsing happens in those adapters. fromJson fills local variables
 * while looping over the keys, then checks slides before building the object.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringOffersfrontResponse_Module_SlideJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.Module.Slide>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("slides",
      "trackings")

  @JvmField
  val listOfHeroAdapter: JsonAdapter<List<BringOffersfrontResponse.Module.Slide.Hero>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringOffersfrontResponse.Module.Slide.Hero::class.java), emptySet(), "slides")

  @JvmField
  val nullableMapOfStringListOfBringConfigurableTrackingAdapter:
      JsonAdapter<Map<String, List<BringConfigurableTracking>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)),
      emptySet(), "trackings")

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.Slide {
    var slides: List<BringOffersfrontResponse.Module.Slide.Hero>? = null
    var trackings: Map<String, List<BringConfigurableTracking>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slides = listOfHeroAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slides",
            "slides", reader)
        // There is no null check, so an explicit null and a missing key both leave trackings null.
        1 -> trackings = nullableMapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, including any nested objects
          // or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringOffersfrontResponse.Module.Slide(
        slides = slides ?: throw Util.missingProperty("slides", "slides", reader),
        trackings = trackings
        )
  }

  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.Module.Slide?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("slides")
    listOfHeroAdapter.toJson(writer, value.slides)
    writer.name("trackings")
    nullableMapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
    writer.endObject()
  }

  /**
   * The capacity 59 is 21 for the prefix, 37 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.Slide").append(')')
  }
}
