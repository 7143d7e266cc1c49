/*
 * Reads and writes one toggle-state variant as JSON through Moshi. A variant holds an id, a name
 * and a description, a free-form payload map, a map from keys to tracking lists, and one more
 * tracking list. The init block sets up one helper adapter per property type, and the three
 * strings share a single string helper. fromJson reads keys in any order into local variables and
 * clears one mask bit per key. It then uses the direct constructor if all six keys arrived, and
 * otherwise a cached reflective constructor that supplies default values; toJson writes all six
 * keys back through the same helpers.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant
import ch.evtevex.common.tracking.model.ConfigurableTracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FeatureToggleConfigurationResponse_FeatureToggleStates_FeatureToggleStateVariantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeatureToggleStateVariant>() {
    /**
     * The indices 0 to 5 follow the key order given in init. If either that list or the when
     * branches are reordered without the other, values land in the wrong property.
     */
    @JvmField
    val options: JsonReader.Options
    /**
     * Used for id, name and description alike, even though it was created under the name "id".
     */
    @JvmField
    val stringAdapter: JsonAdapter<String>
    /**
     * Payload values stay typed as Any?, so each one takes whatever shape this Moshi instance
     * gives untyped JSON.
     */
    @JvmField
    val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>>
    @JvmField
    val mapOfStringListOfConfigurableTrackingAdapter: JsonAdapter<Map<String, List<ConfigurableTracking>>>
    @JvmField
    val listOfConfigurableTrackingAdapter: JsonAdapter<List<ConfigurableTracking>>
    /**
     * Created on the first read that has missing keys and then reused; volatile so that other
     * threads see the stored reference.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<FeatureToggleStateVariant>? = null
    override fun fromJson(reader: JsonReader): FeatureToggleStateVariant {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var payload: Map<String, Any?>? = null
        var tracking: Map<String, List<ConfigurableTracking>>? = null
        var stateAssignmentTracking: List<ConfigurableTracking>? = null
        // Each read field clears its bit; a fully cleared mask means no defaults are needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A repeated key overwrites the
            // earlier value, and its bit is simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the six keys throws at once, so a local is null only
                    // when its key never appeared.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Only a null for the whole payload is rejected; null entries inside the map
                    // are kept, because the values are typed Any?.
                    payload = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload",
                        "payload",
                        reader
                    )
                    // Bit 3 stands for payload, and 0xfffffff7 is every bit except 8.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tracking = mapOfStringListOfConfigurableTrackingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    stateAssignmentTracking = listOfConfigurableTrackingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "stateAssignmentTracking",
                            "stateAssignmentTracking",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing the low six bits of -1 gives 0xffffffc0, which is -64. Only when all six keys
        // were read do these non-null casts hold.
        return if (mask0 == 0xffffffc0.toInt()) {
            FeatureToggleStateVariant(@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    id as String, @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    name as String, @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    description as String,
                payload as Map<String, Any?>, tracking as Map<String, List<ConfigurableTracking>>, stateAssignmentTracking as List<ConfigurableTracking>)
        } else {
            // Example: a variant without "payload" and "tracking" keeps bits 3 and 4 set, so the
            // mask is 0xffffffd8. Those two parameters then take their declared defaults, while
            // the other four use the values that were read.
            val localConstructorRef = constructorRef
                ?: FeatureToggleStateVariant::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Map::class.java, Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            localConstructorRef.newInstance(id, name, description, payload, tracking, stateAssignmentTracking, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureToggleStateVariant?) {
        // Null is refused here; callers that need to write null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, in the same order as the options table, each through
        // the helper that reads it.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("payload")
        mapOfStringAnyAdapter.toJson(writer, value_.payload)
        writer.name("tracking")
        mapOfStringListOfConfigurableTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("stateAssignmentTracking")
        listOfConfigurableTrackingAdapter.toJson(writer, value_.stateAssignmentTracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(102) {
        append("GeneratedJsonAdapter(").append("FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant")
        append(')')
    }

    /**
     * All helpers come from the given Moshi instance once, at construction, with no qualifier
     * annotations. The Moshi instance therefore needs an adapter for ConfigurableTracking, or
     * building this adapter fails.
     */
    init {
        options = JsonReader.Options.of("id", "name", "description", "payload", "tracking", "stateAssignmentTracking")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        mapOfStringAnyAdapter = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ), emptySet(), "payload"
        )
        // The type built here is Map<String, List<ConfigurableTracking>>: a list type nested as
        // the value type of the map.
        mapOfStringListOfConfigurableTrackingAdapter = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    ConfigurableTracking::class.java,
                )
            ), emptySet(), "tracking"
        )
        listOfConfigurableTrackingAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ConfigurableTracking::class.java,
            ), emptySet(), "stateAssignmentTracking"
        )
    }
}
