/*
 * Maps JSON objects with "width", "id", "type", "url" and "height" keys to
 * BringOfferistaPageResult.PagesItem.Image values and back. intAdapter serves width and height and
 * stringAdapter serves type and url, so five keys need only three nested adapters from the given
 * Moshi instance. fromJson clears one bit of mask0 per key read and throws on any explicit JSON
 * null, since every field is non-null. If all five keys appear it calls the constructor directly;
 * otherwise a cached reflective constructor receives the mask so that absent fields take their
 * Kotlin defaults. toJson writes all five keys in one fixed order.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOfferistaPageResult_PagesItem_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaPageResult.PagesItem.Image>() {
    /**
     * selectName returns 0 to 4 following this order, and each index decides both the target field
     * and the mask bit, 0x1 through 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "id", "type", "url", "height")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by type and url; both are rejected when the JSON holds null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Looked up once, on the first object missing a key; volatile so a constructor stored by one
     * thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<BringOfferistaPageResult.PagesItem.Image>? = null

    override fun fromJson(reader: JsonReader): BringOfferistaPageResult.PagesItem.Image? = reader.run {
        var width: Int? = 0
        var id: Long? = 0L
        var type: String? = null
        var url: String? = null
        var height: Int? = 0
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
                    width = intAdapter.fromJson(this)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", this)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // id is read as a Long, so a value outside the Int range is still accepted
                    // here.
                    id = longAdapter.fromJson(this)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", this)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(this)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", this)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(this)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", this)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    height = intAdapter.fromJson(this)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", this)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        endObject()
        // 0xffffffe0 is -1 with the five low bits cleared, reached only when every key was read.
        // If height is missing, mask0 is 0xffffffef, the test fails and height takes its default.
        if (mask0 == 0xffffffe0.toInt()) {
            BringOfferistaPageResult.PagesItem.Image(
                    width = width!!,
                    id = id!!,
                    type = type!!,
                    url = url!!,
                    height = height!!
            )
        } else {
            // The type list is the five field types in declaration order, then the Int mask and
            // the marker; a change to the properties must be mirrored here.
            val localConstructor: Constructor<BringOfferistaPageResult.PagesItem.Image> = this@BringOfferistaPageResult_PagesItem_ImageJsonAdapter.constructorRef ?:
            BringOfferistaPageResult.PagesItem.Image::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@BringOfferistaPageResult_PagesItem_ImageJsonAdapter.constructorRef = it }
            // The final null fills the marker parameter, and mask0 tells the constructor which of
            // the preceding arguments to replace with defaults.
            localConstructor.newInstance(
                    width,
                    id,
                    type,
                    url,
                    height,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws for a null value, so nullable Image fields rely on a nullSafe() wrapper, which
     * PagesItem gets from Moshi's adapter lookup.
     */
    override fun toJson(writer: JsonWriter, value: BringOfferistaPageResult.PagesItem.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    /**
     * 62 equals 21 + 40 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("BringOfferistaPageResult.PagesItem.Image").append(')')
    }
}
