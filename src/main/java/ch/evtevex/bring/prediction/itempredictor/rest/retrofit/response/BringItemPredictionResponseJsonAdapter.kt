/*
 * Converts BringItemPredictionResponse to and from a JSON object with three string fields: itemId,
 * iconPrediction and sectionPrediction. All three are required and non-null. fromJson matches each
 * name against options by index and keeps the value in a local until the object ends. toJson
 * writes the same three names in a fixed order. One string adapter serves all three fields.
 */
package ch.evtevex.bring.prediction.itempredictor.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringItemPredictionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringItemPredictionResponse>() {
    /**
     * selectName returns 0, 1 or 2 for these names in this order, and the when branches below rely
     * on that order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("itemId", "iconPrediction", "sectionPrediction")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

    override fun fromJson(reader: JsonReader): BringItemPredictionResponse = reader.run {
        // Required properties
        var itemId: String? = null
        var iconPrediction: String? = null
        var sectionPrediction: String? = null
        beginObject()
        // Fields may arrive in any order, and a repeated name overwrites the earlier value. An
        // explicit JSON null throws at once, before the rest of the object is read.
        while (hasNext()) when (selectName(options)) {
            0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
            1 -> iconPrediction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconPrediction", "iconPrediction", reader)
            2 -> sectionPrediction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionPrediction", "sectionPrediction", reader)
            -1 -> { // Unknown name, skip it.
                skipName()
                skipValue()
            }
        }
        endObject()
        // A field that never appeared is still null here and raises a missing-property error
        // naming it.
        BringItemPredictionResponse(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            iconPrediction = iconPrediction ?: throw Util.missingProperty("iconPrediction", "iconPrediction", reader),
            sectionPrediction = sectionPrediction ?: throw Util.missingProperty("sectionPrediction", "sectionPrediction", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BringItemPredictionResponse?) {
        // A null value throws. Callers that need null output must wrap the adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("iconPrediction")
        stringAdapter.toJson(writer, value.iconPrediction)
        writer.name("sectionPrediction")
        stringAdapter.toJson(writer, value.sectionPrediction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringItemPredictionResponse)"
}
