/*
 * Reads and writes a Mapping as a JSON object through Moshi's streaming reader and writer.
 * fromJson walks the object once. It matches each key against a prebuilt options table and sends
 * both string fields through one shared nullable string adapter. toJson writes the same two keys
 * in a fixed order. Keys outside the table are skipped, so extra fields in a response do not stop
 * parsing.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringDiscountsFrontResponse_Module_MappingJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsFrontResponse.Module.Mapping>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  /**
   * One String? adapter serves both fields. A JSON null or an absent key leaves the field null,
   * since both locals start as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): BringDiscountsFrontResponse.Module.Mapping {
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringDiscountsFrontResponse.Module.Mapping(
        title = title,
        subtitle = subtitle
    )
  }

  override fun toJson(writer: JsonWriter, value: BringDiscountsFrontResponse.Module.Mapping?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("BringDiscountsFrontResponse.Module.Mapping").append(')')
    }
}
