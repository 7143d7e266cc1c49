/*
 * Converts ProductFlavour to and from a JSON object whose packshotImg and specification strings
 * are required, while engagementAction and tracking may be null or absent. fromJson records in a
 * bit mask whether engagementAction appeared. It then chooses between the ordinary constructor and
 * a default-arguments constructor, which is looked up by reflection and cached in constructorRef,
 * so an omitted engagementAction takes its declared default. Both string keys share one String
 * adapter, and toJson writes all four keys in a fixed order, handing nulls to the nullable
 * adapters.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.EngagementAction
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.ProductFlavourConfig
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SponsoredProduct_ProductFlavourConfig_ProductFlavourJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductFlavourConfig.ProductFlavour>() {
    /**
     * Indices 0 to 3 returned by selectName follow this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("packshotImg", "specification", "engagementAction", "tracking")

    /**
     * Shared by packshotImg and specification, so both reject JSON null the same way.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packshotImg")

    /**
     * Declared nullable, so a JSON null for engagementAction is stored as null rather than raising
     * an error.
     */
    private val nullableEngagementActionAdapter: JsonAdapter<EngagementAction?> =
        moshi.adapter(
            EngagementAction::class.java,
            emptySet(), "engagementAction"
        )

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(), "tracking"
        )

    /**
     * Holds the reflected constructor after its first use; Volatile lets other threads see the
     * stored value, and two threads racing here may each look it up and store one.
     */
    @Volatile
    private var constructorRef: Constructor<ProductFlavourConfig.ProductFlavour>? = null

    override fun fromJson(reader: JsonReader): ProductFlavourConfig.ProductFlavour {
        var packshotImg: String? = null
        var specification: String? = null
        var engagementAction: EngagementAction? = null
        var tracking: TrackingConfigurationResponse? = null
        // Starts with every bit set; only reading an engagementAction key clears a bit, so the
        // mask tells the two construction paths apart.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packshotImg = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "packshotImg",
                    "packshotImg", reader
                )
                1 -> specification = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "specification",
                    "specification", reader
                )
                2 -> {
                    engagementAction = nullableEngagementActionAdapter.fromJson(reader)
                    // Clears the bit whether the value read was null or not, so an explicit null
                    // is treated differently from an absent key.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                // tracking does not touch the mask, so whether it appears has no effect on which
                // constructor is chosen.
                3 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True exactly when engagementAction was present: -1 and 0xFFFFFFFB gives 0xFFFFFFFB. In
        // that case every value is known and the ordinary constructor is used.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            return ProductFlavourConfig.ProductFlavour(
                packshotImg = packshotImg ?: throw missingProperty(
                    "packshotImg",
                    "packshotImg", reader
                ),
                specification = specification ?: throw missingProperty(
                    "specification", "specification", reader
                ),
                engagementAction = engagementAction,
                tracking = tracking
            )
        } else {
            // Reached when engagementAction was absent and mask0 is still -1. The parameter list
            // is the four fields, then the int mask, then the marker type, and it must match the
            // model's constructor or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
            // Lazily look up and cache the synthetic default-arguments constructor.
            ProductFlavourConfig.ProductFlavour::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                EngagementAction::class.java,
                TrackingConfigurationResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The mask follows the field values and null fills the marker slot; the constructor
            // uses the mask to substitute defaults for omitted parameters. The required strings
            // are checked before the call, so a missing one throws missingProperty on either path.
            return localConstructor.newInstance(
                packshotImg ?: throw missingProperty(
                    "packshotImg",
                    "packshotImg", reader
                ),
                specification ?: throw missingProperty(
                    "specification",
                    "specification", reader
                ),
                engagementAction,
                tracking,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductFlavourConfig.ProductFlavour?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packshotImg")
        stringAdapter.toJson(writer, value.packshotImg)
        writer.name("specification")
        stringAdapter.toJson(writer, value.specification)
        writer.name("engagementAction")
        nullableEngagementActionAdapter.toJson(writer, value.engagementAction)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SponsoredProduct.ProductFlavourConfig.ProductFlavour)"
}
