/*
 * Maps JSON objects with "number", "links" and "image" keys to BringOfferistaPageResult.PagesItem
 * values and back, with adapters taken from the given Moshi instance. fromJson skips unknown keys,
 * rejects an explicit null for number or links, and clears one mask bit per key it reads. When
 * every key was seen it calls the constructor directly; otherwise it calls a reflectively found
 * constructor that applies Kotlin defaults for the keys left out. toJson always writes all three
 * keys in the same order.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOfferistaPageResult_PagesItemJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaPageResult.PagesItem>() {
    /**
     * Indexes 0, 1 and 2 returned by selectName refer to these names in this order, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "links", "image")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")
    private val listOfLinkAdapter: JsonAdapter<List<BringOfferistaPageResult.PagesItem.Link>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringOfferistaPageResult.PagesItem.Link::class.java), emptySet(), "links")
    /**
     * Nullable adapter, so a JSON null for image is kept as null instead of raising an error.
     */
    private val nullableImageAdapter: JsonAdapter<BringOfferistaPageResult.PagesItem.Image?> = moshi.adapter(BringOfferistaPageResult.PagesItem.Image::class.java, emptySet(), "image")

    /**
     * Filled on the first object that lacks a key and reused afterwards; volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BringOfferistaPageResult.PagesItem>? = null

    override fun fromJson(reader: JsonReader): BringOfferistaPageResult.PagesItem? = reader.run {
        // Placeholder values only; they reach the constructor just when their mask bit is cleared,
        // which happens only after a real value was read.
        var number: Int? = 0
        var links: List<BringOfferistaPageResult.PagesItem.Link>? = null
        var image: BringOfferistaPageResult.PagesItem.Image? = null
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    number = intAdapter.fromJson(this)
                    // A JsonDataException is raised for an explicit null, although a missing
                    // number key is allowed and handled by the default path.
                    if (number == null) {
                        throw Util.unexpectedNull("number", "number", this)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    links = listOfLinkAdapter.fromJson(this)
                    // Same rule as number: null inside the JSON is an error, absence is not.
                    if (links == null) {
                        throw Util.unexpectedNull("links", "links", this)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    image = nullableImageAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        endObject()
        // Three low bits cleared means all keys were read. Without image, mask0 stays 0xfffffffc,
        // which differs from 0xfffffff8, so the defaults constructor is used.
        if (mask0 == 0xfffffff8.toInt()) {
            BringOfferistaPageResult.PagesItem(
                    number = number!!,
                    links = links!!,
                    image = image
            )
        } else {
            // The parameter types are the three fields, then the Int mask and the marker, and must
            // follow the declared order of the properties.
            val localConstructor: Constructor<BringOfferistaPageResult.PagesItem> = this@BringOfferistaPageResult_PagesItemJsonAdapter.constructorRef ?:
            BringOfferistaPageResult.PagesItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                    BringOfferistaPageResult.PagesItem.Image::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@BringOfferistaPageResult_PagesItemJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                    number,
                    links,
                    image,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is refused here; callers needing nulls must use nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value: BringOfferistaPageResult.PagesItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("links")
        listOfLinkAdapter.toJson(writer, value.links)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * 56 equals 21 + 34 + 1, the length of the built string.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("BringOfferistaPageResult.PagesItem").append(')')
    }
}
