/*
 * Converts between JSON objects and BringOffersfrontResponse.Module.PopularOffers, reading the
 * keys "name" and "trackings" and writing them back in that order. fromJson matches each key
 * against the options table and hands the value to a nested adapter built once in init. Along the
 * way it records in mask0 whether "trackings" arrived. If it did, the class constructor is called
 * directly. If not, a constructor that takes the mask is looked up by reflection once, cached in
 * constructorRef, and called so the class's own default for trackings applies.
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

class BringOffersfrontResponse_Module_PopularOffersJsonAdapter(moshi: Moshi) : JsonAdapter<BringOffersfrontResponse.Module.PopularOffers>() {

    /**
     * Indexes here match the when branches in fromJson: 0 is "name" and 1 is "trackings".
     * Reordering either side breaks the mapping.
     */
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    /**
     * The type is assembled with Types.newParameterizedType because Map<String,
     * List<BringConfigurableTracking>> cannot be named as a single class object at runtime.
     */
    private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>>

    init {
        val options = JsonReader.Options.of("name", "trackings")
        this.options = options

        val c = String::class.java

        val set = emptySet<Annotation>()

        val adapter = moshi.adapter<String>(c, set, "name")
        this.stringAdapter = adapter


        val adapter1 = moshi.adapter<Map<String, List<BringConfigurableTracking>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)), set, "trackings")
        this.mapOfStringListOfBringConfigurableTrackingAdapter = adapter1
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringOffersfrontResponse.Module.PopularOffers)"
    }

    override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.PopularOffers {

        reader.beginObject()
        // Bit 1 is cleared once "trackings" has been read; -3 means every defaulted parameter was supplied
        var mask0 = -1
        var name: String? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key not in options is skipped together with its whole value, including
                    // nested objects, so unknown fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {

                    // A repeated "name" key overwrites the earlier value. A JSON null is rejected
                    // right away instead of waiting for the missing-property check.
                    name = this.stringAdapter.fromJson(reader)

                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    trackings = this.mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
                    trackings ?: throw Util.unexpectedNull("trackings", "trackings", reader)
                    // The bit is cleared only after the null check, so a cleared bit guarantees
                    // trackings is non-null: -1 and 2.inv() gives -3.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A"} leaves mask0 at -1, so the else branch runs.
        // {"name":"A","trackings":{}} makes it -3 and takes the direct path, where the cast holds
        // because of the ordering above.
        return if (mask0 == -3) {

            BringOffersfrontResponse.Module.PopularOffers(name ?: throw Util.missingProperty("name", "name", reader),
                    trackings as Map<String, List<BringConfigurableTracking>>)
        } else {
            // The @Volatile field is read once into a local. Concurrent first calls may each look
            // the constructor up, and each stores an equivalent Constructor.
            val localConstructor = this.constructorRef ?:
                    BringOffersfrontResponse.Module.PopularOffers::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // Arguments follow the signature looked up above: the two properties, the mask whose
            // set bit 1 tells the class to use its default for trackings (which is passed as
            // null), and a null marker. A missing "name" still throws before the call.
            localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    trackings,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        popularOffers: BringOffersfrontResponse.Module.PopularOffers?) {
        // A null value throws instead of writing JSON null, so callers that need null output must
        // wrap this adapter with nullSafe().
        if (popularOffers == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, popularOffers.name)
        writer.name("trackings")
        this.mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, popularOffers.trackings)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<BringOffersfrontResponse.Module.PopularOffers>? = null
}
