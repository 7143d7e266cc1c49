/*
 * Maps JSON objects with "total" and "pages" keys to BringOfferistaPageResult values and back,
 * using adapters taken from the given Moshi instance. fromJson reads keys in any order and records
 * in a bitmask which ones it saw. It then builds the value directly, or through a cached
 * reflective constructor when a key was absent.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOfferistaPageResultJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaPageResult>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pages")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")
    private val nullableListOfPagesItemAdapter: JsonAdapter<List<BringOfferistaPageResult.PagesItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BringOfferistaPageResult.PagesItem::class.java), emptySet(), "pages")

    /**
     * Looked up on the first read that misses a key; volatile so other threads see the stored
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BringOfferistaPageResult>? = null

    override fun fromJson(reader: JsonReader): BringOfferistaPageResult? = reader.run {
        var total: Int? = 0
        var pages: List<BringOfferistaPageResult.PagesItem>? = null
        // All bits start set; reading total clears bit 0 and reading pages clears bit 1, and a
        // repeated key just overwrites the earlier value.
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
                    total = intAdapter.fromJson(this)
                    // An explicit JSON null for total is rejected here with a JsonDataException
                    // naming the field and path, while a null pages is accepted.
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", this)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    pages = nullableListOfPagesItemAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        endObject()
        // This is -1 with the two low bits cleared, so it holds only when both keys appeared; with
        // total alone mask0 is 0xfffffffe and the reflective path runs.
        if (mask0 == 0xfffffffc.toInt()) {
            BringOfferistaPageResult(
                    total = total!!,
                    pages = pages
            )
        } else {
            val localConstructor: Constructor<BringOfferistaPageResult> = this@BringOfferistaPageResultJsonAdapter.constructorRef ?:
            BringOfferistaPageResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@BringOfferistaPageResultJsonAdapter.constructorRef = it }
            // Each set bit makes that parameter take its Kotlin default, so the placeholder passed
            // for a missing key is ignored; the final null fills the marker parameter.
            localConstructor.newInstance(
                    total,
                    pages,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BringOfferistaPageResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("pages")
        nullableListOfPagesItemAdapter.toJson(writer, value.pages)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the result, 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BringOfferistaPageResult").append(')')
    }
}
