/*
 * Converts a WeeklyBehaviour to and from a JSON object whose single member "hourlyBehaviourState"
 * holds a map from Int keys to BehaviourState values. The property is required and has no default,
 * so fromJson calls the constructor directly, without a mask or reflection. It fails if the member
 * is missing or null and skips any other members. toJson writes just that one member.
 */
package ch.evtevex.bring.prediction.shopperdna.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringShoppingBehaviourModel_WeeklyBehaviourJsonAdapter(moshi: Moshi) : JsonAdapter<BringShoppingBehaviourModel.WeeklyBehaviour>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("hourlyBehaviourState")

    /**
     * The declared result type is non-null, so a JSON null from this adapter is turned into an
     * exception in fromJson.
     */
    @JvmField
    val mapOfIntBehaviourStateAdapter: JsonAdapter<Map<Int, BringShoppingBehaviourModel.BehaviourState>> = moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, BringShoppingBehaviourModel.BehaviourState::class.java), emptySet(), "hourlyBehaviourState")


    override fun fromJson(reader: JsonReader): BringShoppingBehaviourModel.WeeklyBehaviour? {
        var hourlyBehaviourState: Map<Int, BringShoppingBehaviourModel.BehaviourState>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null throws unexpectedNull here; if the member never appears, the
                // missingProperty check after endObject throws instead, so the two cases give
                // distinct messages.
                0 -> hourlyBehaviourState = mapOfIntBehaviourStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyBehaviourState",
                                                                                                                         "hourlyBehaviourState",
                                                                                                                         reader)
            }
        }
        reader.endObject()
        return BringShoppingBehaviourModel.WeeklyBehaviour(hourlyBehaviourState = hourlyBehaviourState
                ?: throw Util.missingProperty("hourlyBehaviourState", "hourlyBehaviourState", reader))
    }

    override fun toJson(writer: JsonWriter, value: BringShoppingBehaviourModel.WeeklyBehaviour?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hourlyBehaviourState")
        mapOfIntBehaviourStateAdapter.toJson(writer, value.hourlyBehaviourState)
        writer.endObject()
    }

    override fun toString(): String {
        // 65 is the exact length of the result: 21 for the prefix, 43 for the type name and 1 for
        // the parenthesis.
        return buildString(capacity = 65) {
            append("GeneratedJsonAdapter(")
            append("BringShoppingBehaviourModel.WeeklyBehaviour")
            append(')')
        }
    }
}
