/*
 * Converts between a JSON object and AppsFlyerTrackingResponse through Moshi. Reading walks the
 * keys once and matches each against a fixed name table. It sends each value to a String adapter:
 * eventName must be present and non-null, while the other five fields accept null or absence
 * alike. Writing emits all six keys in table order, and the adapter keeps no state between calls.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackingConfigurationResponse_TrackingTriggerResponse_AppsFlyerTrackingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse>() {
    /**
     * Each name's position here is its branch number in fromJson, so "currency" arrives as 4.
     * Reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName",
            "contentId",
            "contentType",
            "revenue",
            "currency",
            "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(),
        "eventName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "contentId")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse)"

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse {
        var eventName: String? = null
        var contentId: String? = null
        var contentType: String? = null
        var revenue: String? = null
        var currency: String? = null
        var quantity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for eventName fails here at once with the field name and
                // reader path, before the missing-key check below is reached.
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                1 -> contentId = nullableStringAdapter.fromJson(reader)
                2 -> contentType = nullableStringAdapter.fromJson(reader)
                3 -> revenue = nullableStringAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> quantity = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for any name outside the table; both the name and its
                    // value must be consumed so the next hasNext starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only eventName is checked once the object closes. So {"revenue":"9.99"} throws
        // missingProperty, while {"eventName":"x"} builds with five null fields; a repeated key
        // keeps its last value.
        return TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse(
                eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                contentId = contentId,
                contentType = contentType,
                revenue = revenue,
                currency = currency,
               quantity = quantity
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse?) {
        if (value == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("contentId")
        // A null field still writes its name; whether the pair survives in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("revenue")
        nullableStringAdapter.toJson(writer, value.revenue)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
