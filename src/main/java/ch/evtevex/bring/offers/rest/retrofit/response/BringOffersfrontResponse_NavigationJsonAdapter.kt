/*
 * Converts a JSON object to and from a Navigation. path is required and non-null, and title is
 * optional. trackings, when present, must not be null; when absent, it is left for Navigation's
 * own default to fill. A bit mask records whether trackings was read, and the mask picks between a
 * direct constructor call and a reflective call to the Kotlin default-arguments constructor. That
 * reflected constructor is looked up once and then cached in a field.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Navigation
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BringOffersfrontResponse_NavigationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Navigation>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers used in fromJson; trackings must stay at
     * index 2 because its bit in mask0 is bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path",
            "title",
            "trackings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String,
            List<BringConfigurableTracking>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)),
            emptySet(), "trackings")

    /**
     * Caches the reflectively found constructor. Volatile makes a stored value visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Navigation>? = null

    override fun fromJson(reader: JsonReader): Navigation {
        reader.beginObject()
        var path: String? = null
        var title: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        // -1 sets every bit, so each defaultable parameter starts out as "use the default"; only
        // bit 2, for trackings, is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path",
                        "path", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> {
                    trackings = mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader) ?:
                            throw unexpectedNull("trackings", "trackings", reader)
                    // Clears bit 2 (0xfffffffb is all ones except that bit) to record that
                    // trackings was supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When equal, trackings was read, so every parameter has a value and the ordinary
        // constructor can be called with no reflection. The cast is needed because the local is
        // nullable.
        if (mask0 == 0xfffffffb.toInt()) {
            return Navigation(path = path ?: throw missingProperty("path", "path", reader),
                    title = title,
                    trackings = trackings as
                            Map<String, List<BringConfigurableTracking>>)
        } else {
            // The synthetic constructor takes the three properties, then the int mask and a marker
            // argument, and it applies the default for each parameter whose mask bit is set.
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: Navigation::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: {"path":"p"} leaves mask0 at -1, so bit 2 is set, trackings is passed as
            // null and Navigation's default is used instead.
            return localConstructor.newInstance(path ?: throw missingProperty("path", "path", reader),
                    title,
                    trackings,
                    mask0,
                    null)
        }
    }

    /**
     * Throws NullPointerException for a null value; otherwise writes path, title and trackings in
     * that order.
     */
    override fun toJson(writer: JsonWriter, value: Navigation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("trackings")
        mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BringOffersfrontResponse.Navigation"})"
}
