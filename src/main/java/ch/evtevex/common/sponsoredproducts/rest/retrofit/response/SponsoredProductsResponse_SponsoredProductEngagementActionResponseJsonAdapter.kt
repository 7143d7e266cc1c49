/*
 * Converts SponsoredProductsResponse.SponsoredProductEngagementActionResponse to and from a JSON
 * object with six string fields: imageUrl, title, text, buttonText, linkoutUrl and adIndicator.
 * fromJson collects each recognised key into its own local and builds the response once the object
 * closes. toJson writes all six keys in the same order as options. Every field is a nullable
 * String, so one string adapter serves them all.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class
    SponsoredProductsResponse_SponsoredProductEngagementActionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductEngagementActionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "text",
      "buttonText", "linkoutUrl", "adIndicator")

  // Shared by all six fields despite the imageUrl field name passed to moshi.adapter.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override
      fun fromJson(reader: JsonReader):
      SponsoredProductsResponse.SponsoredProductEngagementActionResponse? {
    var imageUrl: String? = null
    var title: String? = null
    var text: String? = null
    var buttonText: String? = null
    var linkoutUrl: String? = null
    var adIndicator: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The order of these branches does not matter, because selectName returns one fixed index
      // per key: 0 for imageUrl through 5 for adIndicator, matching options. Reordering options
      // without renumbering the branches would put values into the wrong fields.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        3 -> buttonText = nullableStringAdapter.fromJson(reader)
        4 -> linkoutUrl = nullableStringAdapter.fromJson(reader)
        5 -> adIndicator = nullableStringAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace so that the caller's reader continues after this object. Fields
    // never seen stay null in the result.
    reader.endObject()
    return SponsoredProductsResponse.SponsoredProductEngagementActionResponse(
        imageUrl = imageUrl,
        title = title,
        text = text,
        buttonText = buttonText,
        linkoutUrl = linkoutUrl,
        adIndicator = adIndicator
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.SponsoredProductEngagementActionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nulls reach the writer here too. Whether their names appear in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("linkoutUrl")
    nullableStringAdapter.toJson(writer, value_.linkoutUrl)
    writer.name("adIndicator")
    nullableStringAdapter.toJson(writer, value_.adIndicator)
    writer.endObject()
  }

  override
      fun toString(): String =
      "GeneratedJsonAdapter(SponsoredProductsResponse.SponsoredProductEngagementActionResponse)"
}
