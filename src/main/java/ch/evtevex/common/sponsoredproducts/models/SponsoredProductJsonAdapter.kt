/*
 * Converts between JSON objects and SponsoredProduct values for Moshi, using one delegate adapter
 * per member type, each built once from the Moshi instance. Reading walks the object's keys
 * through a fixed name table and keeps each value in a local. It also records, in an int mask,
 * which of the members that carry defaults were seen. If every one was seen, the public
 * constructor is called; otherwise a reflected constructor, looked up once and cached, receives
 * the mask so the class can fill in its own defaults. Writing emits all 21 members in a fixed
 * order through the same delegates.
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

/**
 * Every delegate adapter is resolved eagerly in the property initializers, so if Moshi has no
 * adapter for some member type, construction of this adapter fails rather than the first read.
 */
class SponsoredProductJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProduct>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * and the mask bit each branch clears line up with this order (index 9 clears bit 9, and so
     * on); reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identification",
        "campaign",
        "validFrom",
        "validTo",
        "itemId",
        "sectionId",
        "nameConfig",
        "specification",
        "icon",
        "isAd",
        "adIndicator",
        "keywordConfig",
        "defaultEngagementAction",
        "productFlavourConfig",
        "forcedEngagement",
        "forcedEngagementRepeatedly",
        "currency",
        "revenue",
        "substitutionalItemLinking",
        "complementaryLinkingItemIds",
        "tracking"
    )

    /**
     * Shared by the eight required string members; a null it returns for a JSON null is turned
     * into an unexpectedNull error by each caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "identification"
    )

    private val nameConfigAdapter: JsonAdapter<SponsoredProduct.NameConfig> = moshi.adapter(
        SponsoredProduct.NameConfig::class.java, emptySet(), "nameConfig"
    )

    /**
     * Fetched for the primitive boolean type and used for isAd, forcedEngagement and
     * forcedEngagementRepeatedly; callers still check its result for null because the JSON itself
     * may hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isAd"
    )

    /**
     * Same String type as stringAdapter, kept as a separate field for adIndicator and currency,
     * whose null results are stored as they are instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "adIndicator"
    )

    /**
     * This and the other nullable object adapters below may return null for a JSON null, and
     * fromJson stores that null without raising an error.
     */
    private val nullableKeywordConfigAdapter: JsonAdapter<SponsoredProduct.KeywordConfig> = moshi.adapter(
        SponsoredProduct.KeywordConfig::class.java, emptySet(), "keywordConfig"
    )

    private val nullableEngagementActionAdapter: JsonAdapter<SponsoredProduct.EngagementAction> = moshi.adapter(
        SponsoredProduct.EngagementAction::class.java, emptySet(), "defaultEngagementAction"
    )

    private val nullableProductFlavourConfigAdapter: JsonAdapter<SponsoredProduct.ProductFlavourConfig> = moshi.adapter(
        SponsoredProduct.ProductFlavourConfig::class.java, emptySet(), "productFlavourConfig"
    )

    /**
     * Uses the boxed Integer type so that revenue can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "revenue"
    )

    private val nullableSubstitutionalItemLinkingAdapter: JsonAdapter<SponsoredProduct.SubstitutionalItemLinking> = moshi.adapter(
        SponsoredProduct.SubstitutionalItemLinking::class.java, emptySet(), "substitutionalItemLinking"
    )

    /**
     * Built as List<String> through Types so Moshi picks a collection adapter with string elements
     * rather than one for a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "complementaryLinkingItemIds"
    )

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse> = moshi.adapter(
        TrackingConfigurationResponse::class.java, emptySet(), "tracking"
    )

    /**
     * Caches the reflected default-filling constructor after the first read that needs it;
     * Volatile makes the stored reference visible to other threads, and a race only costs a
     * repeated lookup of the same constructor.
     */
    @Volatile private var constructorRef: Constructor<SponsoredProduct>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProduct)"

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. A required member that is
     * null in the JSON fails at once with unexpectedNull, while one that never appears fails after
     * the object ends with missingProperty.
     */
    override fun fromJson(reader: JsonReader): SponsoredProduct? {

        // These start false only because primitives need a value; if a key never appears, its mask
        // bit stays set and the reflected constructor applies the declared default instead of this
        // false.
        var isAd = false
        var forcedEngagement = false
        var forcedEngagementRepeatedly = false
        reader.beginObject()

        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        // Every member starts null, so after the loop a null means the key was absent or, for
        // nullable members, present with a JSON null.
        var identification: String? = null
        var campaign: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var itemId: String? = null
        var sectionId: String? = null
        var nameConfig: SponsoredProduct.NameConfig? = null
        var adIndicator: String? = null
        var keywordConfig: SponsoredProduct.KeywordConfig? = null
        var defaultEngagementAction: SponsoredProduct.EngagementAction? = null
        var productFlavourConfig: SponsoredProduct.ProductFlavourConfig? = null
        var currency: String? = null
        var revenue: Int? = null
        var specification: String? = null
        var icon: String? = null
        var substitutionalItemLinking: SponsoredProduct.SubstitutionalItemLinking? = null
        var complementaryLinkingItemIds: List<String>? = null
        var tracking: TrackingConfigurationResponse? = null
        // selectName returns the index of the current name in options, or -1 for a name not listed
        // there.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so the reader is left on the
                    // next member.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Indices 0 to 8 clear no mask bit because these members are required; they
                    // must reach the constructor non-null rather than be defaulted.
                    identification = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identification", "identification", reader
                    )
                }

                1 -> {
                    campaign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "campaign", "campaign", reader
                    )
                }

                2 -> {
                    validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validFrom", "validFrom", reader
                    )
                }

                3 -> {
                    validTo = stringAdapter.fromJson(reader) ?:
                              throw Util.unexpectedNull(
                        "validTo", "validTo", reader
                    )
                }

                4 -> {
                    itemId = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                }

                5 -> {
                    sectionId = stringAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull(
                        "sectionId", "sectionId", reader
                    )
                }

                6 -> {
                    nameConfig = nameConfigAdapter.fromJson(reader)
                                 ?: throw Util.unexpectedNull("nameConfig", "nameConfig", reader)
                }

                7 -> specification = stringAdapter.fromJson(reader) ?:
                                     throw Util.unexpectedNull(
                    "specification", "specification", reader
                )

                8 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "icon", "icon", reader
                )


                9 -> {
                    isAd = booleanAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("isAd", "isAd", reader)
                    // 0xFFFFFDFF is all ones except bit 9, so this marks isAd as supplied; each
                    // later branch clears the bit equal to its own index, up to bit 19 for
                    // complementaryLinkingItemIds.
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    // A JSON null is kept and the bit is still cleared, so an explicit null is
                    // passed on rather than replaced by a default.
                    adIndicator = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    keywordConfig = nullableKeywordConfigAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    defaultEngagementAction = nullableEngagementActionAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    productFlavourConfig = nullableProductFlavourConfigAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    forcedEngagement = booleanAdapter.fromJson(reader)
                                       ?: throw Util.unexpectedNull("forcedEngagement", "forcedEngagement", reader
                    )
                    mask = mask and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    forcedEngagementRepeatedly = booleanAdapter.fromJson(reader)
                                                 ?: throw Util.unexpectedNull(
                        "forcedEngagementRepeatedly", "forcedEngagementRepeatedly", reader
                    )
                    mask = mask and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    revenue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    substitutionalItemLinking = nullableSubstitutionalItemLinkingAdapter.fromJson(reader)
                    mask = mask and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    complementaryLinkingItemIds = listOfStringAdapter.fromJson(reader)
                                                  ?: throw Util.unexpectedNull(
                        "complementaryLinkingItemIds", "complementaryLinkingItemIds", reader
                    )
                    mask = mask and 0xFFF7FFFF.toInt()
                }

                // Clears no mask bit; a JSON null is stored as null.
                20 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
            }
        }
        // Closes the object; any required member still null after this point was absent from the
        // JSON.
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used directly
        if (mask == -0xFFE01) {
            // -0xFFE01 equals 0xFFF001FF, which has exactly bits 9 to 19 cleared, so this branch
            // runs only when all eleven keys from isAd through complementaryLinkingItemIds were
            // read. For example, leaving adIndicator out of the JSON keeps bit 10 set and sends
            // the read to the reflected constructor. Because bit 19 can only be cleared by a
            // branch that rejects null, the cast of complementaryLinkingItemIds below cannot see
            // null.
            return SponsoredProduct(
                identification = identification ?: throw Util.missingProperty("identification", "identification", reader),
                campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
                validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
                validTo = validTo ?: throw Util.missingProperty("validTo", "validTo", reader),
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                sectionId = sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader),
                nameConfig = nameConfig ?: throw Util.missingProperty("nameConfig", "nameConfig", reader),
                specification = specification ?: throw Util.missingProperty("specification", "specification", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                isAd = isAd,
                adIndicator = adIndicator,
                keywordConfig = keywordConfig,
                defaultEngagementAction = defaultEngagementAction,
                productFlavourConfig = productFlavourConfig,
                forcedEngagement = forcedEngagement,
                forcedEngagementRepeatedly = forcedEngagementRepeatedly,
                currency = currency,
                revenue = revenue,
                substitutionalItemLinking = substitutionalItemLinking,
                complementaryLinkingItemIds = complementaryLinkingItemIds as List<String>,
                tracking = tracking
            )
        }
        // Otherwise use the synthetic constructor that fills in defaults according to the mask
        var constructor = constructorRef
        // The first read that lacks some defaulted key performs the reflective lookup; later reads
        // reuse constructorRef.
        if (constructor == null) {
            // The parameter list mirrors the primary constructor's 21 types in order, followed by
            // the int mask and the marker type that Kotlin adds to its default-argument
            // constructor. Any change to SponsoredProduct's parameters needs the same change here,
            // or getDeclaredConstructor throws NoSuchMethodException.
            constructor = SponsoredProduct::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                SponsoredProduct.NameConfig::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                SponsoredProduct.KeywordConfig::class.java,
                SponsoredProduct.EngagementAction::class.java,
                SponsoredProduct.ProductFlavourConfig::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                SponsoredProduct.SubstitutionalItemLinking::class.java,
                List::class.java,
                TrackingConfigurationResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Each set bit in mask tells the constructor to use that parameter's default instead of
        // the value passed. For example, if only revenue is missing, bit 17 stays set and the null
        // in revenue's slot is replaced. The trailing null fills the marker slot, and required
        // members are still checked with missingProperty.
        val result = constructor.newInstance(
            identification ?: throw Util.missingProperty("identification", "identification", reader),
            campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
            validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
            validTo ?: throw Util.missingProperty("validTo", "validTo", reader),
            itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader),
            nameConfig ?: throw Util.missingProperty("nameConfig", "nameConfig", reader),
            specification ?: throw Util.missingProperty("specification", "specification", reader),
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            isAd,
            adIndicator,
            keywordConfig,
            defaultEngagementAction,
            productFlavourConfig,
            forcedEngagement,
            forcedEngagementRepeatedly,
            currency,
            revenue,
            substitutionalItemLinking,
            complementaryLinkingItemIds,
            tracking,
            mask,
            null
        )

        return result
    }

    /**
     * Writes every member under its JSON name in a fixed order. Nullable members are handed to
     * their adapters even when null, so whether they appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer_: JsonWriter, value_: SponsoredProduct?) {

        // Only a non-null SponsoredProduct can be written; the message points callers to
        // nullSafe() for nullable values.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer_.beginObject()
        writer_.name("identification")
        stringAdapter.toJson(writer_, value_.identification)
        writer_.name("campaign")
        stringAdapter.toJson(writer_, value_.campaign)
        writer_.name("validFrom")
        stringAdapter.toJson(writer_, value_.validFrom)
        writer_.name("validTo")
        stringAdapter.toJson(writer_, value_.validTo)
        writer_.name("itemId")
        stringAdapter.toJson(writer_, value_.itemId)
        writer_.name("sectionId")
        stringAdapter.toJson(writer_, value_.sectionId)
        writer_.name("nameConfig")
        nameConfigAdapter.toJson(writer_, value_.nameConfig)
        writer_.name("specification")
        stringAdapter.toJson(writer_, value_.specification)
        writer_.name("icon")
        stringAdapter.toJson(writer_, value_.icon)
        writer_.name("isAd")
        booleanAdapter.toJson(writer_, value_.isAd)
        writer_.name("adIndicator")
        nullableStringAdapter.toJson(writer_, value_.adIndicator)
        writer_.name("keywordConfig")
        nullableKeywordConfigAdapter.toJson(writer_, value_.keywordConfig)
        writer_.name("defaultEngagementAction")
        nullableEngagementActionAdapter.toJson(writer_, value_.defaultEngagementAction)
        writer_.name("productFlavourConfig")
        nullableProductFlavourConfigAdapter.toJson(writer_, value_.productFlavourConfig)
        writer_.name("forcedEngagement")
        booleanAdapter.toJson(writer_, value_.forcedEngagement)
        writer_.name("forcedEngagementRepeatedly")
        booleanAdapter.toJson(writer_, value_.forcedEngagementRepeatedly)
        writer_.name("currency")
        nullableStringAdapter.toJson(writer_, value_.currency)
        writer_.name("revenue")
        nullableIntAdapter.toJson(writer_, value_.revenue)
        writer_.name("substitutionalItemLinking")
        nullableSubstitutionalItemLinkingAdapter.toJson(writer_, value_.substitutionalItemLinking)
        writer_.name("complementaryLinkingItemIds")
        listOfStringAdapter.toJson(writer_, value_.complementaryLinkingItemIds)
        writer_.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer_, value_.tracking)
        writer_.endObject()
    }

}
