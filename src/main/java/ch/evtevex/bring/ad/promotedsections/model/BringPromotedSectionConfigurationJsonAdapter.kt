/*
 * Reads and writes the top-level promoted-section configuration as a JSON object with three keys,
 * using Moshi. Decoding walks the object once, matching each name against a fixed options table,
 * hands each value to a nested adapter, and checks that required fields were present only after
 * the whole object has been read. `promotedSections` and `recommendedSectionsInSearch` are
 * required and may not be JSON null, while `recommendedSection` may be absent or null. Encoding
 * always writes the three names in the same fixed order. The nested adapters are looked up from
 * the Moshi instance once at construction and reused by both directions.
 */
package ch.evtevex.bring.ad.promotedsections.model

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration.PromotedSection
import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration.RecommendedSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringPromotedSectionConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<BringPromotedSectionConfiguration>() {
    /**
     * The position of each name here is the index that `selectName` returns, so it must match the
     * `when` branches 0 to 2 below. Any other name yields -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("promotedSections", "recommendedSection", "recommendedSectionsInSearch")

    private val listOfPromotedSectionAdapter: JsonAdapter<List<PromotedSection>> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    PromotedSection::class.java), emptySet(), "promotedSections")

    private val nullableRecommendedSectionAdapter: JsonAdapter<RecommendedSection> =
            moshi.adapter(RecommendedSection::class.java, emptySet(), "recommendedSection")

    private val listOfRecommendedSectionAdapter: JsonAdapter<List<RecommendedSection>> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    RecommendedSection::class.java), emptySet(), "recommendedSectionsInSearch")

    override fun fromJson(reader: JsonReader): BringPromotedSectionConfiguration? {
        // Each local starts as null so that, after the loop, a field that never appeared can be
        // told from one that did. If a key appears twice, the later value overwrites the earlier
        // one.
        var promotedSections: List<PromotedSection>? = null
        var recommendedSection: RecommendedSection? = null
        var recommendedSectionsInSearch: List<RecommendedSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    promotedSections = listOfPromotedSectionAdapter.fromJson(reader)
                    // Distinguishes a key that is present with a null result (`unexpectedNull`)
                    // from a key that is absent altogether (`missingProperty`, reported after the
                    // loop).
                    if (promotedSections == null) {
                        throw Util.unexpectedNull(
                                "promotedSections", "promotedSections", reader)
                    }
                }
                // This field has no null check, so an explicit null and an absent key both leave
                // it null in the result.
                1 -> recommendedSection = nullableRecommendedSectionAdapter.fromJson(reader)
                2 -> {
                    recommendedSectionsInSearch = listOfRecommendedSectionAdapter.fromJson(reader)
                    if (recommendedSectionsInSearch == null) {
                        throw Util.unexpectedNull("recommendedSectionsInSearch",
                                "recommendedSectionsInSearch", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value, including a whole nested object or array, so
                    // that the next `hasNext` and `selectName` start at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after `endObject`, so an unknown or misplaced key can never end the
        // read early. Only absence is detected here.
        if (promotedSections == null) {
            throw Util.missingProperty("promotedSections", "promotedSections", reader)
        }
        if (recommendedSectionsInSearch == null) {
            throw Util.missingProperty("recommendedSectionsInSearch",
                    "recommendedSectionsInSearch",
                    reader)
        }
        return BringPromotedSectionConfiguration(
                promotedSections,
                recommendedSection,
                recommendedSectionsInSearch
        )
    }

    override fun toJson(writer: JsonWriter, value: BringPromotedSectionConfiguration?) {
        // This adapter does not accept a null root value; callers must wrap it with `nullSafe()`
        // to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The null `recommendedSection` is still passed to its adapter, so all three names are
        // sent to the writer in every call.
        writer.beginObject()
        writer.name("promotedSections")
        listOfPromotedSectionAdapter.toJson(writer, value.promotedSections)
        writer.name("recommendedSection")
        nullableRecommendedSectionAdapter.toJson(writer, value.recommendedSection)
        writer.name("recommendedSectionsInSearch")
        listOfRecommendedSectionAdapter.toJson(writer, value.recommendedSectionsInSearch)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(55) {
                append("GeneratedJsonAdapter(").append("BringPromotedSectionConfiguration")
                append(')')
            }
}
