/*
 * Converts BringDiscountsDigestResponse to and from a five-key JSON object with Moshi. fromJson
 * reads each known key through a shared child adapter. For each of the first four keys it sees, it
 * clears a bit in an int mask. The final mask decides between the direct constructor and the
 * Kotlin defaults constructor, which is looked up by reflection and cached. toJson writes the same
 * five keys in a fixed order.
 */
package ch.evtevex.bring.discounts.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringDiscountsDigestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringDiscountsDigestResponse>() {

    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mappingDigest",
                "favouriteTotalCount",
                "activatorLabel",
                "activatorLabelNoMappings",
                "showNewProviderBadge"
    )

    private val listOfBringMappingDigestResponseAdapter: JsonAdapter<List<BringMappingDigestResponse>?> = moshi.adapter(Types.newParameterizedType(
                MutableList::class.java, BringMappingDigestResponse::class.java
    ), emptySet<Annotation>(), "mappingDigest")

    /**
     * Shared by all three string keys, so an explicit JSON null reads as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(),
                "favouriteTotalCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(),
                "showNewProviderBadge")

    @Volatile
    private var constructorRef : Constructor<BringDiscountsDigestResponse>? = null

    override fun fromJson(reader: JsonReader): BringDiscountsDigestResponse? {
        reader.beginObject()
        var mappingDigest: List<BringMappingDigestResponse>? = null
        var favouriteTotalCount: String? = null
        var activatorLabel: String? = null
        var activatorLabelNoMappings: String? = null
        var showNewProviderBadge: Boolean? = null
        // Keys 0 to 3 clear bits 1, 2, 4 and 8 when read, so bits still set mark parameters absent
        // from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mappingDigest = listOfBringMappingDigestResponseAdapter.fromJson(reader)
                    if (mappingDigest == null) {
                        // An explicit null is rejected, while an absent key leaves the list null
                        // with its bit still set.
                        throw Util.unexpectedNull("mappingDigest", "mappingDigest", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    favouriteTotalCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    activatorLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    activatorLabelNoMappings = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                // This key clears no bit, so it never affects which construction path is taken.
                4 -> showNewProviderBadge = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // All four keys present gives -1 & ~1 & ~2 & ~4 & ~8 = -16, so the direct constructor gets
        // a read value for each.
        if (mask == -16) {
            return BringDiscountsDigestResponse(
                        mappingDigest!!, // Non-null value is guaranteed
                        favouriteTotalCount,
                        activatorLabel,
                        activatorLabelNoMappings,
                        showNewProviderBadge
            )
        } else {
            // The defaults constructor uses declared defaults for set bits. For example, reading
            // only mappingDigest and activatorLabel gives mask -6, so favouriteTotalCount and
            // activatorLabelNoMappings take their defaults.
            val localConstructor :Constructor<BringDiscountsDigestResponse> = constructorRef
                        ?: BringDiscountsDigestResponse::class.java.getDeclaredConstructor(MutableList::class.java, String::class.java,
                                    String::class.java, String::class.java,
                                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                        mappingDigest, favouriteTotalCount, activatorLabel,
                        activatorLabelNoMappings, showNewProviderBadge, mask, null
            )
        }
    }

    @Suppress("DEPRECATION") override fun toJson(writer: JsonWriter, value_: BringDiscountsDigestResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named on each call in the same order as options, and null fields are passed
        // to the nullable adapters rather than skipped here.
        writer.name("mappingDigest")
        listOfBringMappingDigestResponseAdapter.toJson(writer, value_.mappingDigest)
        writer.name("favouriteTotalCount")
        nullableStringAdapter.toJson(writer, value_.favouriteTotalCount)
        writer.name("activatorLabel")
        nullableStringAdapter.toJson(writer, value_.activatorLabel)
        writer.name("activatorLabelNoMappings")
        nullableStringAdapter.toJson(writer, value_.activatorLabelNoMappings)
        writer.name("showNewProviderBadge")
        nullableBooleanAdapter.toJson(writer, value_.showNewProviderBadge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringDiscountsDigestResponse)"
}
