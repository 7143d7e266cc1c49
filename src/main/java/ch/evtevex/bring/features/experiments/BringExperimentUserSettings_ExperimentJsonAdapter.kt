/*
 * Converts BringExperimentUserSettings.Experiment to and from a JSON object with two string
 * fields, "name" and "selectedAlternative", both handled through one Moshi String adapter. Reading
 * accepts the keys in any order, skips unknown ones, and rejects the object if either field is
 * null or absent. Writing emits both fields in a fixed order.
 */
package ch.evtevex.bring.features.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringExperimentUserSettings_ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<BringExperimentUserSettings.Experiment>() {

    /**
     * Option indexes 0 and 1 select the branches in fromJson, so reordering these names would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "selectedAlternative")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): BringExperimentUserSettings.Experiment {
        var name: String? = null
        var selectedAlternative: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once through unexpectedNull, unlike a
                // missing key. If a key repeats, the later value wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> selectedAlternative = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedAlternative", "selectedAlternative", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // For example, {"name":"x"} reads without error but fails here on selectedAlternative with
        // missingProperty.
        return BringExperimentUserSettings.Experiment(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                selectedAlternative = selectedAlternative ?: throw Util.missingProperty("selectedAlternative", "selectedAlternative", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BringExperimentUserSettings.Experiment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("selectedAlternative")
        stringAdapter.toJson(writer, value.selectedAlternative)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringExperimentUserSettings.Experiment)"
}
