/*
 * Reads and writes the locale object nested in the account data, whose language and country keys
 * are both optional. Both keys go through one nullable string adapter, so an absent or null key
 * leaves that part null instead of failing the parse. toJson writes both keys in a fixed order.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringUserAccountResponse_UserLocaleJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserAccountResponse.UserLocale>() {

  private val options: JsonReader.Options = JsonReader.Options.of("language", "country")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "language")

  override fun fromJson(reader: JsonReader): BringUserAccountResponse.UserLocale {
    var language: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, so 0 is language and 1 is country;
      // reordering options requires renumbering these branches, and any other key is skipped along
      // with its value.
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
    return BringUserAccountResponse.UserLocale(
        language = language,
        country = country
    )
  }

  override fun toJson(writer: JsonWriter, value: BringUserAccountResponse.UserLocale?) {
    // The locale itself must be non-null here; a missing locale on the account is handled by the
    // nullable adapter that calls this one.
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
   * 57 is the exact length: 21 for the prefix, 35 for the dotted type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("BringUserAccountResponse.UserLocale").append(')')
  }
}
