/*
 * Converts the spotlight items module between JSON and its Kotlin model. The constructor takes
 * adapters for nullable strings, the item list and the tracking object from the Moshi instance.
 * fromJson reads names in any order against options, fills local variables and builds the module
 * once the object ends. itemIds must be present and non-null; campaign, title and tracking may be
 * absent. toJson writes the four properties back in the same order as options.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSpecialsFrontResponse_Module_SpotlightItemsModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringSpecialsFrontResponse.Module.SpotlightItemsModule>() {
    /**
     * Here itemIds sits at index 2, unlike the items module where it is index 0. The when branches
     * below depend on this exact order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("campaign", "title", "itemIds", "tracking")

    /**
     * Used for both campaign and title.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaign")

    val listOfItemAdapter: JsonAdapter<List<BringSpecialsFrontResponse.Model.Item>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BringSpecialsFrontResponse.Model.Item::class.java),
            emptySet(),
            "itemIds"
        )

    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(),
            "tracking"
        )

    override fun fromJson(reader: JsonReader): BringSpecialsFrontResponse.Module.SpotlightItemsModule {
        var campaign: String? = null
        var title: String? = null
        var itemIds: List<BringSpecialsFrontResponse.Model.Item>? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> campaign = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit null fails at once with the JSON path of the reader. An empty array
                // is accepted and gives an empty list.
                2 -> itemIds = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemIds",
                    "itemIds",
                    reader
                )

                3 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If itemIds never appeared, building fails with a missing-property error. For example,
        // {"title":"x"} fails here, while {"itemIds":[]} succeeds with campaign, title and
        // tracking all null.
        return BringSpecialsFrontResponse.Module.SpotlightItemsModule(
            campaign = campaign,
            title = title,
            itemIds = (itemIds ?: throw Util.missingProperty("itemIds", "itemIds", reader)),
            tracking = tracking
        )
    }

    @Suppress("Unused") // Called by Moshi
    override fun toJson(writer: JsonWriter, value: BringSpecialsFrontResponse.Module.SpotlightItemsModule?) {
        // Writing a null module is refused, so callers that may hold null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null campaign or title values are passed on to their adapter, and the writer's
        // serializeNulls setting decides whether they appear.
        with(writer) {
            beginObject()
            name("campaign")
            nullableStringAdapter.toJson(this, value.campaign)
            name("title")
            nullableStringAdapter.toJson(this, value.title)
            name("itemIds")
            listOfItemAdapter.toJson(this, value.itemIds)
            name("tracking")
            nullableTrackingConfigurationResponseAdapter.toJson(this, value.tracking)
            endObject()
        }
    }

    /**
     * 76 is the exact result length: 21 for the prefix, 54 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(")
        append("BringSpecialsFrontResponse.Module.SpotlightItemsModule")
        append(')')
    }
}
