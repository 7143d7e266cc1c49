/*
 * Reads and writes RecommendedSection JSON objects with seven properties, of which only
 * identification is required and non-null. fromJson fills a local variable for each matching key
 * and skips unknown keys. It throws the exception from Util.unexpectedNull if identification is
 * explicitly null, and the one from Util.missingProperty if the key is absent. The other six
 * properties become null when absent, because this type has no default-mask path. toJson writes
 * all seven properties in a fixed order.
 */
package ch.evtevex.bring.ad.recommendations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BringPromotedSectionsResponse_RecommendedSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringPromotedSectionsResponse.RecommendedSection>() {
  /**
   * Indices 0 to 6 from this list select the when branches in fromJson, so their order must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identification", "activeFrom",
      "activeTo", "name", "attribution", "items", "countries")

  /**
   * Used only for identification; its result is checked for null right after each read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identification")

  /**
   * Shared by activeFrom and activeTo.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activeFrom")

  /**
   * Shared by name and attribution.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "name")

  /**
   * Shared by items and countries.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "BringPromotedSectionsResponse.RecommendedSection" + ")"

  public override fun fromJson(reader: JsonReader): BringPromotedSectionsResponse.RecommendedSection {
    // Starts as null so that its absence can be detected after the loop. No other property is
    // checked this way.
    var identification: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    var name: Map<String, String>? = null
    var attribution: Map<String, String>? = null
    var items: List<String>? = null
    var countries: List<String>? = null
    reader.beginObject()
    // A duplicated key is read again, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails right here, and the reader's current position goes
        // into the exception.
        0 -> identification = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("identification", "identification", reader)
        1 -> activeFrom = nullableStringAdapter.fromJson(reader)
        2 -> activeTo = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableMapOfStringStringAdapter.fromJson(reader)
        4 -> attribution = nullableMapOfStringStringAdapter.fromJson(reader)
        5 -> items = nullableListOfStringAdapter.fromJson(reader)
        6 -> countries = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the name and its whole value, so extra server fields do not stop the parse.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the required-property check and construction.
    reader.endObject()
    // A missing identification key only fails at this point, after the whole object has been read.
    // The nullable properties pass through unchanged.
    return BringPromotedSectionsResponse.RecommendedSection(
        identification = identification ?: throw Util.missingProperty("identification",
            "identification", reader),
        activeFrom = activeFrom,
        activeTo = activeTo,
        name = name,
        attribution = attribution,
        items = items,
        countries = countries
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringPromotedSectionsResponse.RecommendedSection?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identification")
    // identification is non-null by type, so this entry always holds a string.
    stringAdapter.toJson(writer, value_.identification)
    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value_.activeFrom)
    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value_.activeTo)
    writer.name("name")
    nullableMapOfStringStringAdapter.toJson(writer, value_.name)
    writer.name("attribution")
    nullableMapOfStringStringAdapter.toJson(writer, value_.attribution)
    writer.name("items")
    nullableListOfStringAdapter.toJson(writer, value_.items)
    writer.name("countries")
    nullableListOfStringAdapter.toJson(writer, value_.countries)
    writer.endObject()
  }
}
