/*
 * Reads and writes the links object nested in a store response, mapping the keys "content:store"
 * and "content:publisher" to the two BonialHref properties of Links. It uses the same mask scheme
 * as the store adapter: each key that is read clears one bit. An incomplete object goes through
 * the defaults constructor, which is looked up once and cached in constructorRef.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.common.BonialHref
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialStoreResponse_LinksJsonAdapter(
     moshi: Moshi
) : JsonAdapter<BonialStoreResponse.Links>() {
    val options: JsonReader.Options = JsonReader.Options.of("content:store", "content:publisher")

    /**
     * One nullable adapter serves both keys, so either may be JSON null.
     */
    val nullableBonialHrefAdapter: JsonAdapter<BonialHref?> =
         moshi.adapter<BonialHref?>(BonialHref::class.java, emptySet(), "contentStore")

    @Volatile
    var constructorRef: Constructor<BonialStoreResponse.Links>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BonialStoreResponse.Links").append(')')
    }

    override fun fromJson(reader: JsonReader): BonialStoreResponse.Links {
        var result: BonialStoreResponse.Links? = null
        // Bit 0 tracks content:store and bit 1 content:publisher; after both are read, mask0
        // equals 0xfffffffc.
        var mask0 = 0.inv()
        var contentStore: BonialHref? = null
        var contentPublisher: BonialHref? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentStore = nullableBonialHrefAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    contentPublisher = nullableBonialHrefAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, so extra entries
                    // in the object do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were present: use the primary constructor, else the defaults constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            result = BonialStoreResponse.Links(
                 contentStore = contentStore,
                 contentPublisher = contentPublisher
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BonialStoreResponse.Links> = this.constructorRef ?:
                 BonialStoreResponse.Links::class.java.getDeclaredConstructor(BonialHref::class.java,
                 BonialHref::class.java, Int::class.javaPrimitiveType,
                 Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: with only content:store present, mask0 is 0xfffffffe, so contentPublisher
            // takes its declared default and the null passed for it is ignored.
            result = localConstructor.newInstance(
                 contentStore,
                 contentPublisher,
                 mask0,
             /* DefaultConstructorMarker */ null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BonialStoreResponse.Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always named; a null href reaches the nullable adapter, and the writer's
        // serializeNulls setting decides whether the pair is emitted.
        writer.name("content:store")
        nullableBonialHrefAdapter.toJson(writer, value_.contentStore)
        writer.name("content:publisher")
        nullableBonialHrefAdapter.toJson(writer, value_.contentPublisher)
        writer.endObject()
    }
}
