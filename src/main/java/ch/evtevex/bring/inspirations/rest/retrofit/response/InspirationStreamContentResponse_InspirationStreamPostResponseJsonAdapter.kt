/*
 * Converts JSON objects to and from InspirationStreamPostResponse for Moshi. fromJson reads the
 * object's names once and matches each one by its index in options. It passes each value to one of
 * the per-type delegate adapters built in the constructor and keeps the results in locals. It also
 * keeps a bitmask, mask0, that records which defaulted parameters were seen. After the object
 * closes, it either calls the primary constructor directly or, if a defaulted field was absent,
 * calls Kotlin's defaults constructor through reflection and caches it in constructorRef. toJson
 * writes all 26 properties back under the same names, in options order.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.InspirationStreamPostResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters for String, Boolean, Int, List<String> and TrackingConfigurationResponse
 * are looked up once here from the given Moshi and reused for every read and write, so that Moshi
 * must be able to supply all of them.
 */
class InspirationStreamContentResponse_InspirationStreamPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InspirationStreamPostResponse>() {
    /**
     * selectName returns a matched name's position in this list, so the order here sets the branch
     * numbers in fromJson and the bit numbers in mask0; reordering or inserting a name shifts
     * both.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("uuid", "campaign", "isAd", "attribution", "attributionSubtitle", "attributionIcon",
            "text", "title", "imageUrl", "imageWidth", "imageHeight", "videoUrl", "videoDASHStreamUrl", "primaryActionText",
            "primaryActionLink", "primaryActionDeeplink", "secondaryActionText", "secondaryActionLink", "secondaryActionDeeplink", "closable",
            "dismissOnPrimary", "dismissOnSecondary", "foregroundColor", "backgroundColor", "tags", "tracking")

    /**
     * stringAdapter and nullableStringAdapter are requested for the same Java type and differ only
     * in declared Kotlin nullability, so the non-null guarantee for uuid comes from the explicit
     * null checks in fromJson.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaign")

    /**
     * Boolean::class.java is the primitive boolean class here, matching the non-nullable isAd; the
     * javaObjectType lookups below give boxed Integer and Boolean for fields that may hold null.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAd")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "imageWidth")

    @JvmField
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closable")

    @JvmField
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    @JvmField
    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    @Volatile
    @JvmField
    var constructorRef: Constructor<InspirationStreamPostResponse>? = null

    /**
     * Every local starts as null, so an absent name stays null unless the defaults constructor
     * substitutes a default. A name that appears twice keeps the later value, because each branch
     * just reassigns.
     */
    override fun fromJson(reader: JsonReader): InspirationStreamPostResponse {
        var uuid: String? = null
        var campaign: String? = null
        var isAd: Boolean? = null
        var attribution: String? = null
        var attributionSubtitle: String? = null
        var attributionIcon: String? = null
        var text: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var videoUrl: String? = null
        var videoDashStreamUrl: String? = null
        var primaryActionText: String? = null
        var primaryActionLink: String? = null
        var primaryActionDeeplink: String? = null
        var secondaryActionText: String? = null
        var secondaryActionLink: String? = null
        var secondaryActionDeeplink: String? = null
        var closable: Boolean? = null
        var dismissOnPrimary: Boolean? = null
        var dismissOnSecondary: Boolean? = null
        var foregroundColor: String? = null
        var backgroundColor: String? = null
        var tags: List<String>? = null
        var tracking: TrackingConfigurationResponse? = null
        // All 32 bits start set. The branches for closable, dismissOnPrimary, dismissOnSecondary
        // and tags clear bits 19, 20, 21 and 24, matching their options indices. A bit still set
        // after the loop means that name never appeared, and the defaults constructor should
        // supply the default for it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value that reads as null fails at once with unexpectedNull naming the
                    // field. A uuid that never appears is caught later, after endObject, as
                    // missingProperty.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    campaign = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // Same rule as uuid: null is rejected immediately because isAd is a non-null
                    // parameter, and an absent isAd fails only at construction.
                    isAd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAd", "isAd", reader)
                }
                3 -> {
                    attribution = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    attributionSubtitle = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    attributionIcon = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    imageWidth = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    imageHeight = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    videoDashStreamUrl = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    primaryActionText = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    primaryActionLink = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    primaryActionDeeplink = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    secondaryActionText = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    secondaryActionLink = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    secondaryActionDeeplink = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    // closable has a default value, mark it as present
                    mask0 = mask0 and (1 shl 19).inv()
                    // The bit is cleared even when the value is JSON null, so {"closable": null}
                    // passes null into the constructor instead of the declared default; only
                    // omitting the key keeps the default.
                    closable = nullableBooleanAdapter.fromJson(reader)
                }
                20 -> {
                    // dismissOnPrimary has a default value, mark it as present
                    mask0 = mask0 and (1 shl 20).inv()
                    dismissOnPrimary = nullableBooleanAdapter.fromJson(reader)
                }
                21 -> {
                    // dismissOnSecondary has a default value, mark it as present
                    mask0 = mask0 and (1 shl 21).inv()
                    dismissOnSecondary = nullableBooleanAdapter.fromJson(reader)
                }
                22 -> {
                    foregroundColor = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    // tags has a default value, mark it as present
                    mask0 = mask0 and (1 shl 24).inv()
                    // As with closable, "tags": null counts as present and stores null rather than
                    // the declared default.
                    tags = nullableListOfStringAdapter.fromJson(reader)
                }
                25 -> {
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                }
            }
        }
        // The required-field checks run in the constructor arguments below, after the whole object
        // has been consumed, so a missing uuid or isAd is reported with the reader already past
        // this object.
        reader.endObject()
        // 0xfec7ffff is all ones with bits 19, 20, 21 and 24 cleared, the state after all four
        // defaulted names were read. For example, a payload lacking only tags leaves bit 24 set,
        // so mask0 is 0xffc7ffff and the reflective branch is taken.
        if (mask0 == 0xfec7ffff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InspirationStreamPostResponse(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    campaign = campaign,
                    isAd = isAd ?: throw Util.missingProperty("isAd", "isAd", reader),
                    attribution = attribution,
                    attributionSubtitle = attributionSubtitle,
                    attributionIcon = attributionIcon,
                    text = text,
                    title = title,
                    imageUrl = imageUrl,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight,
                    videoUrl = videoUrl,
                    videoDASHStreamUrl = videoDashStreamUrl,
                    primaryActionText = primaryActionText,
                    primaryActionLink = primaryActionLink,
                    primaryActionDeeplink = primaryActionDeeplink,
                    secondaryActionText = secondaryActionText,
                    secondaryActionLink = secondaryActionLink,
                    secondaryActionDeeplink = secondaryActionDeeplink,
                    closable = closable,
                    dismissOnPrimary = dismissOnPrimary,
                    dismissOnSecondary = dismissOnSecondary,
                    foregroundColor = foregroundColor,
                    backgroundColor = backgroundColor,
                    tags = tags,
                    tracking = tracking
            )
        } else {
            // The volatile field is read once into a local. The reflective call passes the 26
            // values in constructor order, then mask0 so the constructor knows which parameters to
            // default, then null for the marker slot.
            var localConstructorRef = constructorRef
            // The parameter type list must match the primary constructor in order and boxing,
            // followed by the int mask and the marker type Kotlin appends. Any change to the
            // constructor's parameters must be mirrored here, or the lookup throws
            // NoSuchMethodException.
            if (localConstructorRef == null) {
                // Look up the synthetic defaults constructor once and cache it
                localConstructorRef = InspirationStreamPostResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer::class.java, Integer::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, List::class.java, TrackingConfigurationResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Reflectively invoke the synthetic defaults constructor
            return localConstructorRef!!.newInstance(
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    campaign,
                    isAd ?: throw Util.missingProperty("isAd", "isAd", reader),
                    attribution,
                    attributionSubtitle,
                    attributionIcon,
                    text,
                    title,
                    imageUrl,
                    imageWidth,
                    imageHeight,
                    videoUrl,
                    videoDashStreamUrl,
                    primaryActionText,
                    primaryActionLink,
                    primaryActionDeeplink,
                    secondaryActionText,
                    secondaryActionLink,
                    secondaryActionDeeplink,
                    closable,
                    dismissOnPrimary,
                    dismissOnSecondary,
                    foregroundColor,
                    backgroundColor,
                    tags,
                    tracking,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property under its JSON name in options order, including those with default
     * values. Null properties go through the nullable adapters, and the writer's serializeNulls
     * setting decides whether their names appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: InspirationStreamPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value_.campaign)
        writer.name("isAd")
        booleanAdapter.toJson(writer, value_.isAd)
        writer.name("attribution")
        nullableStringAdapter.toJson(writer, value_.attribution)
        writer.name("attributionSubtitle")
        nullableStringAdapter.toJson(writer, value_.attributionSubtitle)
        writer.name("attributionIcon")
        nullableStringAdapter.toJson(writer, value_.attributionIcon)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageWidth")
        nullableIntAdapter.toJson(writer, value_.imageWidth)
        writer.name("imageHeight")
        nullableIntAdapter.toJson(writer, value_.imageHeight)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("videoDASHStreamUrl")
        nullableStringAdapter.toJson(writer, value_.videoDASHStreamUrl)
        writer.name("primaryActionText")
        nullableStringAdapter.toJson(writer, value_.primaryActionText)
        writer.name("primaryActionLink")
        nullableStringAdapter.toJson(writer, value_.primaryActionLink)
        writer.name("primaryActionDeeplink")
        nullableStringAdapter.toJson(writer, value_.primaryActionDeeplink)
        writer.name("secondaryActionText")
        nullableStringAdapter.toJson(writer, value_.secondaryActionText)
        writer.name("secondaryActionLink")
        nullableStringAdapter.toJson(writer, value_.secondaryActionLink)
        writer.name("secondaryActionDeeplink")
        nullableStringAdapter.toJson(writer, value_.secondaryActionDeeplink)
        writer.name("closable")
        nullableBooleanAdapter.toJson(writer, value_.closable)
        writer.name("dismissOnPrimary")
        nullableBooleanAdapter.toJson(writer, value_.dismissOnPrimary)
        writer.name("dismissOnSecondary")
        nullableBooleanAdapter.toJson(writer, value_.dismissOnSecondary)
        writer.name("foregroundColor")
        nullableStringAdapter.toJson(writer, value_.foregroundColor)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * The capacity 84 is the exact output length: 21 characters of prefix, 62 of class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(84) {
            append("GeneratedJsonAdapter(").append("InspirationStreamContentResponse.InspirationStreamPostResponse")
                .append(')')
        }
    }
}
