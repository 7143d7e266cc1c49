/*
 * Converts the full sponsored-product response object between JSON and its Kotlin model using
 * Moshi. fromJson reads keys through a fixed options table into local variables, passing each
 * value to an adapter fetched once from Moshi. A bitmask records which of ten tracked properties
 * were present. If all ten appeared, the primary constructor is called directly; otherwise the
 * object is built through Kotlin's synthetic default-argument constructor, found by reflection and
 * cached, so absent tracked properties take their declared defaults. toJson writes all twenty-one
 * names in table order.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SponsoredProductsResponse_SponsoredProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductResponse>() {
    /**
     * Index i in this list is both the selectName result and, for tracked fields, the bit (1 shl
     * i) cleared in mask0: specification is 7 and clears 0x80, complementaryItemLinking is 20 and
     * clears 0x100000. Reordering names breaks both the branch mapping and the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "campaign",
            "activeFrom",
            "activeTo",
            "itemId",
            "sectionId",
            "nameConfig",
            "specification",
            "icon",
            "adFlavour",
            "adIndicator",
            "keywordsConfig",
            "engagementAction",
            "forcedEngagement",
            "forcedEngagementRepeatedly",
            "revenue",
            "currency",
            "tracking",
            "substitutionalItemLinking",
            "productFlavours",
            "complementaryItemLinking"
        )

    /**
     * This one adapter serves all ten String properties; the name "id" is only a lookup label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableNameConfigAdapter: JsonAdapter<SponsoredProductsResponse.NameConfig?> =
        moshi.adapter(SponsoredProductsResponse.NameConfig::class.java, emptySet(), "nameConfig")

    /**
     * The boxed Boolean type lets a JSON null read as null; the same adapter serves adFlavour,
     * forcedEngagement and forcedEngagementRepeatedly.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "adFlavour")

    private val nullableKeywordConfigurationAdapter: JsonAdapter<SponsoredProductsResponse.KeywordConfiguration?> =
        moshi.adapter(
            SponsoredProductsResponse.KeywordConfiguration::class.java,
            emptySet(), "keywordsConfig"
        )

    private val nullableSponsoredProductEngagementActionResponseAdapter:
            JsonAdapter<SponsoredProductsResponse.SponsoredProductEngagementActionResponse?> =
        moshi.adapter(
            SponsoredProductsResponse.SponsoredProductEngagementActionResponse::class.java,
            emptySet(),
            "engagementAction"
        )

    /**
     * The boxed Int type lets a JSON null for revenue read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "revenue")

    private val nullableTrackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(), "tracking"
        )

    private val nullableSponsoredProductSubstitutionalLinkingAdapter:
            JsonAdapter<SponsoredProductsResponse.SponsoredProductSubstitutionalLinking?> =
        moshi.adapter(
            SponsoredProductsResponse.SponsoredProductSubstitutionalLinking::class.java,
            emptySet(),
            "substitutionalItemLinking"
        )

    private val nullableSponsoredProductProductFlavoursAdapter:
            JsonAdapter<SponsoredProductsResponse.SponsoredProductProductFlavours?> =
        moshi.adapter(
            SponsoredProductsResponse.SponsoredProductProductFlavours::class.java,
            emptySet(),
            "productFlavours"
        )

    private val nullableSponsoredProductComplementaryLinkingAdapter:
            JsonAdapter<SponsoredProductsResponse.SponsoredProductComplementaryLinking?> =
        moshi.adapter(
            SponsoredProductsResponse.SponsoredProductComplementaryLinking::class.java,
            emptySet(), "complementaryItemLinking"
        )

    /**
     * Holds the reflective default-argument constructor, filled on the first parse that lacks a
     * tracked key. Volatile makes a stored reference visible to other threads; two threads on
     * first use may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SponsoredProductsResponse.SponsoredProductResponse>? =
        null

    override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductResponse? {
        var id: String? = null
        var campaign: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var itemId: String? = null
        var sectionId: String? = null
        var nameConfig: SponsoredProductsResponse.NameConfig? = null
        var specification: String? = null
        var icon: String? = null
        var adFlavour: Boolean? = null
        var adIndicator: String? = null
        var keywordsConfig: SponsoredProductsResponse.KeywordConfiguration? = null
        var engagementAction: SponsoredProductsResponse.SponsoredProductEngagementActionResponse? =
            null
        var forcedEngagement: Boolean? = null
        var forcedEngagementRepeatedly: Boolean? = null
        var revenue: Int? = null
        var currency: String? = null
        var tracking: TrackingConfigurationResponse? = null
        var substitutionalLinking: SponsoredProductsResponse.SponsoredProductSubstitutionalLinking? =
            null
        var productFlavours: SponsoredProductsResponse.SponsoredProductProductFlavours? = null
        var complementaryLinking: SponsoredProductsResponse.SponsoredProductComplementaryLinking? =
            null
        // mask0 starts with all bits set, and bit i is cleared when the tracked key at options
        // index i is read. Untracked keys (id, campaign, activeFrom, activeTo, itemId, sectionId,
        // nameConfig, icon, adFlavour, adIndicator, tracking) have no bit and simply stay null
        // when absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a repeated key keeps its last
            // value. For a tracked key, an explicit JSON null still clears its bit, so null is
            // passed rather than the default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> campaign = nullableStringAdapter.fromJson(reader)
                2 -> activeFrom = nullableStringAdapter.fromJson(reader)
                3 -> activeTo = nullableStringAdapter.fromJson(reader)
                4 -> itemId = nullableStringAdapter.fromJson(reader)
                5 -> sectionId = nullableStringAdapter.fromJson(reader)
                6 -> nameConfig = nullableNameConfigAdapter.fromJson(reader)
                7 -> {
                    specification = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> icon = nullableStringAdapter.fromJson(reader)
                9 -> adFlavour = nullableBooleanAdapter.fromJson(reader)
                10 -> adIndicator = nullableStringAdapter.fromJson(reader)
                11 -> {
                    keywordsConfig = nullableKeywordConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    engagementAction =
                        nullableSponsoredProductEngagementActionResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    forcedEngagement = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    forcedEngagementRepeatedly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    revenue = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                // tracking has no mask bit, so when absent it is passed as null on both
                // construction paths.
                17 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                18 -> {
                    substitutionalLinking =
                        nullableSponsoredProductSubstitutionalLinkingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    productFlavours = nullableSponsoredProductProductFlavoursAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    complementaryLinking =
                        nullableSponsoredProductComplementaryLinkingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
            }
        }
        reader.endObject()
        // -1964161 is -1 with exactly the ten tracked bits cleared (0x80 + 0x800 + 0x1000 + 0x2000
        // + 0x4000 + 0x8000 + 0x10000 + 0x40000 + 0x80000 + 0x100000 = 1964160). This branch
        // therefore runs only when every tracked key appeared, even with a null value.
        if (mask0 == -1964161) {
            return SponsoredProductsResponse.SponsoredProductResponse(
                id,
                campaign,
                activeFrom,
                activeTo,
                itemId,
                sectionId,
                nameConfig,
                specification,
                icon,
                adFlavour,
                adIndicator,
                keywordsConfig,
                engagementAction,
                forcedEngagement,
                forcedEngagementRepeatedly,
                revenue,
                currency,
                tracking,
                substitutionalLinking,
                productFlavours,
                complementaryLinking
            )
        } else {
            // Deferred initialization
            var constructor = this.constructorRef
            // Example: JSON lacking only currency leaves bit 16 set, giving mask0 = -1964161 +
            // 0x10000 = -1898625. This path then runs, and the constructor applies currency's
            // default while every other argument is used as read.
            if (constructor == null) {
                // The parameter list must match the model's synthetic constructor exactly: the
                // twenty-one property types in order, then the Int mask and the marker type. A
                // mismatch throws NoSuchMethodException the first time this path runs.
                constructor = SponsoredProductsResponse.SponsoredProductResponse::class.java.getDeclaredConstructor(
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    SponsoredProductsResponse.NameConfig::class.java,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.javaObjectType,
                    SponsoredProductsResponse.KeywordConfiguration::class.java,
                    SponsoredProductsResponse.SponsoredProductEngagementActionResponse::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    TrackingConfigurationResponse::class.java,
                    SponsoredProductsResponse.SponsoredProductSubstitutionalLinking::class.java,
                    SponsoredProductsResponse.SponsoredProductProductFlavours::class.java,
                    SponsoredProductsResponse.SponsoredProductComplementaryLinking::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // defaults, so the null locals passed in those slots are ignored; the trailing null
            // fills the marker parameter.
            return constructor.newInstance(
                id,
                campaign,
                activeFrom,
                activeTo,
                itemId,
                sectionId,
                nameConfig,
                specification,
                icon,
                adFlavour,
                adIndicator,
                keywordsConfig,
                engagementAction,
                forcedEngagement,
                forcedEngagementRepeatedly,
                revenue,
                currency,
                tracking,
                substitutionalLinking,
                productFlavours,
                complementaryLinking,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SponsoredProductsResponse.SponsoredProductResponse?
    ) {
        // A null model is rejected; callers that must write null wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written in options order, and null values are handed to the delegate
        // adapters like any other value.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value_.campaign)

        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value_.activeFrom)

        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value_.activeTo)

        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)

        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, value_.sectionId)

        writer.name("nameConfig")
        nullableNameConfigAdapter.toJson(writer, value_.nameConfig)

        writer.name("specification")
        nullableStringAdapter.toJson(writer, value_.specification)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("adFlavour")
        nullableBooleanAdapter.toJson(writer, value_.adFlavour)

        writer.name("adIndicator")
        nullableStringAdapter.toJson(writer, value_.adIndicator)

        writer.name("keywordsConfig")
        nullableKeywordConfigurationAdapter.toJson(writer, value_.keywordsConfig)

        writer.name("engagementAction")
        nullableSponsoredProductEngagementActionResponseAdapter.toJson(
            writer,
            value_.engagementAction
        )

        writer.name("forcedEngagement")
        nullableBooleanAdapter.toJson(writer, value_.forcedEngagement)

        writer.name("forcedEngagementRepeatedly")
        nullableBooleanAdapter.toJson(writer, value_.forcedEngagementRepeatedly)

        writer.name("revenue")
        nullableIntAdapter.toJson(writer, value_.revenue)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)

        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)

        // The JSON names substitutionalItemLinking and complementaryItemLinking differ from the
        // local names used in fromJson; they must stay equal to the entries in options so written
        // output reads back.
        writer.name("substitutionalItemLinking")
        nullableSponsoredProductSubstitutionalLinkingAdapter.toJson(
            writer,
            value_.substitutionalItemLinking
        )

        writer.name("productFlavours")
        nullableSponsoredProductProductFlavoursAdapter.toJson(writer, value_.productFlavours)

        writer.name("complementaryItemLinking")
        nullableSponsoredProductComplementaryLinkingAdapter.toJson(
            writer,
            value_.complementaryItemLinking
        )

        writer.endObject()
    }

    /**
     * 72 is the exact length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(")
        append("SponsoredProductsResponse.SponsoredProductResponse")
        append(')')
    }
}
