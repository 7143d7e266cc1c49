/*
 * Converts BringOfferistaStore to and from JSON objects with "id" and "company", delegating each
 * value to an adapter taken from the given Moshi. fromJson skips unknown keys and records in a
 * bitmask which properties it saw. If both were seen it calls the primary constructor; otherwise
 * it uses the cached defaults constructor so Kotlin fills the missing ones. toJson always writes
 * both keys.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringOfferistaStoreJsonAdapter(moshi: Moshi) : JsonAdapter<BringOfferistaStore>() {
    /**
     * selectName returns the index into this list, so 0 means id and 1 means company; the when
     * branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "company")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val nullableBringOfferistaCompanyAdapter: JsonAdapter<BringOfferistaCompany?> =
        moshi.adapter(BringOfferistaCompany::class.java, emptySet(), "company")

    /**
     * Defaults constructor, looked up on the first read that lacks a property and reused
     * afterwards; it is written without a lock.
     */
    @Volatile
    private var constructorRef: Constructor<BringOfferistaStore>? = null
    override fun fromJson(reader: JsonReader): BringOfferistaStore {
        var id: Long = 0
        reader.beginObject()
        var company: BringOfferistaCompany? = null
        // each bit set in mask0 marks a property that was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            @Suppress("LiftReturnOrAssignment")
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id throws, whereas an absent id falls back to the
                    // default 0.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    company = nullableBringOfferistaCompanyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared; for example, input with only id leaves mask0 at
        // 0xfffffffd, whose set bit 1 tells the constructor to default company to null.
        if (mask0 == 0xfffffffc.toInt()) {
            return BringOfferistaStore(id, company)
        } else {
            val localConstructor: Constructor<BringOfferistaStore> =
                this.constructorRef ?: BringOfferistaStore::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    BringOfferistaCompany::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                company,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BringOfferistaStore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("company")
        nullableBringOfferistaCompanyAdapter.toJson(writer, value_.company)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("BringOfferistaStore")
        append(')')
    }
}
