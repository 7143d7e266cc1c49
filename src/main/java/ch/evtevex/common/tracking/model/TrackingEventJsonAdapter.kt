/*
 * Converts a TrackingEvent to and from a JSON object with six keys, handing each value to an
 * adapter taken from the given Moshi instance. The options table gives each key an index, and
 * fromJson switches on that index, so the order of names there must match the when branches.
 * Reading collects fields into nullable locals and builds the event only after the object closes.
 * Writing emits every field in one fixed order.
 */
package ch.evtevex.common.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

/**
 * A `JsonAdapter` for [TrackingEvent].
 * */
class TrackingEventJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingEvent>() {
  /**
   * selectName returns a key's position here (timestamp 0 through value 5), or -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "timestamp",
    "metricType",
    "category",
    "action",
    "label",
    "value",
  )

  private val dateTimeAdapter: JsonAdapter<DateTime> =
    moshi.adapter(DateTime::class.java, emptySet(), "timestamp")
  private val trackingMetricTypeAdapter: JsonAdapter<TrackingMetricType> =
    moshi.adapter(TrackingMetricType::class.java, emptySet(), "metricType")
  /**
   * A single String adapter serves all four string fields, category, action, label and value.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "category")

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value. A JSON null for any
   * field throws at once through unexpectedNull, and unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): TrackingEvent? {
    var timestamp: DateTime? = null
    var metricType: TrackingMetricType? = null
    var category: String? = null
    var action: String? = null
    var label: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timestamp = dateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        1 -> {
          metricType = trackingMetricTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("metricType", "metricType", reader)
        }
        2 -> {
          category = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("category", "category", reader)
        }
        3 -> {
          action = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("action", "action", reader)
        }
        4 -> {
          label = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("label", "label", reader)
        }
        5 -> {
          value = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is past this object before any missing field is
    // reported.
    reader.endObject()
    // Missing fields are checked in this order. For example, an object with only timestamp,
    // metricType and category fails on action, the first absent one.
    return TrackingEvent(
      timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
      metricType = metricType ?: throw Util.missingProperty("metricType", "metricType", reader),
      category = category ?: throw Util.missingProperty("category", "category", reader),
      action = action ?: throw Util.missingProperty("action", "action", reader),
      label = label ?: throw Util.missingProperty("label", "label", reader),
      value = value ?: throw Util.missingProperty("value__", "value", reader),
    )
  }

  /**
   * A null event is rejected rather than written as JSON null, and all six fields are always
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: TrackingEvent?) {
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

  override fun toString(): String {
    return "GeneratedJsonAdapter(TrackingEvent)"
  }
}
