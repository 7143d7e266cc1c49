/*
 * Maps a JSON object to IndustriesOffers and back with Moshi, reading "path" and "trackings"
 * through two child adapters built once from the Moshi instance, and writing both keys in that
 * order. A bit mask records whether "trackings" arrived. If it did, the plain constructor runs;
 * otherwise a cached reflective constructor receives the mask so IndustriesOffers supplies its own
 * default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse.Module.IndustriesOffers
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOffersfrontResponse_Module_IndustriesOffersJsonAdapter(moshi: Moshi) : JsonAdapter<IndustriesOffers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path", "trackings")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>> = moshi.adapter<Map<String, List<BringConfigurableTracking>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)), emptySet(), "trackings")

    @Volatile
    private var constructorRef: Constructor<IndustriesOffers>? = null

    override fun fromJson(reader: JsonReader): IndustriesOffers {
        var path: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        // Every bit starts set and only the "trackings" branch clears bit 1, so
        // {"path":"a","trackings":{}} ends at -1 and ~2 = -3, while {"path":"a"} stays at -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options give -1 and are skipped together with their values; a repeated
            // key keeps the last value read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> path = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit null for "trackings" is rejected here, whereas a missing key
                    // leaves the value to the class default.
                    trackings = this.mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackings", "trackings", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            var result = IndustriesOffers(
                path,
                trackings as Map<String, List<BringConfigurableTracking>>
            )
            return result
        } else {
            // This is Kotlin's default-arguments constructor: it takes the fields, an Int mask
            // whose set bits mean use the declared default, and a marker passed as null. The
            // lookup happens on first use and is stored for reuse.
            val localConstructor = this.constructorRef ?:
            IndustriesOffers::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                path,
                trackings,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: IndustriesOffers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        this.nullableStringAdapter.toJson(writer, value.path)
        writer.name("trackings")
        this.mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.endObject()
    }

    /**
     * 70 is the exact length of the built text: 21 for the prefix, 48 for the type name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("BringOffersfrontResponse.Module.IndustriesOffers").append(')')
    }
}
