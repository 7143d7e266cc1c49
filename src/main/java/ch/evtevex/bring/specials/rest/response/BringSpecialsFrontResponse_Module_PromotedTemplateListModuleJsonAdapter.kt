/*
 * Converts the promoted template list module between JSON and its Kotlin model. Separate adapters
 * for nullable strings, nullable ints, the template list and the tracking object come from the
 * Moshi instance at construction. fromJson matches each JSON name against options, reads the value
 * into a local variable and builds the module once the object ends. toJson writes the same seven
 * names back through the same adapters. Only promotedTemplates is required; every other property
 * may be absent or null.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSpecialsFrontResponse_Module_PromotedTemplateListModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringSpecialsFrontResponse.Module.PromotedTemplateListModule>() {
    /**
     * Positions here are the indexes fromJson switches on: 0 is title, 3 is aspectRatioHeight, 5
     * is promotedTemplates and 6 is tracking.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "campaign",
            "attribution",
            "aspectRatioHeight",
            "aspectRatioWidth",
            "promotedTemplates",
            "tracking"
        )

    /**
     * This single adapter reads and writes title, campaign and attribution.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The boxed Integer type is used so that a JSON null or a missing ratio can stay null. A
     * primitive int adapter would reject null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "aspectRatioHeight")
    val listOfPromotedTemplateAdapter: JsonAdapter<List<BringSpecialsFrontResponse.Model.PromotedTemplate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BringSpecialsFrontResponse.Model.PromotedTemplate::class.java),
        emptySet(),
        "promotedTemplates"
    )

    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(),
            "tracking"
        )

    override fun fromJson(reader: JsonReader): BringSpecialsFrontResponse.Module.PromotedTemplateListModule {
        var title: String? = null
        var campaign: String? = null
        var attribution: String? = null
        var aspectRatioHeight: Int? = null
        var aspectRatioWidth: Int? = null
        var promotedTemplates: List<BringSpecialsFrontResponse.Model.PromotedTemplate>? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The order of the branches does not matter, since each index matches exactly one
            // name. Unknown keys skip both name and value, so extra server fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> campaign = nullableStringAdapter.fromJson(reader)
                2 -> attribution = nullableStringAdapter.fromJson(reader)
                3 -> aspectRatioHeight = nullableIntAdapter.fromJson(reader)
                4 -> aspectRatioWidth = nullableIntAdapter.fromJson(reader)
                // A present but null promotedTemplates fails here. An absent key reaches the
                // missing-property check when the module is built. An empty array [] passes both
                // checks.
                5 -> promotedTemplates = listOfPromotedTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "promotedTemplates",
                    "promotedTemplates",
                    reader
                )

                6 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Properties that never appeared stay null. For example, {"promotedTemplates":[]} gives a
        // module with an empty list and every other property null.
        return BringSpecialsFrontResponse.Module.PromotedTemplateListModule(
            title = title,
            campaign = campaign,
            attribution = attribution,
            aspectRatioHeight = aspectRatioHeight,
            aspectRatioWidth = aspectRatioWidth,
            promotedTemplates = (promotedTemplates
                ?: throw Util.missingProperty("promotedTemplates", "promotedTemplates", reader)),
            tracking = tracking
        )
    }

    @Suppress("Unused") // Called by Moshi
    override fun toJson(writer: JsonWriter, value: BringSpecialsFrontResponse.Module.PromotedTemplateListModule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as options. Null ints and strings are handed to
        // their adapters, and the writer's null setting decides whether they appear.
        with(writer) {
            beginObject()
            name("title")
            nullableStringAdapter.toJson(this, value.title)
            name("campaign")
            nullableStringAdapter.toJson(this, value.campaign)
            name("attribution")
            nullableStringAdapter.toJson(this, value.attribution)
            name("aspectRatioHeight")
            nullableIntAdapter.toJson(this, value.aspectRatioHeight)
            name("aspectRatioWidth")
            nullableIntAdapter.toJson(this, value.aspectRatioWidth)
            name("promotedTemplates")
            listOfPromotedTemplateAdapter.toJson(this, value.promotedTemplates)
            name("tracking")
            nullableTrackingConfigurationResponseAdapter.toJson(this, value.tracking)
            endObject()
        }
    }

    /**
     * 82 is the exact result length: 21 for the prefix, 60 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(")
        append("BringSpecialsFrontResponse.Module.PromotedTemplateListModule")
        append(')')
    }
}
