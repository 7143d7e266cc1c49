/*
 * Converts one feature toggle assignment to and from a JSON object with the keys "id", "featureId"
 * and "toggleState". Both string fields share one String adapter, while toggleState goes to the
 * ToggleState adapter that Moshi supplies. fromJson collects the three values into nullable locals
 * in whatever key order they arrive and skips unknown keys. It builds the object only after the
 * closing brace, once all three are present. toJson always writes the keys back in that fixed
 * order.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureTogglesAssignmentResponse_FeatureToggleAssignmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureToggleAssignmentResponse>() {
    /**
     * selectName yields 0, 1 and 2 for these keys in this order, matching the when branches below,
     * and -1 otherwise. Reordering the list would misroute the values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "featureId", "toggleState")

  /**
   * This one adapter serves featureId as well as id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val toggleStateAdapter: JsonAdapter<ToggleState> = moshi.adapter(ToggleState::class.java, emptySet(), "toggleState")

    override fun toString(): String = "GeneratedJsonAdapter(FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse)"

    override fun fromJson(reader: JsonReader): FeatureToggleAssignmentResponse {
        reader.beginObject()
        var id: String? = null
    var featureId: String? = null
        var toggleState: ToggleState? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately with unexpectedNull. A duplicated key keeps
                // the last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
        1 -> featureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId", "featureId",
            reader)
                2 -> toggleState = toggleStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggleState", "toggleState",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
    // Each field is checked on its own, so {"id":"a","featureId":"b"} fails on toggleState as a
    // missing property.
    return FeatureToggleAssignmentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        featureId = featureId ?: throw Util.missingProperty("featureId", "featureId", reader),
        toggleState = toggleState ?: throw Util.missingProperty("toggleState", "toggleState", reader)
    )
    }

    /**
     * Unlike fromJson, this throws on a null value instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FeatureToggleAssignmentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
    writer.name("featureId")
    stringAdapter.toJson(writer, value.featureId)
        writer.name("toggleState")
        toggleStateAdapter.toJson(writer, value.toggleState)
        writer.endObject()
    }
}
