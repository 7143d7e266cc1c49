/*
 * Converts BonialPublishersResponse.Links to and from JSON with Moshi, with one shared nullable
 * BonialHref adapter serving all three link keys. fromJson clears a bit in mask0 for each key it
 * sees. It then calls the plain constructor when all three keys appeared, or otherwise the
 * reflectively found defaults constructor, which is cached in constructorRef. Unknown keys are
 * skipped, and toJson writes the three keys in a fixed order.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BonialPublishersResponse_LinksJsonAdapter(moshi: Moshi) :
        JsonAdapter<BonialPublishersResponse.Links>() {
    /**
     * Positions 0 to 2 map to contentRetailer, self and contentPublisher in the when branches of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content:retailer", "self", "content:publisher")

    /**
     * The same adapter is reused for all three properties because they share the type BonialHref?.
     */
    private val nullableBonialHrefAdapter: JsonAdapter<BonialHref?> = moshi
        .adapter(BonialHref::class.java, emptySet(), "contentRetailer")

    @Volatile
    private var constructorRef: Constructor<BonialPublishersResponse.Links>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BonialPublishersResponse.Links)"

    override fun fromJson(reader: JsonReader): BonialPublishersResponse.Links {
        var result: BonialPublishersResponse.Links? = null
        reader.beginObject()

        var contentRetailer: BonialHref? = null

        var self: BonialHref? = null

        var contentPublisher: BonialHref? = null

        // Bits 1, 2 and 4 stand for contentRetailer, self and contentPublisher; an explicit JSON
        // null still clears its bit, so null is stored instead of the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentRetailer = nullableBonialHrefAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    self = nullableBonialHrefAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    contentPublisher = nullableBonialHrefAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low three bits cleared, which means every key was present.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            result = BonialPublishersResponse.Links(contentRetailer = contentRetailer,
                    self = self,
                    contentPublisher = contentPublisher)
        }
        else {
            val localConstructor: Constructor<BonialPublishersResponse.Links>? = this.constructorRef
            val constructor: Constructor<BonialPublishersResponse.Links> = localConstructor ?: 
            BonialPublishersResponse.Links::class
                        .java.getDeclaredConstructor(BonialHref::class.java,
                        BonialHref::class.java,
                        BonialHref::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: if only "self" is present, the mask is 0xFFFFFFFD, so the other two
            // properties take their null defaults.
            result = constructor.newInstance(contentRetailer, self, contentPublisher, mask0, null)
        }
        return result
    }

    /**
     * Every key is written even when its link is null; the null value is passed on to the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: BonialPublishersResponse.Links?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("content:retailer")
        nullableBonialHrefAdapter.toJson(writer, value.contentRetailer)
        writer.name("self")
        nullableBonialHrefAdapter.toJson(writer, value.self)
        writer.name("content:publisher")
        nullableBonialHrefAdapter.toJson(writer, value.contentPublisher)
        writer.endObject()
    }
}
