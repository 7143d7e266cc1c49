/*
 * Converts the section lead module between JSON and its Kotlin model. It uses one string adapter
 * for imageUrl, campaign and deeplink, and one adapter for the tracking object. fromJson collects
 * the known names in any order, skips unknown ones and builds the module after the object ends. No
 * property is required, so reading never fails for a missing key.
 */
package ch.evtevex.bring.specials.rest.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringSpecialsFrontResponse_Module_SectionLeadModuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringSpecialsFrontResponse.Module.SectionLeadModule>() {
    val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "campaign", "deeplink", "tracking")

    /**
     * Shared by all three string properties, even though it was requested under the name imageUrl.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): BringSpecialsFrontResponse.Module.SectionLeadModule {
        var imageUrl: String? = null
        var campaign: String? = null
        var deeplink: String? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> imageUrl = nullableStringAdapter.fromJson(reader)
                1 -> campaign = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With no required properties, an empty object {} yields a module whose four properties
        // are all null.
        return BringSpecialsFrontResponse.Module.SectionLeadModule(
            imageUrl = imageUrl,
            campaign = campaign,
            deeplink = deeplink,
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value: BringSpecialsFrontResponse.Module.SectionLeadModule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the four names in options order, passing nulls through to the adapters.
        with(writer) {
            beginObject()
            name("imageUrl")
            nullableStringAdapter.toJson(this, value.imageUrl)
            name("campaign")
            nullableStringAdapter.toJson(this, value.campaign)
            name("deeplink")
            nullableStringAdapter.toJson(this, value.deeplink)
            name("tracking")
            nullableTrackingConfigurationResponseAdapter.toJson(this, value.tracking)
            endObject()
        }
    }

    /**
     * 73 is the exact result length: 21 for the prefix, 51 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(")
        append("BringSpecialsFrontResponse.Module.SectionLeadModule")
        append(')')
    }
}
