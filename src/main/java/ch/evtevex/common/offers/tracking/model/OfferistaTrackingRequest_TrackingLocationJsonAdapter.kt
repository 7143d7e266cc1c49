/*
 * Converts JSON objects to and from OfferistaTrackingRequest.TrackingLocation using Moshi. Reading
 * walks the object's keys once and matches each against a fixed name list. It hands each value to
 * a shared Double adapter or to the Strategy adapter. The location is built only after the object
 * closes, so all three fields must have appeared. Writing emits the same three keys in a fixed
 * order through the same adapters.
 */
package ch.evtevex.common.offers.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ImplicitNullableNothingType", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class OfferistaTrackingRequest_TrackingLocationJsonAdapter(moshi: Moshi) : JsonAdapter<OfferistaTrackingRequest.TrackingLocation>() {
    /**
     * selectName returns the position in this list, so the 0, 1 and 2 branches in fromJson must
     * stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "strategy")

    /**
     * A single adapter reads and writes both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "latitude")

    private val strategyAdapter: JsonAdapter<OfferistaTrackingRequest.Strategy> = moshi.adapter<OfferistaTrackingRequest.Strategy>(OfferistaTrackingRequest.Strategy::class.java, emptySet(), "strategy")

    override fun fromJson(reader: JsonReader): OfferistaTrackingRequest.TrackingLocation {
        var latitude: Double? = null
        var longitude: Double? = null
        var strategy: OfferistaTrackingRequest.Strategy? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unmatched keys give -1. Skipping both the name and its value lets extra
                    // keys, for example "accuracy", pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once. A repeated key overwrites the earlier
                    // value.
                    latitude = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
                            reader)
                }
                1 -> {
                    longitude = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
                            reader)
                }
                2 -> {
                    strategy = this.strategyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strategy", "strategy",
                            reader)
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, so missingProperty throws and names
        // that field.
        return OfferistaTrackingRequest.TrackingLocation(
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                strategy ?: throw Util.missingProperty("strategy", "strategy", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OfferistaTrackingRequest.TrackingLocation?) {
        // A null value is rejected here. Wrapping the adapter with nullSafe() handles nulls before
        // they reach this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("strategy")
        strategyAdapter.toJson(writer, value_.strategy)
        writer.endObject()
    }

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("OfferistaTrackingRequest.TrackingLocation").append(')')
    }
}
