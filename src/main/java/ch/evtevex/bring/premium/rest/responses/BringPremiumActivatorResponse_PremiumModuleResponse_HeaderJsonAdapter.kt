/*
 * Converts a Header to and from a JSON object holding title and description strings. Parsing
 * collects the values into locals while the reader is inside the object and constructs the Header
 * only after endObject, so malformed input throws before any Header exists; writing emits both
 * names in order.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Header
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class BringPremiumActivatorResponse_PremiumModuleResponse_HeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<Header>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun fromJson(reader: JsonReader): Header? {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names absent from the input keep their null starting values; an unknown name gives -1, and
      // both that name and its whole value, even a nested object, are skipped.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Header(
        title = title,
        description = description
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Header?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written; whether a null value appears in the output depends on the
    // writer's serializeNulls setting.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Header)"
}
