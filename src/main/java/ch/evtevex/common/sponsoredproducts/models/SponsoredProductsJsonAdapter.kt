/*
 * Reads and writes SponsoredProducts JSON with Moshi, handing each field to a nested adapter that
 * is obtained once in the constructor. fromJson matches names against options and records which
 * fields appeared in a bit mask. When all three fields appear it calls the primary constructor;
 * when any is missing it calls a defaults constructor that is looked up by reflection and cached
 * in constructorRef. toJson always writes all three fields in a fixed order.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SponsoredProductsJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProducts>() {

    /**
     * Holds the cached reflective constructor; it is volatile so that one thread's lookup is seen
     * by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SponsoredProducts>? = null

    /**
     * selectName returns the index in this list, so the order must match the 0, 1 and 2 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sponsoredProducts",
        "tracking",
        "totalSPCount"
    )

    private val setOfSponsoredProductAdapter: JsonAdapter<Set<SponsoredProduct>> = moshi.adapter(
        Types.newParameterizedType(Set::class.java, SponsoredProduct::class.java),
        emptySet(),
        "sponsoredProducts"
    )

    private val trackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse> = moshi.adapter(
        TrackingConfigurationResponse::class.java,
        emptySet(),
        "tracking"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "totalSPCount"
    )

    override fun fromJson(reader: JsonReader): SponsoredProducts {
        var sponsoredProducts: Set<SponsoredProduct>? = null
        var tracking: TrackingConfigurationResponse? = null
        var totalSPCount = 0
        // Starts with every bit set. Reading sponsoredProducts, tracking or totalSPCount clears
        // bit 1, 2 or 4 respectively, so a bit that is still set means the field was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A field that is present but null throws instead of falling back to the
                    // default.
                    sponsoredProducts = setOfSponsoredProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sponsoredProducts",
                        "sponsoredProducts",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    tracking = trackingConfigurationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tracking",
                        "tracking",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    totalSPCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalSPCount",
                        "totalSPCount",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown names are consumed together with their values so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three lowest bits cleared (...11111000), which is reached only when
        // all three fields were read, so the non-null assertions hold.
        return when (mask) {
            -8 -> SponsoredProducts(
                sponsoredProducts = sponsoredProducts!!,
                tracking = tracking!!,
                totalSPCount = totalSPCount
            )
            else -> {
                // Some fields were absent: use the synthetic defaults constructor with the presence mask.
                val localConstructor: Constructor<SponsoredProducts> = this.constructorRef
                    ?: SponsoredProducts::class.java.getDeclaredConstructor(
                        Set::class.java,
                        TrackingConfigurationResponse::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
                // Passes null for absent objects and 0 for an absent count. The mask tells the
                // defaults constructor which of these to replace with the declared defaults, and
                // the trailing null fills the marker parameter.
                localConstructor.newInstance(
                    sponsoredProducts,
                    tracking,
                    totalSPCount,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SponsoredProducts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals its default, so reading this output back
        // takes the -8 path.
        writer.beginObject()
        writer.name("sponsoredProducts")
        setOfSponsoredProductAdapter.toJson(writer, value_.sponsoredProducts)
        writer.name("tracking")
        trackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.name("totalSPCount")
        intAdapter.toJson(writer, value_.totalSPCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProducts)"
}
