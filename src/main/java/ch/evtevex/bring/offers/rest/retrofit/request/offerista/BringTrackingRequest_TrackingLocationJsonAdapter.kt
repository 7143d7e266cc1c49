/*
 * Converts a TrackingLocation to and from a JSON object with latitude, longitude and strategy
 * keys. fromJson reads the object once, matches each key to its position in options, and hands the
 * value to the Double or Strategy adapter. All three fields are required: a JSON null fails as
 * soon as it is read, and a missing key fails after the object is closed. toJson writes the same
 * three keys in a fixed order and rejects a null value unless the adapter is wrapped with
 * nullSafe.
 */
package ch.evtevex.bring.offers.rest.retrofit.request.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringTrackingRequest_TrackingLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringTrackingRequest.TrackingLocation>() {
    /**
     * The order here fixes the indices that selectName returns: 0 is latitude, 1 is longitude and
     * 2 is strategy. Reordering these strings without changing the when branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "strategy")
    /**
     * This single Double adapter is used for both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, setOf(), "latitude")
    private val strategyAdapter: JsonAdapter<BringTrackingRequest.Strategy> =
        moshi.adapter(BringTrackingRequest.Strategy::class.java, setOf(), "strategy")

    override fun fromJson(reader: JsonReader): BringTrackingRequest.TrackingLocation? {
        var latitude: Double? = null
        var longitude: Double? = null
        var strategy: BringTrackingRequest.Strategy? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latitude",
                        "latitude",
                        reader
                    )
                1 -> longitude =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude",
                        "longitude",
                        reader
                    )
                2 -> strategy =
                    strategyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "strategy",
                        "strategy",
                        reader
                    )
                -1 -> {
                    // Index -1 means the key is not in options, so its name and value are both
                    // consumed and the key is ignored. For example, an extra "altitude" key does
                    // not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"latitude":47.3,"longitude":8.5} reaches this point with strategy still null,
        // so missingProperty is thrown for "strategy".
        return BringTrackingRequest.TrackingLocation(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            strategy = strategy ?: throw Util.missingProperty("strategy", "strategy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringTrackingRequest.TrackingLocation?) {
        if (value_ == null) {
            // A top-level null cannot be written here. Callers that need null output must use
            // nullSafe().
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

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("BringTrackingRequest.TrackingLocation")
        append(')')
    }
}
