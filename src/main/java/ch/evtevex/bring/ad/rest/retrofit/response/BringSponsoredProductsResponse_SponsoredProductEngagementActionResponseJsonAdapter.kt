/*
 * Converts between JSON objects and SponsoredProductEngagementActionResponse values using Moshi;
 * the type has one String property and six string-to-string map properties. fromJson walks the
 * object's keys once, matches each name against options by index, and hands the value to the
 * adapter for that property's type. toJson writes all seven keys in a fixed order. Apart from the
 * two adapters fetched from moshi at construction, no state is kept between calls.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringSponsoredProductsResponse_SponsoredProductEngagementActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse>() {
  /**
   * The index of each name here must match its branch in fromJson, so "engagementImage" is 0 and
   * "adIndicator" is 6; adding or reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("engagementImage", "img",
      "title", "text", "action", "link", "adIndicator")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "engagementImage")

  /**
   * This one adapter serves all six map properties, even though it was built with "img" as its
   * field name.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "img")

  override fun toString(): String = buildString(93) { append("GeneratedJsonAdapter(").append("BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse").append(')') }

  /**
   * Keys that are absent and keys whose value is JSON null both leave the property null. If a key
   * appears twice, the later value wins because each branch simply reassigns its variable.
   */
  override fun fromJson(reader: JsonReader): BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse {
    var engagementImage: String? = null
    var img: Map<String, String>? = null
    var title: Map<String, String>? = null
    var text: Map<String, String>? = null
    var action: Map<String, String>? = null
    var link: Map<String, String>? = null
    var adIndicator: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> engagementImage = nullableStringAdapter.fromJson(reader)
        1 -> img = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> title = nullableMapOfStringStringAdapter.fromJson(reader)
        3 -> text = nullableMapOfStringStringAdapter.fromJson(reader)
        4 -> action = nullableMapOfStringStringAdapter.fromJson(reader)
        5 -> link = nullableMapOfStringStringAdapter.fromJson(reader)
        6 -> adIndicator = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed, or the next hasNext/selectName would
          // land in the middle of the skipped pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse(
        engagementImage = engagementImage,
        img = img,
        title = title,
        text = text,
        action = action,
        link = link,
        adIndicator = adIndicator
    )
  }

  override fun toJson(writer: JsonWriter,
      value: BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse?) {
    // A null value cannot be written as an object here, so callers that may pass null need the
    // nullSafe() wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value is null; whether null entries actually appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("engagementImage")
    nullableStringAdapter.toJson(writer, value.engagementImage)
    writer.name("img")
    nullableMapOfStringStringAdapter.toJson(writer, value.img)
    writer.name("title")
    nullableMapOfStringStringAdapter.toJson(writer, value.title)
    writer.name("text")
    nullableMapOfStringStringAdapter.toJson(writer, value.text)
    writer.name("action")
    nullableMapOfStringStringAdapter.toJson(writer, value.action)
    writer.name("link")
    nullableMapOfStringStringAdapter.toJson(writer, value.link)
    writer.name("adIndicator")
    nullableMapOfStringStringAdapter.toJson(writer, value.adIndicator)
    writer.endObject()
  }
}
