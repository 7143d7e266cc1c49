/*
 * Turns JSON objects that contain a required "features" array into Features values, and back
 * again. Each array element is decoded by the adapter that Moshi resolves for Feature. A missing
 * key and an explicit null both end in JsonDataException, at different points. An explicit null
 * fails as soon as it is read, and a missing key fails when the result is built after endObject.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Features
import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Features.Feature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringPremiumActivatorResponse_PremiumModuleResponse_FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<Features>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")
    /**
     * MutableList is used as the raw type so that Moshi builds a java.util.List adapter whose
     * elements are Feature.
     */
    private val listOfFeatureAdapter: JsonAdapter<List<Feature>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Feature::class.java
            ),
            emptySet(),
            "features"
        )

    override fun fromJson(reader: JsonReader): Features {
        reader.beginObject()
        var features: List<Feature>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "features": null throws at once through unexpectedNull, and a
                // duplicate key replaces the earlier list with the later one.
                0 -> features = listOfFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped in full, name and value, so they are
                    // tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws through missingProperty, while [] is valid and gives an empty
        // features list.
        return Features(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Features?
    ) {
        // Null is rejected, and nullable Features need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        // The whole list is delegated to the list adapter, which writes each Feature with its
        // element adapter.
        listOfFeatureAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Features)"
}
