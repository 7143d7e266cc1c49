/*
 * Reads and writes a StoreFindActivator as a JSON object with Moshi's streaming API. fromJson
 * keeps one local per field and fills it when selectName returns that key's index in the options
 * table. It builds the object after endObject. toJson emits the four keys in the same order as the
 * table. All four fields are nullable strings and share a single adapter.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountsFrontResponse_Module_StoreFindActivatorJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsFrontResponse.Module.StoreFindActivator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "buttonText",
      "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): BringDiscountsFrontResponse.Module.StoreFindActivator {
    var title: String? = null
    var text: String? = null
    var buttonText: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 3 follow the order of the names in options, so reordering that list without
      // changing these branches would assign values to the wrong fields.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> buttonText = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringDiscountsFrontResponse.Module.StoreFindActivator(
        title = title,
        text = text,
        buttonText = buttonText,
        imageUrl = imageUrl
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe handles
   * that case before this method runs.
   */
  override fun toJson(writer: JsonWriter, value: BringDiscountsFrontResponse.Module.StoreFindActivator?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value.buttonText)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("BringDiscountsFrontResponse.Module.StoreFindActivator").append(')')
    }
}
