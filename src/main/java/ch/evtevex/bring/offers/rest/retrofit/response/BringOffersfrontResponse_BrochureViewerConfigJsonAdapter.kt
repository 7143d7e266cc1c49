/*
 * Converts the brochure viewer part of the offers response between JSON and
 * `BrochureViewerConfig`. `fromJson` reads the four known fields in any order and skips any
 * others. It requires "trackings" to be present and non-null. "events" is the only field tracked
 * in the bit mask. When "events" is absent, the object is built through a constructor found by
 * reflection and cached, which applies its default; otherwise the normal constructor is called.
 * `toJson` writes all four fields in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BringOffersfrontResponse_BrochureViewerConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<BringOffersfrontResponse.BrochureViewerConfig>() {
    /**
     * The position of each name here is the index matched in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("autoOpenBrochures",
            "fallbackOffersPath", "trackings", "events")

    /**
     * This is a nullable list adapter: an absent key or a JSON null both leave `autoOpenBrochures`
     * null. Its elements are read by the `AutoOpenBrochure` adapter that Moshi resolves.
     */
    private val nullableListOfAutoOpenBrochureAdapter: JsonAdapter<List<BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure::class.java), emptySet(),
            "autoOpenBrochures")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "fallbackOffersPath")

    /**
     * `fromJson` rejects a null result from this adapter, so "trackings" must be a real object in
     * the JSON.
     */
    private val mapOfStringListOfBringConfigurableTrackingAdapter:
            JsonAdapter<Map<String, List<BringConfigurableTracking>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)),
            emptySet(), "trackings")

    private val nullableMapOfStringEventAdapter: JsonAdapter<Map<String, BringOffersfrontResponse.BrochureViewerConfig.Event>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            BringOffersfrontResponse.BrochureViewerConfig.Event::class.java), emptySet(), "events")

    /**
     * Set the first time "events" is missing and reused afterwards. A race between threads only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BringOffersfrontResponse.BrochureViewerConfig>? = null

    override fun fromJson(reader: JsonReader): BringOffersfrontResponse.BrochureViewerConfig {
        var autoOpenBrochures: List<BringOffersfrontResponse.BrochureViewerConfig.AutoOpenBrochure>? = null
        var fallbackOffersPath: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        var events: Map<String, BringOffersfrontResponse.BrochureViewerConfig.Event>? = null
        // Bit 3 marks the defaulted "events" parameter; it is cleared once the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This field and "fallbackOffersPath" have no mask bit. If they are absent they
                // stay null and are passed to the constructor as null, not replaced by a default.
                0 -> autoOpenBrochures = nullableListOfAutoOpenBrochureAdapter.fromJson(reader)
                1 -> fallbackOffersPath = nullableStringAdapter.fromJson(reader)
                // A JSON null throws here. A missing key throws only after the whole object has
                // been read.
                2 -> trackings = mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackings", "trackings", reader)
                3 -> {
                    events = nullableMapOfStringEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 3 is the only bit ever cleared, so the test holds exactly when "events" was read. If
        // "events" is absent, `mask0` stays -1 and the reflective path runs.
        if (mask0 == 0x8.inv()) {
            return BringOffersfrontResponse.BrochureViewerConfig(
                    autoOpenBrochures = autoOpenBrochures,
                    fallbackOffersPath = fallbackOffersPath,
                    trackings = trackings
                            ?: throw Util.missingProperty("trackings", "trackings", reader),
                    events = events
            )
        }
        // "events" was absent: let the synthetic constructor apply its default.
        val localConstructor = this.constructorRef ?: BringOffersfrontResponse.BrochureViewerConfig::class.java
                .getDeclaredConstructor(List::class.java, String::class.java, Map::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // On this path `mask0` is always -1, since the only bit that could have been cleared was
        // not. Null fills the marker parameter.
        return localConstructor.newInstance(
                autoOpenBrochures,
                fallbackOffersPath,
                trackings ?: throw Util.missingProperty("trackings", "trackings", reader),
                events,
                mask0,
                null
        )
    }

    /**
     * Writing a null config throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse.BrochureViewerConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("autoOpenBrochures")
        // The nullable adapters pass null properties to the writer unchanged.
        nullableListOfAutoOpenBrochureAdapter.toJson(writer, value.autoOpenBrochures)
        writer.name("fallbackOffersPath")
        nullableStringAdapter.toJson(writer, value.fallbackOffersPath)
        writer.name("trackings")
        mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.name("events")
        nullableMapOfStringEventAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = buildString(67) {
                append("GeneratedJsonAdapter(")
                        .append("BringOffersfrontResponse.BrochureViewerConfig").append(')')
            }
}
