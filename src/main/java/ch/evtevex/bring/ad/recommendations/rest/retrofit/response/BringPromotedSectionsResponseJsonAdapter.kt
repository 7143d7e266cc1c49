/*
 * Converts BringPromotedSectionsResponse to and from a JSON object with two nested properties.
 * Reading and writing of both nested values is handed to adapters that the given Moshi instance
 * resolves once, at construction. fromJson reads the object's keys in a single pass, maps each
 * name to a field through the options table, and builds the response from whatever it found.
 * toJson writes both properties in a fixed order.
 */
package ch.evtevex.bring.ad.recommendations.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BringPromotedSectionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringPromotedSectionsResponse>() {
  /**
   * The position of each name sets the index selectName returns: 0 is recommendedSection and 1 is
   * promotedSections. Reordering this list means updating the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommendedSection",
      "promotedSections")

  private val nullableRecommendedSectionAdapter:
      JsonAdapter<BringPromotedSectionsResponse.RecommendedSection?> =
      moshi.adapter(BringPromotedSectionsResponse.RecommendedSection::class.java, emptySet(),
      "recommendedSection")

  /**
   * The parameterized List<PromotedSection> type lets Moshi resolve an element adapter for the
   * list's items.
   */
  private val nullableListOfPromotedSectionAdapter:
      JsonAdapter<List<BringPromotedSectionsResponse.PromotedSection>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringPromotedSectionsResponse.PromotedSection::class.java), emptySet(), "promotedSections")

  public override fun toString(): String = "GeneratedJsonAdapter(BringPromotedSectionsResponse)"

  public override fun fromJson(reader: JsonReader): BringPromotedSectionsResponse {
    // Both fields start as null, so an absent key leaves its field null instead of failing.
    var recommendedSection: BringPromotedSectionsResponse.RecommendedSection? = null
    var promotedSections: List<BringPromotedSectionsResponse.PromotedSection>? = null
    reader.beginObject()
    // If a key appears more than once, each read overwrites the previous one, so the last value
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recommendedSection = nullableRecommendedSectionAdapter.fromJson(reader)
        1 -> promotedSections = nullableListOfPromotedSectionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the whole value, nested content included, drops keys the
          // response does not model without stopping the parse.
          reader.skipValue()
        }
      }
    }
    // This must run after the loop, to consume the object's closing brace before the result is
    // built.
    reader.endObject()
    return BringPromotedSectionsResponse(
        recommendedSection = recommendedSection,
        promotedSections = promotedSections
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BringPromotedSectionsResponse?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommendedSection")
    nullableRecommendedSectionAdapter.toJson(writer, value_.recommendedSection)
    writer.name("promotedSections")
    nullableListOfPromotedSectionAdapter.toJson(writer, value_.promotedSections)
    writer.endObject()
  }
}
