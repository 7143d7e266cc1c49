/*
 * Converts a Recommendation to and from a JSON object with "itemId" and "lift" members, using
 * Moshi's String and primitive double adapters for the values. fromJson reads the members as they
 * stream, skips unknown names, and records in a bitmask whether lift was present. itemId is
 * required and may not be null. When lift is absent, fromJson builds the object through Kotlin's
 * synthetic defaults constructor, found once by reflection and cached in constructorRef. toJson
 * always writes both members in a fixed order.
 */
package ch.evtevex.bring.prediction.productrecommendations.rest

import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse.Model.Recommendation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringProductRecommendationsModelResponse_Model_RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation>() {
    /**
     * The order of the names sets the indices that selectName returns: 0 for itemId and 1 for
     * lift.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("itemId", "lift")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

    @JvmField
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lift")

    /**
     * Filled on the first object that lacks lift; volatile so other threads see the cached
     * constructor, though concurrent first calls may each look it up.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<Recommendation>? = null


    override fun fromJson(reader: JsonReader): Recommendation? {
        var itemId: String? = null
        var lift = 0.0
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a repeated name overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here at once, while an absent itemId fails only after the
                // object ends.
                0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                                                                                          "itemId",
                                                                                          reader)

                1 -> {
                    lift = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lift", "lift", reader)
                    // Clearing bit 1 (value 2) records that lift came from the JSON, turning -1
                    // into -3.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means lift was read, so the primary constructor gets every value; otherwise mask0 is
        // still -1, and its set bit 1 makes the defaults constructor use lift's declared default.
        return if (mask0 == -3) {
            Recommendation(itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                           lift = lift)
        } else {
            val localConstructor: Constructor<Recommendation> = constructorRef ?: Recommendation::class.java.getDeclaredConstructor(String::class.java,
                                                                                                                                   Double::class.javaPrimitiveType,
                                                                                                                                   Int::class.javaPrimitiveType,
                                                                                                                                   Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(itemId ?: throw Util.missingProperty("itemId",
                                                                              "itemId",
                                                                              reader),
                                         lift,
                                         mask0,
                                         null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Recommendation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("lift")
        doubleAdapter.toJson(writer, value.lift)
        writer.endObject()
    }

    override fun toString(): String {
        // 83 is the exact length of the result: 21 for the prefix, 61 for the type name and 1 for
        // the parenthesis.
        return buildString(capacity = 83) {
            append("GeneratedJsonAdapter(")
            append("BringProductRecommendationsModelResponse.Model.Recommendation")
            append(')')
        }
    }
}
