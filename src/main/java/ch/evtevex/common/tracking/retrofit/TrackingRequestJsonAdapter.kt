/*
 * Converts TrackingRequest to and from a JSON object holding one events array. Each element goes
 * through the list adapter Moshi supplies for TrackingEventRequest, so element rules come from the
 * adapter Moshi resolves for that type. Unknown keys are skipped, and a null or absent events key
 * throws.
 */
package ch.evtevex.common.tracking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingRequest>() {
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("events")
    /**
     * MutableList::class.java is java.util.List, so this requests Moshi's standard list adapter
     * with TrackingEventRequest elements.
     */
    @JvmField
    val listOfTrackingEventRequestAdapter: JsonAdapter<List<TrackingEventRequest>> =
        moshi.adapter<List<TrackingEventRequest>>(
                Types.newParameterizedType(
                        MutableList::class.java, TrackingEventRequest::class.java
                ), emptySet(), "events"
        )

    override fun fromJson(reader: JsonReader): TrackingRequest {
        var events: List<TrackingEventRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = listOfTrackingEventRequestAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("events", "events", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array passes this check; only a missing events key throws here.
        if (events == null) {
            throw Util.missingProperty("events", "events", reader)
        }

        return TrackingRequest(events)
    }

    override fun toJson(writer: JsonWriter, value: TrackingRequest?) {
        // Null is refused; wrapping with nullSafe() is needed to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfTrackingEventRequestAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackingRequest)"
}
