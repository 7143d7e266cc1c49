/*
 * Reads and writes PurchaseConditions as a JSON object through Moshi, with all three flags
 * optional. fromJson keeps each recognised flag in a local, skips unknown keys and constructs the
 * object after endObject, so an absent flag and a JSON null both end up as null. toJson always
 * writes urgent, convenient and discounted in that order.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringItemAttributeResponse_PurchaseConditionsJsonAdapter(moshi: Moshi) : JsonAdapter<BringItemAttributeResponse.PurchaseConditions>() {
    /**
     * Indices 0 to 2 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urgent", "convenient", "discounted")

    /**
     * javaObjectType selects the boxed Boolean, so the adapter Moshi returns accepts JSON null
     * instead of failing on it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "urgent")

    /**
     * Capacity 67 is 21 for the prefix, 45 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("BringItemAttributeResponse.PurchaseConditions").append(')')
    }

    override fun fromJson(reader: JsonReader): BringItemAttributeResponse.PurchaseConditions {
        var urgent: Boolean? = null
        var convenient: Boolean? = null
        var discounted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urgent = nullableBooleanAdapter.fromJson(reader)
                1 -> convenient = nullableBooleanAdapter.fromJson(reader)
                2 -> discounted = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BringItemAttributeResponse.PurchaseConditions(
                urgent = urgent,
                convenient = convenient,
                discounted = discounted,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringItemAttributeResponse.PurchaseConditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urgent")
        nullableBooleanAdapter.toJson(writer, value_.urgent)
        writer.name("convenient")
        nullableBooleanAdapter.toJson(writer, value_.convenient)
        writer.name("discounted")
        nullableBooleanAdapter.toJson(writer, value_.discounted)
        writer.endObject()
    }
}
