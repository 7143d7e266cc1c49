/*
 * Converts the offers response between JSON and `BringOffersfrontResponse` using Moshi, handing
 * each property's value to a nested adapter that is built once in the constructor. `fromJson`
 * reads the object's fields in any order into local variables and records which defaulted
 * parameters were present in a bit mask. It then builds the object in one of two ways: through the
 * normal constructor when every defaulted value was read, or otherwise through a constructor found
 * by reflection and cached, which fills in the defaults. `toJson` writes every property back under
 * the same JSON names.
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

public class BringOffersfrontResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringOffersfrontResponse>() {
    /**
     * The order of these names fixes the index that `selectName` returns in `fromJson`. The JSON
     * key "modules" is read into the `offersTabModules` property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("modules",
            "mainViewModules", "trackings", "brochureViewer", "featureUnreadBadgeDisabled",
            "featureNewBadgeDisabled", "featureFavoriteOffersDisabled")

    /**
     * Both module lists share this adapter. It may return null for a JSON null, and `fromJson`
     * rejects that for both lists.
     */
    private val listOfModuleAdapter: JsonAdapter<List<BringOffersfrontResponse.Module>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BringOffersfrontResponse.Module::class.java), emptySet(), "offersTabModules")

    private val mapOfStringListOfBringConfigurableTrackingAdapter:
            JsonAdapter<Map<String, List<BringConfigurableTracking>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)),
            emptySet(), "trackings")

    private val nullableBrochureViewerConfigAdapter: JsonAdapter<BringOffersfrontResponse.BrochureViewerConfig?> =
            moshi.adapter(BringOffersfrontResponse.BrochureViewerConfig::class.java, emptySet(),
            "brochureViewer")

    /**
     * All three feature flags share this adapter. It uses the boxed `Boolean` type so that a JSON
     * null can be returned as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "featureUnreadBadgeDisabled")

    @Volatile
    private var constructorRef: Constructor<BringOffersfrontResponse>? = null

    override fun fromJson(reader: JsonReader): BringOffersfrontResponse {
        var offersTabModules: List<BringOffersfrontResponse.Module>? = null
        var mainViewModules: List<BringOffersfrontResponse.Module>? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        var brochureViewer: BringOffersfrontResponse.BrochureViewerConfig? = null
        var featureUnreadBadgeDisabled: Boolean? = null
        var featureNewBadgeDisabled: Boolean? = null
        var featureFavoriteOffersDisabled: Boolean? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "modules" has no mask bit because it has no default. A JSON null throws here,
                // and a missing key throws later at construction time. If the key repeats, the
                // last value wins.
                0 -> offersTabModules = listOfModuleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offersTabModules", "modules", reader)
                1 -> {
                    mainViewModules = listOfModuleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mainViewModules", "mainViewModules", reader)
                    // Bit 1 of the mask belongs to `mainViewModules`. It is cleared only after a
                    // non-null list has been read.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    trackings = mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trackings", "trackings", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    brochureViewer = nullableBrochureViewerConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its declared default.
                    featureUnreadBadgeDisabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    featureNewBadgeDisabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    featureFavoriteOffersDisabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown names and their values are consumed so that the reader stays aligned
                    // on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x7e covers bits 1 through 6, one for each defaulted parameter. When all six were read,
        // -1 with those bits cleared equals 0x7e.inv(), and the plain constructor is used. For
        // example, if only "trackings" was absent, bit 2 (0x4) is still set, the test fails, and
        // the reflective path is taken.
        if (mask0 == 0x7e.inv()) {
            return BringOffersfrontResponse(
                    offersTabModules = offersTabModules
                            ?: throw Util.missingProperty("offersTabModules", "modules", reader),
                    mainViewModules = mainViewModules as List<BringOffersfrontResponse.Module>,
                    trackings = trackings as Map<String, List<BringConfigurableTracking>>,
                    brochureViewer = brochureViewer,
                    featureUnreadBadgeDisabled = featureUnreadBadgeDisabled,
                    featureNewBadgeDisabled = featureNewBadgeDisabled,
                    featureFavoriteOffersDisabled = featureFavoriteOffersDisabled
            )
        }
        // Some values were absent: let the synthetic constructor apply the defaults.
        val localConstructor = this.constructorRef ?: BringOffersfrontResponse::class.java
                .getDeclaredConstructor(List::class.java, List::class.java, Map::class.java,
                BringOffersfrontResponse.BrochureViewerConfig::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // `mask0` goes in as the parameter after the seven values, and null fills the marker slot.
        // The bits still set tell the constructor which parameters take their defaults. A missing
        // "modules" still throws before the call.
        return localConstructor.newInstance(
                offersTabModules ?: throw Util.missingProperty("offersTabModules", "modules", reader),
                mainViewModules,
                trackings,
                brochureViewer,
                featureUnreadBadgeDisabled,
                featureNewBadgeDisabled,
                featureFavoriteOffersDisabled,
                mask0,
                null
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BringOffersfrontResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are always written in a fixed order, using the same JSON keys that
        // `fromJson` accepts, so the output can be read back by this adapter.
        writer.beginObject()
        writer.name("modules")
        listOfModuleAdapter.toJson(writer, value.offersTabModules)
        writer.name("mainViewModules")
        listOfModuleAdapter.toJson(writer, value.mainViewModules)
        writer.name("trackings")
        mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, value.trackings)
        writer.name("brochureViewer")
        nullableBrochureViewerConfigAdapter.toJson(writer, value.brochureViewer)
        writer.name("featureUnreadBadgeDisabled")
        nullableBooleanAdapter.toJson(writer, value.featureUnreadBadgeDisabled)
        writer.name("featureNewBadgeDisabled")
        nullableBooleanAdapter.toJson(writer, value.featureNewBadgeDisabled)
        writer.name("featureFavoriteOffersDisabled")
        nullableBooleanAdapter.toJson(writer, value.featureFavoriteOffersDisabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
                append("GeneratedJsonAdapter(").append("BringOffersfrontResponse").append(')')
            }
}
