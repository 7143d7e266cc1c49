/*
 * Converts a JSON object to and from a Module.Slide.Hero.BrochureList through Moshi. Reading
 * matches each key against a fixed list of seven names and hands its value to a per-type adapter
 * obtained from the Moshi instance at construction. The results are held in locals until the
 * object is closed, and only then is the value built. image and navigation must be present and
 * non-null, while the other five may be absent or null. Writing emits all seven names in the same
 * order as that list.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Module
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Navigation
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BringOffersfrontResponse_Module_Slide_Hero_BrochureListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.Slide.Hero.BrochureList>() {
    /**
     * The order of these names fixes the index that selectName returns in fromJson, so adding or
     * reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attribution",
            "title",
            "image",
            "navigation",
            "campaign",
            "trackings",
            "trackers")

    /**
     * One adapter serves all three optional strings (attribution, title and campaign); the
     * trailing name only labels the property in Moshi error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "attribution")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

    private val navigationAdapter: JsonAdapter<Navigation> = moshi.adapter(Navigation::class.java,
            emptySet(), "navigation")

    private val nullableMapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)), emptySet(),
            "trackings")

    private val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Set::class.java, String::class.java)),
            emptySet(), "trackers")

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value because each branch
     * simply reassigns its local. For example, {"image":"a","navigation":{…},"image":"b"} yields
     * image "b".
     */
    override fun fromJson(reader: JsonReader): Module.Slide.Hero.BrochureList {
        reader.beginObject()
        var attribution: String? = null
        var title: String? = null
        var image: String? = null
        var navigation: Navigation? = null
        var campaign: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        var trackers: Map<String, Set<String>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attribution = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                // A present but explicit null is rejected here, at the value itself, and is not
                // treated as if the key were absent.
                2 -> image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image",
                        "image", reader)
                3 -> navigation = navigationAdapter.fromJson(reader) ?: throw unexpectedNull("navigation", "navigation",
                        reader)
                4 -> campaign = nullableStringAdapter.fromJson(reader)
                // A missing or null trackings map stays null; no empty map is substituted.
                5 -> trackings = nullableMapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
                6 -> trackers = nullableMapOfStringSetOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so the next hasNext or
                    // selectName would land on that value instead of on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after endObject, so a missing image or navigation
        // is reported once the whole object has been consumed.
        return Module.Slide.Hero.BrochureList(attribution,
                title,
                image
                        ?: throw missingProperty("image", "image", reader),
                navigation
                        ?: throw missingProperty("navigation", "navigation", reader),
                campaign,
                trackings,
                trackers)
    }

    /**
     * A null value is refused outright, as the message says. Every property is written, including
     * optional ones that are null, which go to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: Module.Slide.Hero.BrochureList?) {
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
        writer.name("navigation")
        navigationAdapter.toJson(writer, value.navigation)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.name("trackings")
        nullableMapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.name("trackers")
        nullableMapOfStringSetOfStringAdapter.toJson(writer, value.trackers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BringOffersfrontResponse.Module.Slide.Hero.BrochureList"})"
}
