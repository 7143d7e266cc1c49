/*
 * Converts a sponsored product's engagement action between a JSON object and
 * SponsoredProduct.EngagementAction using Moshi. The constructor resolves the string adapters
 * once, and fromJson and toJson reuse them on every call. options fixes the order of the six
 * names, so selectName returns each name's index. fromJson requires imageUrl, title and text and
 * treats the other three as optional. A bit mask records which optional names were present, and it
 * chooses between the plain constructor and the Kotlin defaults constructor, which is cached in
 * constructorRef after its first lookup.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SponsoredProduct_EngagementActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<SponsoredProduct.EngagementAction>() {
    /**
     * The order matters because selectName returns the position in this list: index 0 is imageUrl
     * and 5 is linkoutUrl, and the when branches in fromJson rely on these numbers.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "imageUrl",
        "title",
        "text",
        "adIndicator",
        "buttonText",
        "linkoutUrl"
    )

    /**
     * One non-null String adapter serves imageUrl, title and text; the last argument names the
     * property for Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * Serves adIndicator, buttonText and linkoutUrl, whose JSON values may be null.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "adIndicator"
    )

    @Volatile
    var constructorRef: Constructor<SponsoredProduct.EngagementAction>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SponsoredProduct.EngagementAction? {
        // Every local starts as null, so after the loop a null required field means its name never
        // appeared.
        var imageUrl: String? = null
        var title: String? = null
        var text: String? = null
        var adIndicator: String? = null
        var buttonText: String? = null
        var linkoutUrl: String? = null
        reader.beginObject()
        // Starts with every bit set. Bits 3, 4 and 5 are cleared when adIndicator, buttonText and
        // linkoutUrl appear, even with a null value, so a bit still set marks an absent field.
        var `_mask0` = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their value, so extra keys do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here at once; if the name appears
                    // twice, the last value wins.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl",
                        "imageUrl",
                        reader
                    )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                }
                3 -> {
                    adIndicator = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit records that the key was present, so an explicit null is
                    // passed on as null instead of being replaced by the default.
                    `_mask0` = `_mask0` and 0x08.inv()
                }
                4 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x10.inv()
                }
                5 -> {
                    linkoutUrl = nullableStringAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x20.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared, so this branch runs only when all three
        // optional names were present. For example, if only adIndicator appears, the mask is -1
        // and not 0x08, which is 0xfffffff7, and the else branch runs.
        if (`_mask0` == 0xffffffc7.toInt()) {
            // We can simply call the constructor
            return SponsoredProduct.EngagementAction(
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                adIndicator = adIndicator,
                buttonText = buttonText,
                linkoutUrl = linkoutUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SponsoredProduct.EngagementAction> =
                this@SponsoredProduct_EngagementActionJsonAdapter.constructorRef
                    ?: SponsoredProduct.EngagementAction::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this@SponsoredProduct_EngagementActionJsonAdapter.constructorRef = it }
            // The bits still set tell the synthetic constructor which parameters take their
            // default: with 0xfffffff7, buttonText and linkoutUrl are defaulted and adIndicator
            // keeps the parsed value. A missing required field throws before the call, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                adIndicator,
                buttonText,
                linkoutUrl,
                `_mask0`,
                /* DefaultConstructorMarker */
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SponsoredProduct.EngagementAction?) {
        // Writing a null value directly is rejected; callers that may hold null wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        // The optional fields go through the nullable adapter, so a null property still reaches
        // the writer, and its serializeNulls setting decides whether the name is kept.
        writer.name("adIndicator")
        nullableStringAdapter.toJson(writer, value.adIndicator)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("linkoutUrl")
        nullableStringAdapter.toJson(writer, value.linkoutUrl)
        writer.endObject()
    }

    /**
     * The capacity 55 is the exact length of the result: 21 for the prefix, 33 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.EngagementAction")
            append(')')
        }
}
