/*
 * Converts between a JSON object with optional language and country keys and
 * BringUserLocaleUpdateResponse. Keys are matched by their index in the options table, and both
 * values are parsed by one shared nullable string adapter, so a missing or null key simply leaves
 * that property null. Unknown keys are skipped with their values. toJson writes both keys in a
 * fixed order and rejects a null top-level value.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringUserLocaleUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserLocaleUpdateResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("language", "country")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "language")

  override fun fromJson(reader: JsonReader): BringUserLocaleUpdateResponse {
    var language: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is language and 1 is country, following the order in options; a repeated key
      // overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> language = nullableStringAdapter.fromJson(reader)
        1 -> country = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringUserLocaleUpdateResponse(
        language = language,
        country = country
    )
  }

  override fun toJson(writer: JsonWriter, value: BringUserLocaleUpdateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  /**
   * 51 is the exact length: 21 for the prefix, 29 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("BringUserLocaleUpdateResponse").append(')')
  }
}
