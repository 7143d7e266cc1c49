/*
 * Reads and writes BringSpotlightResponse as JSON for Moshi, handing each element of the
 * sectionSpotlights list to a list adapter obtained from the Moshi instance at construction.
 * fromJson walks the object once, keeps the last sectionSpotlights value it sees, skips every
 * other name, and only then builds the response. toJson writes the single field back inside an
 * object.
 */
package ch.evtevex.bring.ad.productspotlights.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSpotlightResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringSpotlightResponse>() {

  /**
   * selectName returns the index into this list, 0 for sectionSpotlights, or -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionSpotlights")

  private val listOfSectionSpotlightAdapter: JsonAdapter<List<BringSpotlightResponse.SectionSpotlight>> =
      moshi.adapter(Types.newParameterizedType(
          List::class.java, BringSpotlightResponse.SectionSpotlight::class.java
      ), emptySet(), "sectionSpotlights")

  override fun fromJson(reader: JsonReader): BringSpotlightResponse {
    var sectionSpotlights: List<BringSpotlightResponse.SectionSpotlight>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here fails at once, while a missing key fails after the loop; a
        // repeated key overwrites the earlier list.
        0 -> sectionSpotlights = listOfSectionSpotlightAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sectionSpotlights", "sectionSpotlights", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringSpotlightResponse(
        sectionSpotlights = sectionSpotlights ?: throw Util.missingProperty("sectionSpotlights",
            "sectionSpotlights", reader))
  }

  override fun toJson(writer: JsonWriter, value: BringSpotlightResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionSpotlights")
    listOfSectionSpotlightAdapter.toJson(writer, value.sectionSpotlights)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(44) {
        append("GeneratedJsonAdapter(").append("BringSpotlightResponse")
        append(')')
    }
  }
}
