/*
 * Reads and writes ProviderResponse JSON objects with Moshi, mapping five keys to five fields that
 * may each be absent or null. The constructor resolves an adapter for each value type once from
 * the supplied Moshi instance, and both directions reuse them. fromJson matches each name against
 * the options table by index, stores the decoded value in a local, and skips unknown names with
 * their values. It constructs the response after endObject. toJson writes all five names in the
 * table's order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [ProviderResponse].
 */
class ProviderResponseJsonAdapter(moshi: Moshi): JsonAdapter<ProviderResponse>() {
    /**
     * The positions here must match the branch numbers in fromJson, from providerId at 0 to
     * tracking at 4. Every index needs a branch that consumes the value; otherwise the reader is
     * left before an unread value.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("providerId", "belbelioOnboarding",
         "belbelioFavourites", "brochureViewer", "tracking")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "providerId")

    /**
     * One adapter serves both belbelio fields: their @RawJson qualifier keeps each value as the
     * raw JSON text.
     */
    @JvmField
    val nullableAnyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(ProviderResponse::class.java, "belbelioOnboarding"), "belbelioOnboarding")

    @JvmField
    val nullableBrochureViewerConfigurationResponseAdapter:
            JsonAdapter<BrochureViewerConfigurationResponse?> =
        moshi.adapter(BrochureViewerConfigurationResponse::class.java, emptySet(), "brochureViewer")

    @JvmField
    val nullableTrackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    @Suppress("DEPRECATION", "JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun fromJson(reader: JsonReader): ProviderResponse {
        // All five locals start as null, so a key missing from the object leaves its field null
        // instead of failing.
        var providerId: String? = null
        var belbelioOnboarding: String? = null
        var belbelioFavourites: String? = null
        var brochureViewer: BrochureViewerConfigurationResponse? = null
        var tracking: TrackingConfigurationResponse? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> providerId = nullableStringAdapter.fromJson(reader)
            // Each branch simply reassigns its local, so a key that is seen twice keeps its last
            // decoded value.
            1 -> belbelioOnboarding = nullableAnyAdapter.fromJson(reader)
            2 -> belbelioFavourites = nullableAnyAdapter.fromJson(reader)
            3 -> brochureViewer = nullableBrochureViewerConfigurationResponseAdapter.fromJson(reader)
            4 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return ProviderResponse(
            providerId = providerId,
            belbelioOnboarding = belbelioOnboarding,
            belbelioFavourites = belbelioFavourites,
            brochureViewer = brochureViewer,
            tracking = tracking
        )
    }

    @Suppress("JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun toJson(writer: JsonWriter, value_: ProviderResponse?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to their adapters. Whether a name then appears with a null
        // value depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value_.providerId)
        writer.name("belbelioOnboarding")
        nullableAnyAdapter.toJson(writer, value_.belbelioOnboarding)
        writer.name("belbelioFavourites")
        nullableAnyAdapter.toJson(writer, value_.belbelioFavourites)
        writer.name("brochureViewer")
        nullableBrochureViewerConfigurationResponseAdapter
            .toJson(writer, value_.brochureViewer)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * The capacity of 38 is exactly the label's length: 20 + 1 + 16 + 1.
     */
    override fun toString(): String {
        return buildString(38) {
          append("GeneratedJsonAdapter")
          append('(')
          append("ProviderResponse")
          append(')')
        }
    }
}
