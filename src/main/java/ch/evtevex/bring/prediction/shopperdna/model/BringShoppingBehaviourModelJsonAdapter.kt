/*
 * Converts a BringShoppingBehaviourModel to and from a JSON object with "isUserModel" and
 * "weeklyBehaviour" members. The second member is a map from Int keys to WeeklyBehaviour values,
 * and its adapter is resolved through the same Moshi instance. Both properties have Kotlin
 * defaults, so fromJson records each member it reads in a bitmask and calls the primary
 * constructor only when both were present. Otherwise it passes the mask to the synthetic defaults
 * constructor, which it finds once by reflection and caches in constructorRef. toJson writes both
 * members in a fixed order.
 */
package ch.evtevex.bring.prediction.shopperdna.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringShoppingBehaviourModelJsonAdapter(moshi: Moshi) : JsonAdapter<BringShoppingBehaviourModel>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("isUserModel", "weeklyBehaviour")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isUserModel")

    /**
     * The map adapter's result may be null, unlike booleanAdapter, whose null result is rejected
     * in fromJson.
     */
    @JvmField
    val nullableMapOfIntWeeklyBehaviourAdapter: JsonAdapter<Map<Int, BringShoppingBehaviourModel.WeeklyBehaviour>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, BringShoppingBehaviourModel.WeeklyBehaviour::class.java), emptySet(), "weeklyBehaviour")

    @Volatile
    @JvmField
    var constructorRef: Constructor<BringShoppingBehaviourModel>? = null


    override fun fromJson(reader: JsonReader): BringShoppingBehaviourModel? {
        var isUserModel = false
        var weeklyBehaviour: Map<Int, BringShoppingBehaviourModel.WeeklyBehaviour>? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isUserModel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUserModel",
                                                                                               "isUserModel",
                                                                                               reader)
                    // Example: if only isUserModel is present, -1 and ~1 give -2, so bit 1 stays
                    // set and weeklyBehaviour gets its default.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    weeklyBehaviour = nullableMapOfIntWeeklyBehaviourAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null replaces the
                    // declared default instead of falling back to it.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both members were in the JSON.
        return if (mask0 == -4) {
            BringShoppingBehaviourModel(isUserModel = isUserModel, weeklyBehaviour = weeklyBehaviour)
        } else {
            // MutableMap::class.java is java.util.Map at runtime, which matches the erased map
            // parameter of the defaults constructor; the marker argument is passed as null.
            val localConstructor: Constructor<BringShoppingBehaviourModel> = constructorRef ?: BringShoppingBehaviourModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                                                                                                                                                             MutableMap::class.java,
                                                                                                                                                             Int::class.javaPrimitiveType,
                                                                                                                                                             Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(isUserModel,
                                         weeklyBehaviour,
                                         mask0,
                                         null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BringShoppingBehaviourModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isUserModel")
        booleanAdapter.toJson(writer, value.isUserModel)
        writer.name("weeklyBehaviour")
        nullableMapOfIntWeeklyBehaviourAdapter.toJson(writer, value.weeklyBehaviour)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of the result: 21 for the prefix, 27 for the type name and 1 for
        // the parenthesis.
        return buildString(capacity = 49) {
            append("GeneratedJsonAdapter(")
            append("BringShoppingBehaviourModel")
            append(')')
        }
    }
}
