/*
 * Converts BringCreateShortDynamicLinkRequest to and from JSON objects with Moshi. fromJson reads
 * the object's names through one options table. It hands each value to a shared nullable String
 * adapter or to the Attribution adapter and skips unknown names. It records in a bitmask which of
 * minAndroidVersion and minIOSVersion appeared. It then builds the object through the plain
 * constructor, or through a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes all seven names in a fixed order.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringCreateShortDynamicLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BringCreateShortDynamicLinkRequest>() {
    /**
     * selectName returns the index of the matching name in this list, or -1 when none matches, so
     * the numbered when branches in fromJson depend on this exact order; reordering the names
     * without renumbering the branches would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "deeplinkPath",
        "minAndroidVersion",
        "minIOSVersion",
        "socialMediaImage",
        "socialMediaTitle",
        "socialMediaDescription",
        "attribution"
    )

    /**
     * One nullable adapter serves all six String fields, so a JSON null yields null rather than an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "deeplinkPath"
    )

    /**
     * Nullable, so an absent or null attribution leaves the field null instead of failing.
     */
    private val nullableAttributionAdapter: JsonAdapter<BringCreateShortDynamicLinkRequest.Attribution?> = moshi.adapter(
        BringCreateShortDynamicLinkRequest.Attribution::class.java, emptySet(),
        "attribution"
    )

    @Volatile
    private var constructorRef: Constructor<BringCreateShortDynamicLinkRequest>? = null

    override fun fromJson(reader: JsonReader): BringCreateShortDynamicLinkRequest {
        var deeplinkPath: String? = null
        var minAndroidVersion: String? = null
        var minIOSVersion: String? = null
        var socialMediaImage: String? = null
        var socialMediaTitle: String? = null
        var socialMediaDescription: String? = null
        var attribution: BringCreateShortDynamicLinkRequest.Attribution? = null
        // Starts with all 32 bits set; only bit 1 (minAndroidVersion) and bit 2 (minIOSVersion)
        // are ever cleared, each when its name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deeplinkPath = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    minAndroidVersion = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default and the field ends up null.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    minIOSVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    socialMediaImage = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    socialMediaTitle = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    socialMediaDescription = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    attribution = nullableAttributionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, so this holds only when both version names
        // appeared. Example: input carrying only minAndroidVersion leaves mask0 at 0xFFFFFFFD,
        // fails this test and takes the reflective path.
        if (mask0 == 0xFFFFFFF9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BringCreateShortDynamicLinkRequest(
                deeplinkPath,
                minAndroidVersion,
                minIOSVersion,
                socialMediaImage,
                socialMediaTitle,
                socialMediaDescription,
                attribution
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BringCreateShortDynamicLinkRequest> =
                this.constructorRef ?:
                BringCreateShortDynamicLinkRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, BringCreateShortDynamicLinkRequest.Attribution::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Kotlin's defaults constructor substitutes the default for each defaulted parameter
            // whose bit in mask0 is still set; in the example above minIOSVersion gets its default
            // while minAndroidVersion keeps the parsed value. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                deeplinkPath,
                minAndroidVersion,
                minIOSVersion,
                socialMediaImage,
                socialMediaTitle,
                socialMediaDescription,
                attribution,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BringCreateShortDynamicLinkRequest?) {
        // This adapter rejects a null value itself; callers needing null output must use the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; Moshi's JsonWriter drops such null
        // pairs unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("deeplinkPath")
        nullableStringAdapter.toJson(writer, value.deeplinkPath)
        writer.name("minAndroidVersion")
        nullableStringAdapter.toJson(writer, value.minAndroidVersion)
        writer.name("minIOSVersion")
        nullableStringAdapter.toJson(writer, value.minIOSVersion)
        writer.name("socialMediaImage")
        nullableStringAdapter.toJson(writer, value.socialMediaImage)
        writer.name("socialMediaTitle")
        nullableStringAdapter.toJson(writer, value.socialMediaTitle)
        writer.name("socialMediaDescription")
        nullableStringAdapter.toJson(writer, value.socialMediaDescription)
        writer.name("attribution")
        nullableAttributionAdapter.toJson(writer, value.attribution)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringCreateShortDynamicLinkRequest)"
}
