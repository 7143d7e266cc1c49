/*
 * Reads and writes an Experiment as a JSON object with two required string keys, "name" and
 * "selectedAlternative", and one String adapter serves both. A key present with a JSON null value
 * fails at once with unexpectedNull. A key that never appears fails only after the whole object
 * has been read, with missingProperty. Unknown keys are skipped, and toJson writes both keys in a
 * fixed order.
 */
package ch.evtevex.bring.featuretoggles.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringExperimentUserSettings_ExperimentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringExperimentUserSettings.Experiment>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "selectedAlternative",
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(60) { append("GeneratedJsonAdapter(BringExperimentUserSettings.Experiment)") }

    override fun fromJson(reader: JsonReader): BringExperimentUserSettings.Experiment {
        // Both fields stay null until their key is read; if a key appears twice, the later value
        // replaces the earlier one.
        var name: String? = null
        var selectedAlternative: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // The null check is needed because the non-null String adapter still returns
                    // null for a JSON null.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    selectedAlternative = stringAdapter.fromJson(reader)
                    if (selectedAlternative == null) {
                        throw Util.unexpectedNull("selectedAlternative", "selectedAlternative", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"a"}, name passes, but selectedAlternative is still null here, so
        // missingProperty reports it.
        return BringExperimentUserSettings.Experiment(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            selectedAlternative = selectedAlternative ?: throw Util.missingProperty("selectedAlternative", "selectedAlternative", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringExperimentUserSettings.Experiment?) {
        // nullSafe() is the way to write a null Experiment.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("selectedAlternative")
        stringAdapter.toJson(writer, value_.selectedAlternative)
        writer.endObject()
    }
}
