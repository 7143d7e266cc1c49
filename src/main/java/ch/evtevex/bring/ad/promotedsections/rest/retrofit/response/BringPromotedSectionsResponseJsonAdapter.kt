/*
 * Converts the promoted-sections response between JSON and a BringPromotedSectionsResponse object
 * using Moshi. Each of its three optional properties has a delegate adapter, fetched from the
 * Moshi instance when this adapter is built. fromJson sends each recognized key to its delegate by
 * the key's index in options. toJson writes all three keys in a fixed order through the same
 * delegates. Any key missing from the input leaves its property null.
 */
package ch.evtevex.bring.ad.promotedsections.rest.retrofit.response

import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse.PromotedSection
import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse.RecommendedSection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BringPromotedSectionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringPromotedSectionsResponse>() {
    /**
     * selectName returns indices in the order of these names, so the when branches in fromJson
     * must match this order. Inserting a name shifts the index of every name after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "recommendedSection", "searchRecommendedSections", "promotedSections",
    )

    /**
     * This delegate is nullable, so a JSON null for recommendedSection yields a null property
     * rather than an error.
     */
    private val nullableRecommendedSectionAdapter: JsonAdapter<RecommendedSection?> = moshi.adapter(
      RecommendedSection::class.java, emptySet(), "recommendedSection",
    )

    /**
     * Types.newParameterizedType builds the runtime type List<RecommendedSection>. Moshi uses it
     * to supply a list adapter whose elements go through the RecommendedSection adapter.
     */
    private val nullableListOfRecommendedSectionAdapter: JsonAdapter<List<RecommendedSection>?> = moshi.adapter(
      Types.newParameterizedType(
        List::class.java, RecommendedSection::class.java,
      ), emptySet(), "searchRecommendedSections",
    )

    private val nullableListOfPromotedSectionAdapter: JsonAdapter<List<PromotedSection>?> = moshi.adapter(
      Types.newParameterizedType(
        List::class.java, PromotedSection::class.java,
      ), emptySet(), "promotedSections",
    )

    override fun fromJson(reader: JsonReader): BringPromotedSectionsResponse {
        reader.beginObject()
        var recommendedSection: RecommendedSection? = null
        var searchRecommendedSections: List<RecommendedSection>? = null
        var promotedSections: List<PromotedSection>? = null
        while (reader.hasNext()) {
            // selectName gives the matching index, or -1 for a name not in options. A repeated key
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    recommendedSection = nullableRecommendedSectionAdapter.fromJson(reader)
                }
                1 -> {
                    searchRecommendedSections = nullableListOfRecommendedSectionAdapter.fromJson(reader)
                }
                2 -> {
                    promotedSections = nullableListOfPromotedSectionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread. skipValue consumes it,
                    // including any nested object or array, so the next hasNext sees the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required, so an empty object {} yields a response with all three fields
        // null.
        return BringPromotedSectionsResponse(
          recommendedSection = recommendedSection,
          searchRecommendedSections = searchRecommendedSections,
          promotedSections = promotedSections,
        )
    }

    override fun toJson(writer: JsonWriter, value: BringPromotedSectionsResponse?) {
        if (value == null) {
            // A null value is rejected here, not written as JSON null. Callers who want null
            // written must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still written, as explicit JSON nulls, so the output always contains
        // all three keys.
        writer.name("recommendedSection")
        nullableRecommendedSectionAdapter.toJson(writer, value.recommendedSection)
        writer.name("searchRecommendedSections")
        nullableListOfRecommendedSectionAdapter.toJson(writer, value.searchRecommendedSections)
        writer.name("promotedSections")
        nullableListOfPromotedSectionAdapter.toJson(writer, value.promotedSections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringPromotedSectionsResponse)"
}
