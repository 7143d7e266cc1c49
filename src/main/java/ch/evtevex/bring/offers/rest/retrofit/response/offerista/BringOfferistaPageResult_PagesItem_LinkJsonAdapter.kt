/*
 * Converts a page link between JSON and BringOfferistaPageResult.PagesItem.Link with Moshi. All
 * five properties are required, so there is no bit mask or reflection. fromJson collects the
 * values into nullable locals and then calls the constructor directly. toJson writes them back in
 * a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class BringOfferistaPageResult_PagesItem_LinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringOfferistaPageResult.PagesItem.Link>() {
  /**
   * 61 is the exact length of the prefix, the 39-character type name and the parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("BringOfferistaPageResult.PagesItem.Link")
      append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("url", "top", "left", "width",
      "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  /**
   * A single float adapter serves top, left, width and height.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "top")

  public override fun fromJson(reader: JsonReader): BringOfferistaPageResult.PagesItem.Link {
    // Null here means the key has not been seen yet; the checks after endObject turn that into
    // missingProperty.
    var url: String? = null
    var top: Float? = null
    var left: Float? = null
    var width: Float? = null
    var height: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a JSON null throws unexpectedNull at once. An absent key is
        // only reported after the loop.
        0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> top = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top",
            reader)
        2 -> left = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left",
            reader)
        3 -> width = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
            "width", reader)
        4 -> height = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right. Example: {"url":"a","top":1} fails with missingProperty
    // for left, the first absent property.
    return BringOfferistaPageResult.PagesItem.Link(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        top = top ?: throw Util.missingProperty("top", "top", reader),
        left = left ?: throw Util.missingProperty("left", "left", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  /**
   * A null value_ throws; otherwise every key is written in the same order that options lists
   * them.
   */
  public override fun toJson(writer: JsonWriter, value_: BringOfferistaPageResult.PagesItem.Link?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("top")
    this.floatAdapter.toJson(writer, value_.top)
    writer.name("left")
    this.floatAdapter.toJson(writer, value_.left)
    writer.name("width")
    this.floatAdapter.toJson(writer, value_.width)
    writer.name("height")
    this.floatAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
