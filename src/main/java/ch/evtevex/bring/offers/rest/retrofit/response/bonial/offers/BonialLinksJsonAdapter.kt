/*
 * Reads and writes BonialLinks JSON for Moshi, with both keys decoded by one shared nullable
 * BonialHref adapter. fromJson clears one mask bit for each key it reads. If both keys appeared,
 * it calls the plain constructor; otherwise it calls the defaults constructor, cached in
 * constructorRef after its first reflective lookup. toJson always emits both names, and the
 * writer's serializeNulls setting decides whether a null value and its name are kept.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BonialLinks>() {
    /**
     * selectName returns 0 for content:publisher and 1 for content:viewer, matching the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content:publisher", "content:viewer")

    /**
     * A single adapter instance serves both fields; the third argument only labels the lookup.
     */
    private val nullableBonialHrefAdapter: JsonAdapter<BonialHref?> =
        moshi.adapter<BonialHref?>(BonialHref::class.java, emptySet(), "contentPublisher")

    @Volatile
    private var constructorRef: Constructor<BonialLinks>? = null

    override fun fromJson(reader: JsonReader): BonialLinks? {
        reader.beginObject()
        var contentPublisher: BonialHref? = null
        var contentViewer: BonialHref? = null
        // Bit 0 tracks content:publisher and bit 1 tracks content:viewer, and a set bit means the
        // parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentPublisher = nullableBonialHrefAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    contentViewer = nullableBonialHrefAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so it is treated as supplied rather
                    // than defaulted.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so both keys were read. With only content:publisher
        // present, mask0 is -2, bit 1 stays set, and contentViewer falls back to its default of
        // null.
        if (mask0 == -4) {
            return BonialLinks(
                contentPublisher = contentPublisher,
                contentViewer = contentViewer,
            )
        } else {
            val localConstructor: Constructor<BonialLinks> =
                this.constructorRef
                    ?: BonialLinks::class.java
                        .getDeclaredConstructor(
                            BonialHref::class.java,
                            BonialHref::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The defaults constructor takes both values, the mask and a null marker argument, in
            // the order used for the lookup above.
            return localConstructor.newInstance(
                contentPublisher,
                contentViewer,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BonialLinks?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content:publisher")
        nullableBonialHrefAdapter.toJson(writer, value.contentPublisher)
        writer.name("content:viewer")
        nullableBonialHrefAdapter.toJson(writer, value.contentViewer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BonialLinks)"
}
