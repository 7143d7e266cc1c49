/*
 * Reads and writes a FeatureTogglesAssignmentResponse as a JSON object with one required
 * "features" array, and passes the array itself to the list adapter obtained from Moshi. fromJson
 * walks the object's keys, keeps the features list and skips every other key. After the closing
 * brace it checks that the list was actually seen. toJson writes the single key back.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeatureTogglesAssignmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureTogglesAssignmentResponse>() {
    /**
     * selectName returns 0 for "features" and -1 for any other key, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("features")

  private val listOfFeatureToggleAssignmentResponseAdapter: JsonAdapter<List<FeatureToggleAssignmentResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            FeatureToggleAssignmentResponse::class.java), emptySet(), "features")

    override fun toString(): String = "GeneratedJsonAdapter(FeatureTogglesAssignmentResponse)"

    override fun fromJson(reader: JsonReader): FeatureTogglesAssignmentResponse {
        reader.beginObject()
        var features: List<FeatureToggleAssignmentResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"features":null}, fails here. A repeated key just
                // overwrites the earlier list.
                0 -> features = listOfFeatureToggleAssignmentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the reader would stay
                    // inside the unknown value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
    // If features is still null here, the key never appeared, as in {}. That case raises a
    // missing-property error rather than an unexpected-null one.
    return FeatureTogglesAssignmentResponse(
        features = features ?: throw Util.missingProperty("features", "features", reader)
    )
    }

    override fun toJson(writer: JsonWriter, value: FeatureTogglesAssignmentResponse?) {
        // Null values are rejected rather than written as JSON null, so callers that need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        listOfFeatureToggleAssignmentResponseAdapter.toJson(writer, value.features)
        writer.endObject()
    }
}
