/*
 * Maps the add-item deeplink parameters to and from JSON. itemId is a required string, five keys
 * are nullable strings, and createListIfNotExists is a non-null Boolean. fromJson collects the
 * values in locals and clears bit 6 of a mask only when createListIfNotExists is read. That mask
 * picks between calling the constructor directly and calling the cached default-argument
 * constructor by reflection. toJson names all seven keys in the same order as options.
 */
package ch.evtevex.bring.homeview.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringAddItemFromDeeplinkHandler_BringAddItemParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringAddItemFromDeeplinkHandler.BringAddItemParameters>() {

    /**
     * The order matters, because each position is the branch number that selectName returns in
     * fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "itemId",
        "spec",
        "imgDetailUrl",
        "altIcon",
        "altSection",
        "listName",
        "createListIfNotExists",
    )

    /**
     * The non-null adapter is for itemId and the nullable adapter is for the five optional
     * strings; both read JSON strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "itemId")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "spec")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "createListIfNotExists")

    /**
     * Set on the first read without createListIfNotExists and reused afterwards.
     */
    @Volatile
    var constructorRef: Constructor<BringAddItemFromDeeplinkHandler.BringAddItemParameters>? = null

    override fun toString(): String = buildString(76) { append("GeneratedJsonAdapter(BringAddItemFromDeeplinkHandler.BringAddItemParameters)") }

    override fun fromJson(reader: JsonReader): BringAddItemFromDeeplinkHandler.BringAddItemParameters {
        var itemId: String? = null
        var spec: String? = null
        var imgDetailUrl: String? = null
        var altIcon: String? = null
        var altSection: String? = null
        var listName: String? = null
        // The false value is only a placeholder passed to the reflective constructor, which
        // ignores it when bit 6 is set.
        var createListIfNotExists: Boolean? = false

        // Bit 6 matches the seventh constructor parameter, createListIfNotExists.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = stringAdapter.fromJson(reader)
                    if (itemId == null) {
                        // An explicit null is rejected here, but a missing itemId fails only at
                        // construction.
                        throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                }

                1 -> {
                    // For these five keys, JSON null and an absent key both leave null.
                    spec = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    imgDetailUrl = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    altIcon = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    altSection = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    listName = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    createListIfNotExists = booleanAdapter.fromJson(reader)
                    if (createListIfNotExists == null) {
                        throw Util.unexpectedNull("createListIfNotExists", "createListIfNotExists", reader)
                    }
                    // -0x41 clears only bit 0x40, so -1 becomes -65.
                    mask0 = mask0 and -0x41
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -65 means createListIfNotExists was read and checked non-null, so the !! below cannot
        // fail.
        return if (mask0 == -65) {
            BringAddItemFromDeeplinkHandler.BringAddItemParameters(
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                spec = spec,
                imgDetailUrl = imgDetailUrl,
                altIcon = altIcon,
                altSection = altSection,
                listName = listName,
                createListIfNotExists = createListIfNotExists!!,
            )
        } else {
            // The parameter list is the seven fields, then the int mask, then the marker, matching
            // the default-argument constructor's signature.
            val localConstructor: Constructor<BringAddItemFromDeeplinkHandler.BringAddItemParameters> = this.constructorRef ?: BringAddItemFromDeeplinkHandler.BringAddItemParameters::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .apply { this@BringAddItemFromDeeplinkHandler_BringAddItemParametersJsonAdapter.constructorRef = this }
            // For {"itemId":"x"} the mask stays -1, so bit 6 selects the declared default for
            // createListIfNotExists instead of the placeholder false.
            localConstructor.newInstance(
                itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                spec,
                imgDetailUrl,
                altIcon,
                altSection,
                listName,
                createListIfNotExists,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BringAddItemFromDeeplinkHandler.BringAddItemParameters?) {
        // To write null instead of throwing, wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields go through nullableStringAdapter, so a null is handed to the writer as a
        // null value.
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("spec")
        nullableStringAdapter.toJson(writer, value_.spec)
        writer.name("imgDetailUrl")
        nullableStringAdapter.toJson(writer, value_.imgDetailUrl)
        writer.name("altIcon")
        nullableStringAdapter.toJson(writer, value_.altIcon)
        writer.name("altSection")
        nullableStringAdapter.toJson(writer, value_.altSection)
        writer.name("listName")
        nullableStringAdapter.toJson(writer, value_.listName)
        writer.name("createListIfNotExists")
        booleanAdapter.toJson(writer, value_.createListIfNotExists)
        writer.endObject()
    }
}
