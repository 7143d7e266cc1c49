/*
 * Reads and writes the JSON form of a list of stream filters plus optional tracking data, passing
 * each filter to the per-filter adapter through a List adapter. fromJson records in a bit mask
 * which defaultable field was present. When tracking was given, it calls the constructor directly.
 * Otherwise it calls the class's synthetic defaults constructor through reflection, so the
 * declared default for tracking applies. That constructor is looked up once and cached.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringInspirationStreamFiltersResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<BringInspirationStreamFiltersResponse>() {
    val options: JsonReader.Options
    val listOfBringInspirationStreamFilterResponseAdapter: JsonAdapter<List<BringInspirationStreamFilterResponse>>
    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?>
    @Volatile
    var constructorRef: Constructor<BringInspirationStreamFiltersResponse>? = null
    override fun fromJson(reader: JsonReader): BringInspirationStreamFiltersResponse {
        var filters: List<BringInspirationStreamFilterResponse>? = null
        var tracking: TrackingConfigurationResponse? = null
        // Starts with every bit set. A set bit means the matching constructor parameter takes its
        // declared default, and bit 1 (value 2) stands for tracking.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    filters = listOfBringInspirationStreamFilterResponseAdapter.fromJson(reader)
                    filters
                        ?: throw Util.unexpectedNull("filters", "filters", reader)
                }
                1 -> {
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into 0xfffffffd (-3) even when tracking is an
                    // explicit null, so a null given in the JSON overrides the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"filters":[],"tracking":null} leaves mask0 at -3 and takes this direct path
        // with tracking null, while {"filters":[]} leaves it at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffd.toInt()) {
            BringInspirationStreamFiltersResponse(
                    filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
                    tracking = tracking)
        } else {
            val localConstructor = constructorRef
                    ?: BringInspirationStreamFiltersResponse::class.java.getDeclaredConstructor(List::class.java,
                            TrackingConfigurationResponse::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // filters is checked before the call, so a missing filters key throws here too; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    filters ?: throw Util.missingProperty("filters", "filters", reader),  // filters
                    tracking,  // tracking
                    mask0,  // mask0
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BringInspirationStreamFiltersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        listOfBringInspirationStreamFilterResponseAdapter.toJson(writer, value.filters)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringInspirationStreamFiltersResponse)"
    }

    init {
        options = JsonReader.Options.of("filters", "tracking")
        val type1 = Types.newParameterizedType(List::class.java, BringInspirationStreamFilterResponse::class.java)
        listOfBringInspirationStreamFilterResponseAdapter = moshi.adapter(type1, emptySet(), "filters")
        nullableTrackingConfigurationResponseAdapter = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")
    }
}
