/*
 * Converts SectionSpotlight to and from JSON for Moshi, matching the seven known keys by index and
 * routing each one to a string, nullable-string or nullable string-list adapter taken from the
 * Moshi instance at construction. fromJson collects values in local variables as keys arrive in
 * any order, skips unknown keys together with their values, and checks that id was present only
 * after the closing brace. toJson writes every key in a fixed order, passing null fields to the
 * nullable adapters.
 */
package ch.evtevex.bring.ad.productspotlights.rest.response

import ch.evtevex.bring.ad.productspotlights.rest.response.BringSpotlightResponse.SectionSpotlight
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSpotlightResponse_SectionSpotlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionSpotlight>() {

  /**
   * Positions here match the when branches in fromJson, 0 for id through 6 for title; reordering
   * this list without the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "activeFrom", "activeTo",
      "campaign", "itemIds", "sectionId", "title")

  /**
   * Used only for id, the one field that may not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activeFrom")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "itemIds")

  override fun fromJson(reader: JsonReader): SectionSpotlight? {
    var id: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    var campaign: String? = null
    var itemIds: List<String>? = null
    var sectionId: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"id": null} throws here, while {} throws missingProperty after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> activeFrom = nullableStringAdapter.fromJson(reader)
        2 -> activeTo = nullableStringAdapter.fromJson(reader)
        3 -> campaign = nullableStringAdapter.fromJson(reader)
        // A JSON null and an absent key both leave itemIds null, which the service later treats as
        // unusable.
        4 -> itemIds = nullableListOfStringAdapter.fromJson(reader)
        5 -> sectionId = nullableStringAdapter.fromJson(reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionSpotlight(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        activeFrom = activeFrom,
        activeTo = activeTo,
        campaign = campaign,
        itemIds = itemIds,
        sectionId = sectionId,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: SectionSpotlight?) {
    // Nullable values must go through nullSafe(), which handles null before this adapter is
    // called.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value.activeFrom)
    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value.activeTo)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value.campaign)
    writer.name("itemIds")
    nullableListOfStringAdapter.toJson(writer, value.itemIds)
    writer.name("sectionId")
    nullableStringAdapter.toJson(writer, value.sectionId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(61) {
        append("GeneratedJsonAdapter(").append("BringSpotlightResponse.SectionSpotlight")
        append(')')
    }
  }
}
