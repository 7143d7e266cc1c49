/*
 * Reads and writes BringCycleTimePredictionResponse as a JSON object of seven fields. fromJson
 * collects values into locals while scanning names in any order, then builds the response. It
 * fails on any required field that is absent or null, and only country may be missing. toJson
 * writes the seven names in a fixed order. Both cycle fields share the Double adapter.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringCycleTimePredictionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringCycleTimePredictionResponse>() {
    /**
     * Each name's position is the index selectName returns, so reordering this list changes which
     * branch handles which field.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("itemId", "listUuid", "cycle", "currentCycle", "country", "predictionMethod", "lastPurchase")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")
    @JvmField
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "cycle")
    /**
     * Used only for country, whose null result is stored as is instead of being rejected.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")

    override fun fromJson(reader: JsonReader): BringCycleTimePredictionResponse = reader.run {
        // Required properties
        var itemId: String? = null
        var listUuid: String? = null
        var cycle: Double? = null
        var currentCycle: Double? = null
        // Optional property
        var country: String? = null
        // Required properties
        var predictionMethod: String? = null
        var lastPurchase: String? = null
        beginObject()
        // Example: {"cycle": 7.5, "itemId": "a", "extra": 1} sets cycle through index 2 and itemId
        // through index 0, and skips extra in the -1 branch. listUuid is then the first absent
        // field in constructor order, so it raises the error.
        while (hasNext()) when (reader.selectName(options)) {
            0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
            1 -> listUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listUuid", "listUuid", reader)
            2 -> cycle = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cycle", "cycle", reader)
            3 -> currentCycle = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentCycle", "currentCycle", reader)
            // An absent country and an explicit null country both leave it null, and the two cases
            // are not told apart.
            4 -> country = nullableStringAdapter.fromJson(reader)
            5 -> predictionMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("predictionMethod", "predictionMethod", reader)
            6 -> lastPurchase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPurchase", "lastPurchase", reader)
            -1 -> { // Unknown name, skip it.
                skipName()
                skipValue()
            }
        }
        endObject()
        // Arguments are checked in this order, so the first missing field listed here is the one
        // reported.
        BringCycleTimePredictionResponse(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            listUuid = listUuid ?: throw Util.missingProperty("listUuid", "listUuid", reader),
            cycle = cycle ?: throw Util.missingProperty("cycle", "cycle", reader),
            currentCycle = currentCycle ?: throw Util.missingProperty("currentCycle", "currentCycle", reader),
            country = country,
            predictionMethod = predictionMethod ?: throw Util.missingProperty("predictionMethod", "predictionMethod", reader),
            lastPurchase = lastPurchase ?: throw Util.missingProperty("lastPurchase", "lastPurchase", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BringCycleTimePredictionResponse?) {
        // A null value throws. Wrap the adapter with nullSafe() to write a JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("listUuid")
        stringAdapter.toJson(writer, value.listUuid)
        writer.name("cycle")
        doubleAdapter.toJson(writer, value.cycle)
        writer.name("currentCycle")
        doubleAdapter.toJson(writer, value.currentCycle)
        // Whether a null country appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("predictionMethod")
        stringAdapter.toJson(writer, value.predictionMethod)
        writer.name("lastPurchase")
        stringAdapter.toJson(writer, value.lastPurchase)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringCycleTimePredictionResponse)"
}
