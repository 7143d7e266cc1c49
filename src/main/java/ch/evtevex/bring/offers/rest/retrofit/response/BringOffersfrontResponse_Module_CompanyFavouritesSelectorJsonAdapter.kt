/*
 * Converts Module.CompanyFavouritesSelector to and from a JSON object with three required
 * properties: name, path and trackings. Trackings maps string keys to lists of
 * BringConfigurableTracking. name and path share one String adapter, and the map uses a Moshi
 * adapter built from its full parameterized type. fromJson accepts the keys in any order, skips
 * unknown ones, and builds the object only once all three were seen with non-null values.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringOffersfrontResponse_Module_CompanyFavouritesSelectorJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOffersfrontResponse.Module.CompanyFavouritesSelector>() {
  /**
   * Position fixes the branch index: name is 0, path is 1 and trackings is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "path", "trackings")

  /**
   * The String adapter is looked up once under the label name and then reused for path as well.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String,
      List<BringConfigurableTracking>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java,
      BringConfigurableTracking::class.java)), emptySet(), "trackings")

  /**
   * The capacity is 79, which is 21 for the prefix, plus 57 for the type name, plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.CompanyFavouritesSelector")
      append(')')
    }

  override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.CompanyFavouritesSelector {
    var name: String? = null
    var path: String? = null
    var trackings: Map<String, List<BringConfigurableTracking>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their whole value, including nested objects, so extra
      // server fields do not break parsing.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
        }
        2 -> {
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
    // The properties are checked in argument order. If both name and path are absent, the
    // exception names name.
    return BringOffersfrontResponse.Module.CompanyFavouritesSelector(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        trackings = trackings ?: throw Util.missingProperty("trackings", "trackings", reader)
    )
  }

  /**
   * Output order is name, path, trackings, whatever order the keys had in the input.
   */
  override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.Module.CompanyFavouritesSelector?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("trackings")
    mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
    writer.endObject()
  }
}
