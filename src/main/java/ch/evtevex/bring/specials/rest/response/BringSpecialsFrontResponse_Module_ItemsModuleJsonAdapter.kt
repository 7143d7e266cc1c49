/*
 * Converts the items module between JSON and its Kotlin model. The constructor gets one adapter
 * per property type from the Moshi instance. Both fromJson and toJson pass each property to its
 * adapter, and options turns the four known JSON names into indexes. Reading gathers properties in
 * any order into local variables and builds the module when the object ends. itemIds is the only
 * property that must be present and non-null.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringSpecialsFrontResponse_Module_ItemsModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringSpecialsFrontResponse.Module.ItemsModule>() {
    /**
     * selectName returns a name's position in this list, so 0 is itemIds and 3 is tracking. If the
     * list is reordered, the when branches in fromJson must be renumbered to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("itemIds", "title", "attribution", "tracking")

    val listOfItemAdapter: JsonAdapter<List<BringSpecialsFrontResponse.Model.Item>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BringSpecialsFrontResponse.Model.Item::class.java),
        emptySet(),
        "itemIds"
    )

    /**
     * One adapter serves both title and attribution, because both are nullable strings.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(),
            "tracking"
        )

    override fun fromJson(reader: JsonReader): BringSpecialsFrontResponse.Module.ItemsModule {
        var itemIds: List<BringSpecialsFrontResponse.Model.Item>? = null
        var title: String? = null
        var attribution: String? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        // Duplicate keys are not rejected, and a later value overwrites an earlier one. For
        // example, {"title":"a","title":"b"} yields title "b".
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for itemIds fails here at once. A key that is missing
                // altogether is caught only when the module is built below.
                0 -> itemIds = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemIds",
                    "itemIds",
                    reader
                )

                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> attribution = nullableStringAdapter.fromJson(reader)
                3 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names give -1. Both the name and its value must be skipped so that
                    // the reader stops on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BringSpecialsFrontResponse.Module.ItemsModule(
            itemIds = (itemIds ?: throw Util.missingProperty("itemIds", "itemIds", reader)),
            title = title,
            attribution = attribution,
            tracking = tracking
        )
    }

    @Suppress("Unused") // Called by Moshi
    override fun toJson(writer: JsonWriter, value: BringSpecialsFrontResponse.Module.ItemsModule?): Unit = with(writer) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included. Whether a null title shows up in the output
        // depends on the writer's serializeNulls setting.
        beginObject()
        name("itemIds")
        listOfItemAdapter.toJson(this, value.itemIds)
        name("title")
        nullableStringAdapter.toJson(this, value.title)
        name("attribution")
        nullableStringAdapter.toJson(this, value.attribution)
        name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(this, value.tracking)
        endObject()
    }

    /**
     * 67 is the exact length of the result: 21 characters of prefix, 45 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(")
        append("BringSpecialsFrontResponse.Module.ItemsModule")
        append(')')
    }
}
