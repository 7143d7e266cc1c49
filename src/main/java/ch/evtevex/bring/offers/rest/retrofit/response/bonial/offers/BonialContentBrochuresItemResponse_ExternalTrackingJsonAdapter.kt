/*
 * Reads and writes the ExternalTracking JSON object for Moshi, whose only key is onEnterLinks, a
 * nullable list of BonialHref. fromJson walks the object once and records in a bit mask which keys
 * it saw. It then builds the value with the plain constructor if the key appeared, or else with
 * the defaults constructor, which is looked up by reflection once and kept in constructorRef.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialContentBrochuresItemResponse_ExternalTrackingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BonialContentBrochuresItemResponse.ExternalTracking>() {
    /**
     * The position of each name here is what selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onEnterLinks")

    private val nullableListOfBonialHrefAdapter: JsonAdapter<List<BonialHref>?> =
        moshi.adapter<List<BonialHref>?>(
            Types.newParameterizedType(
                List::class.java,
                BonialHref::class.java,
            ),
            emptySet(),
            "onEnterLinks",
        )

    /**
     * Set by the first object that lacks the key; a race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef:
        Constructor<BonialContentBrochuresItemResponse.ExternalTracking>? =
        null

    override fun fromJson(reader: JsonReader): BonialContentBrochuresItemResponse.ExternalTracking? {
        reader.beginObject()
        var onEnterLinks: List<BonialHref>? = null
        // All bits set means every parameter still takes its default, and reading a key clears its
        // bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    onEnterLinks = nullableListOfBonialHrefAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so it counts as present; a
                    // repeated key overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this holds only when onEnterLinks was read; an empty
        // object {} leaves mask0 at -1 and goes to the else branch.
        if (mask0 == -2) {
            return BonialContentBrochuresItemResponse.ExternalTracking(
                onEnterLinks = onEnterLinks,
            )
        } else {
            val localConstructor: Constructor<BonialContentBrochuresItemResponse.ExternalTracking> =
                this.constructorRef
                    ?: BonialContentBrochuresItemResponse.ExternalTracking::class.java
                        .getDeclaredConstructor(
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The set bits tell the defaults constructor which parameters get their declared
            // defaults, and the trailing null fills its marker parameter.
            return localConstructor.newInstance(
                onEnterLinks,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BonialContentBrochuresItemResponse.ExternalTracking?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onEnterLinks")
        nullableListOfBonialHrefAdapter.toJson(writer, value.onEnterLinks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BonialContentBrochuresItemResponse.ExternalTracking)"
}
