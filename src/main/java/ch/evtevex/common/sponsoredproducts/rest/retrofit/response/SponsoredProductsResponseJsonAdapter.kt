/*
 * Converts the sponsored-products JSON object to and from SponsoredProductsResponse with Moshi,
 * accepting its keys in any order. Each key is handed to a child adapter that is resolved from the
 * Moshi instance once, at construction. All three keys are required. The JSON key ads fills the
 * sponsoredProducts property, so error messages name both. Unknown keys are skipped, so extra
 * server fields do not break parsing.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SponsoredProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProductsResponse>() {

    /**
     * The position of each name fixes the index that selectName returns in fromJson: 0 is ads, 1
     * is tracking and 2 is totalSPCount. Reordering this list means reordering the when branches
     * too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ads", "tracking", "totalSPCount")
    private val setOfSponsoredProductResponseAdapter:
            JsonAdapter<Set<SponsoredProductsResponse.SponsoredProductResponse>> = moshi.adapter(
        Types.newParameterizedType(Set::class.java,
            SponsoredProductsResponse.SponsoredProductResponse::class.java), emptySet(), "sponsoredProducts")

    private val trackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse> =
        moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalSPCount")

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse? {
        reader.beginObject()
        var sponsoredProducts:
                Set<SponsoredProductsResponse.SponsoredProductResponse>? = null
        var tracking: TrackingConfigurationResponse? = null
        var totalSPCount: Int? = null
        while (reader.hasNext()) {
            // selectName gives the matched option index or -1. A repeated key overwrites the
            // earlier value. For {"ads":[],"tracking":{},"totalSPCount":3,"x":1}, key x hits -1,
            // and both its name and its value are skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> {
                    sponsoredProducts = setOfSponsoredProductResponseAdapter.fromJson(reader)
                    if (sponsoredProducts == null) {
                        throw Util.unexpectedNull("sponsoredProducts", "ads", reader)
                    }
                }
                1 -> {
                    tracking = trackingConfigurationResponseAdapter.fromJson(reader)
                    if (tracking == null) {
                        throw Util.unexpectedNull("tracking", "tracking", reader)
                    }
                }
                2 -> {
                    totalSPCount = intAdapter.fromJson(reader)
                    if (totalSPCount == null) {
                        throw Util.unexpectedNull("totalSPCount", "totalSPCount", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local as null, and the elvis throws a
        // missing-property error. A key that was present but decoded to null has already thrown
        // unexpectedNull above.
        return SponsoredProductsResponse(
            sponsoredProducts = sponsoredProducts ?: throw Util.missingProperty("sponsoredProducts", "ads", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            totalSPCount = totalSPCount ?: throw Util.missingProperty("totalSPCount", "totalSPCount", reader)
        )
    }

    /**
     * Keys are always written in the order ads, tracking, totalSPCount, whatever order they were
     * read in.
     */
    override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        setOfSponsoredProductResponseAdapter.toJson(writer, value_.sponsoredProducts)
        writer.name("tracking")
        trackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.name("totalSPCount")
        intAdapter.toJson(writer, value_.totalSPCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProductsResponse)"
}
