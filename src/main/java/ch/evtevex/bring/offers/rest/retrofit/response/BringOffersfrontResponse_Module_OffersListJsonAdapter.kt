/*
 * Converts between JSON objects and OffersList, where "name" and "path" are required strings and
 * "trackings" maps string keys to lists of BringConfigurableTracking. fromJson records in a bit
 * mask whether "trackings" appeared. If it did, the plain constructor runs; otherwise a cached
 * reflective constructor receives the mask so OffersList supplies its own default. toJson writes
 * all three keys back in the same order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Module.OffersList
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOffersfrontResponse_Module_OffersListJsonAdapter(moshi: Moshi) : JsonAdapter<OffersList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "path", "trackings")

    /**
     * This non-null adapter serves both "name" and "path"; a JSON null makes it return null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>> = moshi.adapter<Map<String, List<BringConfigurableTracking>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)), emptySet(), "trackings")

    @Volatile
    private var constructorRef: Constructor<OffersList>? = null

    override fun fromJson(reader: JsonReader): OffersList {
        var name: String? = null
        var path: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        // The mask starts with every bit set, and only the "trackings" branch clears bit 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once with unexpectedNull, while a missing key is
                // caught after the loop with missingProperty in either branch.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> path = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                2 -> {
                    trackings = this.mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackings", "trackings", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 and ~4 = -5, so -5 means "trackings" was read. {"name":"n","path":"p"} leaves -1 and
        // takes the reflective branch.
        if (mask0 == -5) {
            @Suppress("UNCHECKED_CAST")
            var result = OffersList(
                name ?: throw Util.missingProperty("name", "name", reader),
                path ?: throw Util.missingProperty("path", "path", reader),
                trackings as Map<String, List<BringConfigurableTracking>>
            )
            return result
        } else {
            // This is Kotlin's default-arguments constructor, looked up on the first call that
            // lacks "trackings" and stored for reuse. Its Int argument is the mask, whose set bits
            // mean use the declared default, and its last argument is the marker, passed as null.
            val localConstructor = this.constructorRef ?:
            OffersList::class.java.getDeclaredConstructor(String::class.java, String::class.java, Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                path ?: throw Util.missingProperty("path", "path", reader),
                trackings,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: OffersList?) {
        // Null values are refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("path")
        this.stringAdapter.toJson(writer, value.path)
        writer.name("trackings")
        this.mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.endObject()
    }

    /**
     * 64 is the exact length of the result: 21 for the prefix, 42 for the type name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.OffersList").append(')')
    }
}
