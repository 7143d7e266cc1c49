/*
 * Converts between JSON objects and BringSponsoredProductResponse values with Moshi. Each field's
 * value goes to a child adapter that the constructor resolves once from the Moshi instance.
 * fromJson matches keys against a fixed name table and skips unknown keys. It also keeps a bit
 * mask of which of the four defaulted parameters were seen: position, keywordThreshold,
 * productFlavours and complementaryItemLinking. When all four are present it calls the ordinary
 * constructor; otherwise it looks up, caches and calls the mask-taking constructor through
 * reflection, so the missing ones take the class's defaults. toJson writes all 24 fields back in
 * the same fixed order.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.BringSponsoredProductResponse
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductComplementaryLinking
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductEngagementActionResponse
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductItemLinking
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductProductFlavours
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.SponsoredProductTrackersResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class BringSponsoredProductsResponse_BringSponsoredProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringSponsoredProductsResponse.BringSponsoredProductResponse>() {
    /**
     * selectName returns an index from 0 to 23 into this list, and that index is what the when
     * branches in fromJson match. The order also mirrors the constructor's parameter order, so
     * mask bit n refers to the key at index n.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("identification", "campaign", "activeFrom", "activeTo", "countries", "key", "section", "name", "specification", "icon", "adFlavour", "adIndicator", "adFlavourImage", "position", "keywords", "keywordThreshold", "engagementAction", "forcedEngagement", "forcedEngagementRepeatedly", "trackers", "itemLinking", "keywordMatchType", "productFlavours", "complementaryItemLinking")

    /**
     * Used by all nine String fields, both for reading and for writing; the trailing name is just
     * the first field it was requested for.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "identification")

    /**
     * Reads countries into a Set, so repeated strings in the JSON array collapse to one entry.
     */
    @JvmField
    val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> = moshi.adapter<Set<String>?>(Types.newParameterizedType(MutableSet::class.java, String::class.java), emptySet(), "countries")

    /**
     * Used by name, specification and adIndicator, each a JSON object of string keys to string
     * values.
     */
    @JvmField
    val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "name")

    /**
     * Boxed Boolean, so a JSON null gives null. It is used by adFlavour, forcedEngagement and
     * forcedEngagementRepeatedly.
     */
    @JvmField
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "adFlavour")

    /**
     * Primitive int adapter for position, the one field that fromJson refuses to leave null once
     * its key is seen.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "position")

    @JvmField
    val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?> = moshi.adapter<Map<String, Set<String>>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableSet::class.java, String::class.java)), emptySet(), "keywords")

    /**
     * Boxed Int for keywordThreshold, which unlike position may be read as null.
     */
    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "keywordThreshold")

    @JvmField
    val nullableSponsoredProductEngagementActionResponseAdapter: JsonAdapter<SponsoredProductEngagementActionResponse?> = moshi.adapter<SponsoredProductEngagementActionResponse?>(SponsoredProductEngagementActionResponse::class.java, emptySet(), "engagementAction")

    @JvmField
    val nullableSponsoredProductTrackersResponseAdapter: JsonAdapter<SponsoredProductTrackersResponse?> = moshi.adapter<SponsoredProductTrackersResponse?>(SponsoredProductTrackersResponse::class.java, emptySet(), "trackers")

    @JvmField
    val nullableSponsoredProductItemLinkingAdapter: JsonAdapter<SponsoredProductItemLinking?> = moshi.adapter<SponsoredProductItemLinking?>(SponsoredProductItemLinking::class.java, emptySet(), "itemLinking")

    @JvmField
    val nullableSponsoredProductProductFlavoursAdapter: JsonAdapter<SponsoredProductProductFlavours?> = moshi.adapter<SponsoredProductProductFlavours?>(SponsoredProductProductFlavours::class.java, emptySet(), "productFlavours")

    @JvmField
    val nullableSponsoredProductComplementaryLinkingAdapter: JsonAdapter<SponsoredProductComplementaryLinking?> = moshi.adapter<SponsoredProductComplementaryLinking?>(SponsoredProductComplementaryLinking::class.java, emptySet(), "complementaryItemLinking")

    @Volatile
    @JvmField
    var constructorRef: Constructor<BringSponsoredProductResponse>? = null
    /**
     * Gathers every field into a local and only chooses how to build the object after the whole
     * JSON object has been read. Input that is not a JSON object makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): BringSponsoredProductResponse? {
        var identification: String? = null
        var campaign: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var countries: Set<String>? = null
        var key: String? = null
        var section: String? = null
        var name: Map<String, String>? = null
        var specification: Map<String, String>? = null
        var icon: String? = null
        var adFlavour: Boolean? = null
        var adIndicator: Map<String, String>? = null
        var adFlavourImage: String? = null
        // Starts at 0 rather than null, so an absent position still fits the constructor's
        // primitive int slot. Its still-set mask bit tells that constructor to use the default
        // instead.
        var position: Int? = 0
        // Starts with all 32 bits set. Reading a defaulted key clears its bit: 13 for position, 15
        // for keywordThreshold, 22 for productFlavours and 23 for complementaryItemLinking. A bit
        // that stays set therefore means the key was absent.
        var mask0 = -1
        var keywords: Map<String, Set<String>>? = null
        var keywordThreshold: Int? = null
        var engagementAction: SponsoredProductEngagementActionResponse? = null
        var forcedEngagement: Boolean? = null
        var forcedEngagementRepeatedly: Boolean? = null
        var trackers: SponsoredProductTrackersResponse? = null
        var itemLinking: SponsoredProductItemLinking? = null
        var keywordMatchType: String? = null
        var productFlavours: SponsoredProductProductFlavours? = null
        var complementaryItemLinking: SponsoredProductComplementaryLinking? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and its whole value are dropped, including any
                    // nested object or array, so extra keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> identification = this.nullableStringAdapter.fromJson(reader)
                1 -> campaign = this.nullableStringAdapter.fromJson(reader)
                2 -> activeFrom = this.nullableStringAdapter.fromJson(reader)
                3 -> activeTo = this.nullableStringAdapter.fromJson(reader)
                4 -> countries = this.nullableSetOfStringAdapter.fromJson(reader)
                5 -> key = this.nullableStringAdapter.fromJson(reader)
                6 -> section = this.nullableStringAdapter.fromJson(reader)
                7 -> name = this.nullableMapOfStringStringAdapter.fromJson(reader)
                8 -> specification = this.nullableMapOfStringStringAdapter.fromJson(reader)
                9 -> icon = this.nullableStringAdapter.fromJson(reader)
                10 -> adFlavour = this.nullableBooleanAdapter.fromJson(reader)
                11 -> adIndicator = this.nullableMapOfStringStringAdapter.fromJson(reader)
                12 -> adFlavourImage = this.nullableStringAdapter.fromJson(reader)
                13 -> {
                    position = this.intAdapter.fromJson(reader)
                    // A null result is rejected through Util.unexpectedNull, which reports the
                    // field name and the reader path instead of storing null.
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }

                    // 0x2000 is bit 13, which matches position's parameter index.
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> keywords = this.nullableMapOfStringSetOfStringAdapter.fromJson(reader)
                15 -> {
                    keywordThreshold = this.nullableIntAdapter.fromJson(reader)
                    // -0x8001 equals ~0x8000 and clears bit 15. The bit is cleared even when the
                    // value read is null, so an explicit JSON null overrides the default while a
                    // missing key keeps it.
                    mask0 = mask0 and -0x8001
                }

                16 -> engagementAction = this.nullableSponsoredProductEngagementActionResponseAdapter.fromJson(reader)
                17 -> forcedEngagement = this.nullableBooleanAdapter.fromJson(reader)
                18 -> forcedEngagementRepeatedly = this.nullableBooleanAdapter.fromJson(reader)
                19 -> trackers = this.nullableSponsoredProductTrackersResponseAdapter.fromJson(reader)
                20 -> itemLinking = this.nullableSponsoredProductItemLinkingAdapter.fromJson(reader)
                21 -> keywordMatchType = this.nullableStringAdapter.fromJson(reader)
                22 -> {
                    productFlavours = this.nullableSponsoredProductProductFlavoursAdapter.fromJson(reader)
                    // -0x400001 clears bit 22. As with keywordThreshold, an explicit null is kept
                    // instead of the default.
                    mask0 = mask0 and -0x400001
                }

                23 -> {
                    complementaryItemLinking = this.nullableSponsoredProductComplementaryLinkingAdapter.fromJson(reader)
                    // -0x800001 clears bit 23, the last defaulted parameter.
                    mask0 = mask0 and -0x800001
                }
            }
        }
        reader.endObject()
        // -12623873 is -1 minus 0x2000, 0x8000, 0x400000 and 0x800000, which means all four
        // defaulted keys were present. If only position arrived, mask0 is -1 minus 0x2000, which
        // is -8193, so the reflective path below runs.
        if (mask0 == -12623873) {
            // position!! cannot throw here, because bit 13 is only cleared after a non-null read.
            return BringSponsoredProductResponse(identification, campaign, activeFrom, activeTo, countries, key, section, name, specification, icon, adFlavour, adIndicator, adFlavourImage, position!!, keywords, keywordThreshold, engagementAction, forcedEngagement, forcedEngagementRepeatedly, trackers, itemLinking, keywordMatchType, productFlavours, complementaryItemLinking)
        }
        // Some defaulted parameters were absent: use the synthetic constructor that takes the mask
        var constructorRef: Constructor<BringSponsoredProductResponse>? = this.constructorRef
        if (constructorRef == null) {
            // The parameter types must match the mask-taking constructor exactly: the 24 fields
            // with position as a primitive int, then an int mask, then
            // Util.DEFAULT_CONSTRUCTOR_MARKER. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            constructorRef = BringSponsoredProductResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Set::class.java, String::class.java, String::class.java, MutableMap::class.java, MutableMap::class.java, String::class.java, Boolean::class.javaObjectType, MutableMap::class.java, String::class.java, Int::class.javaPrimitiveType, MutableMap::class.java, Int::class.javaObjectType, SponsoredProductEngagementActionResponse::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, SponsoredProductTrackersResponse::class.java, SponsoredProductItemLinking::class.java, String::class.java, SponsoredProductProductFlavours::class.java, SponsoredProductComplementaryLinking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        // Passes mask0 so that every parameter whose bit is still set receives its default, plus
        // null for the marker slot. An absent position is passed as the placeholder 0.
        return constructorRef.newInstance(identification, campaign, activeFrom, activeTo, countries, key, section, name, specification, icon, adFlavour, adIndicator, adFlavourImage, position, keywords, keywordThreshold, engagementAction, forcedEngagement, forcedEngagementRepeatedly, trackers, itemLinking, keywordMatchType, productFlavours, complementaryItemLinking, mask0, null)
    }

    /**
     * Writes all 24 names in the same order as options and hands each value, nulls included, to
     * its field's adapter. A null top-level value throws NullPointerException instead of writing a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BringSponsoredProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identification")
        this.nullableStringAdapter.toJson(writer, value_.identification)
        writer.name("campaign")
        this.nullableStringAdapter.toJson(writer, value_.campaign)
        writer.name("activeFrom")
        this.nullableStringAdapter.toJson(writer, value_.activeFrom)
        writer.name("activeTo")
        this.nullableStringAdapter.toJson(writer, value_.activeTo)
        writer.name("countries")
        this.nullableSetOfStringAdapter.toJson(writer, value_.countries)
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("section")
        this.nullableStringAdapter.toJson(writer, value_.section)
        writer.name("name")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.name)
        writer.name("specification")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.specification)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("adFlavour")
        this.nullableBooleanAdapter.toJson(writer, value_.adFlavour)
        writer.name("adIndicator")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.adIndicator)
        writer.name("adFlavourImage")
        this.nullableStringAdapter.toJson(writer, value_.adFlavourImage)
        writer.name("position")
        this.intAdapter.toJson(writer, value_.position)
        writer.name("keywords")
        this.nullableMapOfStringSetOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("keywordThreshold")
        this.nullableIntAdapter.toJson(writer, value_.keywordThreshold)
        writer.name("engagementAction")
        this.nullableSponsoredProductEngagementActionResponseAdapter.toJson(writer, value_.engagementAction)
        writer.name("forcedEngagement")
        this.nullableBooleanAdapter.toJson(writer, value_.forcedEngagement)
        writer.name("forcedEngagementRepeatedly")
        this.nullableBooleanAdapter.toJson(writer, value_.forcedEngagementRepeatedly)
        writer.name("trackers")
        this.nullableSponsoredProductTrackersResponseAdapter.toJson(writer, value_.trackers)
        writer.name("itemLinking")
        this.nullableSponsoredProductItemLinkingAdapter.toJson(writer, value_.itemLinking)
        writer.name("keywordMatchType")
        this.nullableStringAdapter.toJson(writer, value_.keywordMatchType)
        writer.name("productFlavours")
        this.nullableSponsoredProductProductFlavoursAdapter.toJson(writer, value_.productFlavours)
        writer.name("complementaryItemLinking")
        this.nullableSponsoredProductComplementaryLinkingAdapter.toJson(writer, value_.complementaryItemLinking)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 82 is the exact length: 21 characters for the prefix, 60 for the class
        // name and 1 for the closing parenthesis.
        return buildString(82) {
            this.append("GeneratedJsonAdapter(")
            this.append("BringSponsoredProductsResponse.BringSponsoredProductResponse")
            append(')')
        }
    }
}
