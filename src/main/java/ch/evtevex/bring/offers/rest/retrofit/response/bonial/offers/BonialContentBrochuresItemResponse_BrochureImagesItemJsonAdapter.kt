/*
 * Reads and writes the size and url image object nested in a brochure item. fromJson reads both
 * keys and clears a mask bit for each one found. When both were present it calls the constructor
 * directly. Otherwise it passes the mask to a cached reflective default-argument constructor, so
 * missing keys take their declared defaults. toJson writes both values in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BonialContentBrochuresItemResponse_BrochureImagesItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BonialContentBrochuresItemResponse.BrochureImagesItem>() {
    /**
     * Index 0 is size and index 1 is url, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size",
            "url")

    /**
     * Used for both size and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "size")

    /**
     * Looked up on the first partial object and reused afterward; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<BonialContentBrochuresItemResponse.BrochureImagesItem>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(BonialContentBrochuresItemResponse.BrochureImagesItem)"

    /**
     * A JSON null for either key throws unexpectedNull; unknown keys are skipped, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BonialContentBrochuresItemResponse.BrochureImagesItem {
        var size: String? = null
        var url: String? = null
        // Bits still set in mask0 mark constructor parameters that fall back to their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    size = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. Example: with only "url" present, mask0
        // is 0xfffffffd, bit 0 stays set and size falls back to its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            BonialContentBrochuresItemResponse.BrochureImagesItem(
                    size = size as String,
                    url = url as String)
        } else {
            // Two String parameters, then the Int mask and the marker type, in the constructor's
            // declaration order.
            val localConstructor =
                this.constructorRef
                        ?: BonialContentBrochuresItemResponse.BrochureImagesItem::class.java
                                .getDeclaredConstructor(String::class.java, String::class.java,
                                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                    this.constructorRef = it
                                }
            // The trailing null fills the marker slot; mask0 tells the constructor which of size
            // and url to default.
            localConstructor.newInstance(
                    size,
                    url,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BonialContentBrochuresItemResponse.BrochureImagesItem?) {
        // A null value cannot be written here; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        stringAdapter.toJson(writer,
                value_.size)
        writer.name("url")
        stringAdapter.toJson(writer,
                value_.url)
        writer.endObject()
    }
}
