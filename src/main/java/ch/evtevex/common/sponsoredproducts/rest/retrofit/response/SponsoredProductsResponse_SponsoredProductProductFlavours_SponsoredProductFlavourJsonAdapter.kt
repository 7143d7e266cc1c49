/*
 * Converts one sponsored-product flavour object between JSON and its Kotlin model using Moshi.
 * Reading walks the object's keys and maps each known name to a slot through a fixed options
 * table. Each value goes to a delegate adapter, and the model is built from whatever was seen;
 * writing emits the same four names in the same order. The delegate adapters come from the Moshi
 * instance once, at construction, and are reused on every call.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SponsoredProductsResponse_SponsoredProductProductFlavours_SponsoredProductFlavourJsonAdapter(moshi: Moshi) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this exact order; reordering names without renumbering the branches puts values into the
     * wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("packshotImageUrl", "specification", "engagementAction", "tracking")

    /**
     * One String adapter serves both packshotImageUrl and specification; the name given here is
     * only a label for the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "packshotImageUrl"
    )

    private val nullableSponsoredProductEngagementActionResponseAdapter:
            JsonAdapter<SponsoredProductsResponse.SponsoredProductEngagementActionResponse?> =
        moshi.adapter(
            SponsoredProductsResponse.SponsoredProductEngagementActionResponse::class.java,
            emptySet(),
            "engagementAction"
        )

    private val nullableTrackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(), "tracking"
        )

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour {
        var packshotImageUrl: String? = null
        var specification: String? = null
        var engagementAction: SponsoredProductsResponse.SponsoredProductEngagementActionResponse? =
            null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every property is nullable: a missing key leaves its variable null, an explicit JSON
            // null reads as null, and a key seen twice keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> packshotImageUrl = nullableStringAdapter.fromJson(reader)
                1 -> specification = nullableStringAdapter.fromJson(reader)
                2 -> engagementAction =
                    nullableSponsoredProductEngagementActionResponseAdapter.fromJson(reader)

                3 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour(
            packshotImageUrl, specification, engagementAction, tracking
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour?
    ) {
        // A null model is rejected; callers that must write null wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packshotImageUrl")
        nullableStringAdapter.toJson(writer, value_.packshotImageUrl)
        writer.name("specification")
        nullableStringAdapter.toJson(writer, value_.specification)
        writer.name("engagementAction")
        nullableSponsoredProductEngagementActionResponseAdapter.toJson(
            writer,
            value_.engagementAction
        )

        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * 103 is the exact length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(
        103
    ) {
        append(
            "GeneratedJsonAdapter(SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour)"
        )
    }
}
