/*
 * Converts a JSON object to and from a Module.Slide.Hero.Generic through Moshi. It follows the
 * same read pattern as the BrochureList adapter, but its fourth key is a required deeplink string
 * instead of a navigation object. The constructor builds the helper adapters once from the given
 * Moshi, and both fromJson and toJson reuse them. On reading, image and deeplink must appear with
 * non-null values; attribution, title, campaign, trackings and trackers default to null when
 * absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Module
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringOffersfrontResponse_Module_Slide_Hero_GenericJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.Slide.Hero.Generic>() {
    /**
     * The index of each name here is the number matched in the when inside fromJson, and the two
     * must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attribution",
            "title",
            "image",
            "deeplink",
            "campaign",
            "trackings",
            "trackers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "attribution")

    /**
     * Shared by the two required strings, image and deeplink. A null from it is turned into an
     * error at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

    private val nullableMapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)), emptySet(),
            "trackings")

    private val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Set::class.java, String::class.java)),
            emptySet(), "trackers")

    /**
     * Unknown keys are skipped, and a duplicated key overwrites the earlier value. For
     * {"deeplink":"x","image":"i"}, deeplink is "x", image is "i" and the other five are null.
     */
    override fun fromJson(reader: JsonReader): Module.Slide.Hero.Generic {
        reader.beginObject()
        var attribution: String? = null
        var title: String? = null
        var image: String? = null
        var deeplink: String? = null
        var campaign: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        var trackers: Map<String, Set<String>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attribution = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image",
                        "image", reader)
                // An explicit "deeplink": null throws here with the JSON path, which is a
                // different error from the one for a key that never appears.
                3 -> deeplink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deeplink",
                        "deeplink", reader)
                4 -> campaign = nullableStringAdapter.fromJson(reader)
                5 -> trackings = nullableMapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
                6 -> trackers = nullableMapOfStringSetOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to move past the whole unknown key/value pair before
                    // the loop reads the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The ?: checks only fire for keys that never appeared, because a present null has already
        // thrown inside the loop.
        return Module.Slide.Hero.Generic(attribution,
                title,
                image
                        ?: throw missingProperty("image", "image", reader),
                deeplink
                        ?: throw missingProperty("deeplink", "deeplink", reader),
                campaign,
                trackings,
                trackers)
    }

    /**
     * Throws NullPointerException for a null value and otherwise writes all seven names in fixed
     * order, handing nullable fields to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: Module.Slide.Hero.Generic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attribution")
        nullableStringAdapter.toJson(writer, value.attribution)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.name("trackings")
        nullableMapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.name("trackers")
        nullableMapOfStringSetOfStringAdapter.toJson(writer, value.trackers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BringOffersfrontResponse.Module.Slide.Hero.Generic"})"
}
