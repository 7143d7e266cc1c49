/*
 * Converts Module.CompanyFavourites to and from a JSON object with two required properties: the
 * string name and the trackings map. The map goes from string keys to lists of
 * BringConfigurableTracking. fromJson gathers both values in any key order and checks that they
 * are present only after endObject. toJson always writes name first and trackings second.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringOffersfrontResponse_Module_CompanyFavouritesJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.Module.CompanyFavourites>() {
  /**
   * The indices 0 for name and 1 for trackings must stay in step with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "trackings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The parameterized type spells out Map<String, List<BringConfigurableTracking>> so Moshi can
   * look up an adapter for the nested generic type; a bare Map class would lose the element types.
   */
  private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String,
      List<BringConfigurableTracking>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java,
      BringConfigurableTracking::class.java)), emptySet(), "trackings")

  /**
   * The capacity is 71 because 21 prefix characters, 49 name characters and one parenthesis add up
   * to 71.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.CompanyFavourites")
      append(')')
    }

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.CompanyFavourites {
    var name: String? = null
    var trackings: Map<String, List<BringConfigurableTracking>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          // An explicit JSON null for trackings is rejected, while an empty object {} is accepted
          // and gives an empty map.
          trackings = mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trackings", "trackings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property is required, so a key that is missing from the object throws missingProperty,
    // and no partly filled instance is returned.
    return BringOffersfrontResponse.Module.CompanyFavourites(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        trackings = trackings ?: throw Util.missingProperty("trackings", "trackings", reader)
    )
  }

  /**
   * The nullSafe() wrapper is needed for nullable values; without it, a null value throws before
   * anything is written.
   */
  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.Module.CompanyFavourites?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("trackings")
    mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
    writer.endObject()
  }
}
