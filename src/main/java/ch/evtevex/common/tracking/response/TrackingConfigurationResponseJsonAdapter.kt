/*
 * Reads and writes a TrackingConfigurationResponse as a JSON object with two optional list keys,
 * "triggers" and "triggerGroups". Each key is handled by a nested list adapter obtained from the
 * Moshi instance at construction. fromJson records in a bit mask which keys it saw. If both keys
 * appeared, it uses the plain constructor; otherwise it uses a reflectively found constructor that
 * lets the class fill in defaults for the missing keys. That constructor is looked up once and
 * cached in a volatile field, and toJson always writes both keys in a fixed order.
 */
package ch.evtevex.common.tracking.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerGroupResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingConfigurationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackingConfigurationResponse>() {
    /**
     * selectName returns each name's position here, so "triggers" is 0 and "triggerGroups" is 1,
     * matching the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("triggers", "triggerGroups")
    private val nullableListOfTrackingTriggerResponseAdapter: JsonAdapter<List<TrackingTriggerResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TrackingTriggerResponse::class.java
            ), emptySet(), "triggers"
        )
    private val nullableListOfTrackingTriggerGroupResponseAdapter: JsonAdapter<List<TrackingTriggerGroupResponse>?> =
        moshi.adapter<List<TrackingTriggerGroupResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                TrackingTriggerGroupResponse::class.java
            ), emptySet(), "triggerGroups"
        )

    /**
     * Filled on the first fromJson call that takes the defaults path; two threads may both look it
     * up on first use, and either stored value is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TrackingConfigurationResponse>? = null
    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse {
        var triggers: List<TrackingTriggerResponse>? = null
        var triggerGroups: List<TrackingTriggerGroupResponse>? = null
        reader.beginObject()
        // Starts with every bit set; bit 0 is cleared when "triggers" is read and bit 1 when
        // "triggerGroups" is read, even if the JSON value is null, so an explicit null is passed
        // on instead of a default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can
                    // continue with the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    triggers = nullableListOfTrackingTriggerResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    triggerGroups = nullableListOfTrackingTriggerGroupResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from JSON; missing ones fall back to the defaults constructor
        return if (mask0 == 0x00000003.inv()) {
            TrackingConfigurationResponse(triggers, triggerGroups)
        } else {
            // Example: with only "triggers" present, mask0 is -2 (0xFFFFFFFE); bit 1 is still set,
            // so this Kotlin defaults constructor supplies the class's default for triggerGroups.
            val localConstructor: Constructor<TrackingConfigurationResponse> = this.constructorRef ?: TrackingConfigurationResponse::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that follows the mask.
            localConstructor.newInstance(triggers, triggerGroups, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrackingConfigurationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("triggers")
        // Null lists go through the nullable adapters, so whether a null key appears in the output
        // depends on the writer's null settings.
        nullableListOfTrackingTriggerResponseAdapter.toJson(writer, value.triggers)
        writer.name("triggerGroups")
        nullableListOfTrackingTriggerGroupResponseAdapter.toJson(writer, value.triggerGroups)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("TrackingConfigurationResponse")
        append(')')
    }
}
