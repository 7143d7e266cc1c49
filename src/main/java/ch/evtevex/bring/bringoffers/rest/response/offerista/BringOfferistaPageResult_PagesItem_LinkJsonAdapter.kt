/*
 * Converts one link object, a URL plus four float values named top, left, width and height,
 * between JSON and BringOfferistaPageResult.PagesItem.Link using Moshi. fromJson reads the fields
 * in any order into nullable local slots and skips names it does not know. It builds the Link only
 * after the closing brace, so an explicit null or a missing field fails with an exception that
 * names the field. toJson writes all five fields in a fixed order and refuses a null Link.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringOfferistaPageResult_PagesItem_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaPageResult.PagesItem.Link>() {
  /**
   * selectName returns the position of a matched name in this list, so the indices 0 to 4 in
   * fromJson depend on this exact order; reordering here means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "top", "left", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "top")

  override fun fromJson(reader: JsonReader): BringOfferistaPageResult.PagesItem.Link {
    var url: String? = null
    var top: Float? = null
    var left: Float? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice keeps its last value, since each branch simply reassigns its
        // slot.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> top = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
        2 -> left = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left",
            reader)
        3 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        4 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run here rather than inside the loop, so the order of fields in
    // the JSON does not matter.
    return BringOfferistaPageResult.PagesItem.Link(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        top = top ?: throw Util.missingProperty("top", "top", reader),
        left = left ?: throw Util.missingProperty("left", "left", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BringOfferistaPageResult.PagesItem.Link?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("top")
    floatAdapter.toJson(writer, value_.top)
    writer.name("left")
    floatAdapter.toJson(writer, value_.left)
    writer.name("width")
    floatAdapter.toJson(writer, value_.width)
    writer.name("height")
    floatAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BringOfferistaPageResult.PagesItem.Link)"
}
