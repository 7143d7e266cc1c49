/*
 * Reads and writes a TrackingTriggerGroupResponse as a JSON object with two keys, the "groupName"
 * string and the "triggers" list, both required and non-null. fromJson rejects an explicit JSON
 * null as soon as it reads it. It rejects a missing key only after consuming the whole object.
 * toJson writes both keys in order.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackingConfigurationResponse_TrackingTriggerGroupResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackingConfigurationResponse.TrackingTriggerGroupResponse>() {
    /**
     * Index 0 selects groupName and index 1 selects triggers in the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupName", "triggers")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupName")
    private val listOfTrackingTriggerResponseAdapter: JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TrackingConfigurationResponse.TrackingTriggerResponse::class.java
            ), emptySet(), "triggers"
        )

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerGroupResponse {
        var groupName: String? = null
        var triggers: List<TrackingConfigurationResponse.TrackingTriggerResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped together with their values; a repeated known name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    groupName = stringAdapter.fromJson(reader)
                    if (groupName == null) {
                        // Fails on a JSON null before the rest of the object is read, so the error
                        // refers to this key's position.
                        throw Util.unexpectedNull("groupName", "groupName", reader)
                    }
                }

                1 -> {
                    triggers = listOfTrackingTriggerResponseAdapter.fromJson(reader)
                    if (triggers == null) {
                        throw Util.unexpectedNull("triggers", "triggers", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing key is reported from the end of the object;
        // the elvis throws keep both constructor arguments non-null.
        return TrackingConfigurationResponse.TrackingTriggerGroupResponse(
            groupName = groupName ?: throw Util.missingProperty("groupName", "groupName", reader),
            triggers = triggers ?: throw Util.missingProperty("triggers", "triggers", reader)
        )
    }

    /**
     * Rejects a null value; callers that need null output wrap this adapter with nullSafe, as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value: TrackingConfigurationResponse.TrackingTriggerGroupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupName")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("triggers")
        listOfTrackingTriggerResponseAdapter.toJson(writer, value.triggers)
        writer.endObject()
    }

    /**
     * 80 is the StringBuilder's initial capacity and equals the length of the full text built
     * below.
     */
    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(")
        append("TrackingConfigurationResponse.TrackingTriggerGroupResponse")
        append(')')
    }
}
