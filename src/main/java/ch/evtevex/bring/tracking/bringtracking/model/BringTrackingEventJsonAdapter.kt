/*
 * Converts BringTrackingEvent to and from a JSON object with six required keys, for use by Moshi.
 * When reading, each key is matched by its index in the options table and its value is handed to
 * the adapter for its type. An explicit null fails at once, a missing key fails after the object
 * is closed, and unknown keys are skipped. When writing, all six keys are emitted in the same
 * order as the options table. The String adapter is shared by category, action, label and value.
 */
package ch.evtevex.bring.tracking.bringtracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

internal class BringTrackingEventJsonAdapter(moshi: Moshi) : JsonAdapter<BringTrackingEvent>() {
     /**
      * The position of each name here is the index that selectName returns in fromJson, so the
      * when branches depend on this order.
      */
     val options: JsonReader.Options = JsonReader.Options.of("timestamp", "metricType", "category", "action", "label", "value")
     val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")
     val trackingMetricTypeAdapter: JsonAdapter<TrackingMetricType> = moshi.adapter(TrackingMetricType::class.java, emptySet(), "metricType")
     val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")

    override fun toString(): String = "GeneratedJsonAdapter(BringTrackingEvent)"

    /**
     * If a key appears twice, the later value overwrites the earlier one because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): BringTrackingEvent {
        reader.beginObject()
        var timestamp: DateTime? = null
        var metricType: TrackingMetricType? = null
        var category: String? = null
        var action: String? = null
        var label_: String? = null
        var value__: String? = null
        while (reader.hasNext()) {
            // Gives the index of the matched name in options, or -1 for a name not listed there,
            // such as {"extra":1}.
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = dateTimeAdapter.fromJson(reader)
                    if (timestamp == null) {
                        // A key that is present with a JSON null is rejected here, before the rest
                        // of the object is read.
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }}
                1 -> {
                    metricType = trackingMetricTypeAdapter.fromJson(reader)
                    if (metricType == null) {
                        throw Util.unexpectedNull("metricType", "metricType", reader)
                    }}
                2 -> {
                    category = stringAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }}
                3 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }}
                4 -> {
                    label_ = stringAdapter.fromJson(reader)
                    if (label_ == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }}
                5 -> {
                    value__ = stringAdapter.fromJson(reader)
                    if (value__ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }}
                -1 -> {
                    // Both the name and its value must be consumed so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, in this order, so only the first absent
        // key in the list is reported.
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (metricType == null) {
            throw Util.missingProperty("metricType", "metricType", reader)
        }
        if (category == null) {
            throw Util.missingProperty("category", "category", reader)
        }
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        if (label_ == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        if (value__ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return BringTrackingEvent(
                timestamp = timestamp,
                metricType = metricType,
                category = category,
                action = action,
                label = label_,
                value = value__
                )
    }

    override fun toJson(writer: JsonWriter, value_: BringTrackingEvent?) {
        // Only non-null events can be written; a null is handled only by the nullSafe wrapper the
        // message points to.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        dateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("metricType")
        trackingMetricTypeAdapter.toJson(writer, value_.metricType)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
