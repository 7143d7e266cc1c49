/*
 * Converts BringExperimentUserSettings to and from a JSON object with a single "experiments" key,
 * and hands the list itself to a Moshi list adapter for Experiment elements. Reading collects the
 * value and records in a bitmask whether the key was seen. It then either calls the Kotlin
 * constructor directly or falls back to a reflective constructor that applies the class's default
 * for the missing argument. Writing emits the key for every non-null value.
 */
package ch.evtevex.bring.features.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringExperimentUserSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<BringExperimentUserSettings>() {

    private val options: JsonReader.Options = JsonReader.Options.of("experiments")

    /**
     * The type is built as MutableList<Experiment> so Moshi resolves a collection adapter that
     * reads and writes each element as an Experiment.
     */
    private val nullableListOfExperimentAdapter: JsonAdapter<List<BringExperimentUserSettings.Experiment>?> =
            moshi.adapter<List<BringExperimentUserSettings.Experiment>?>(
                    Types.newParameterizedType(MutableList::class.java, BringExperimentUserSettings.Experiment::class.java),
                    emptySet(),
                    "experiments",
            )

    @Volatile
    private var constructorRef: Constructor<BringExperimentUserSettings>? = null

    override fun fromJson(reader: JsonReader): BringExperimentUserSettings {
        var experiments: List<BringExperimentUserSettings.Experiment>? = null
        // All bits start set (-1). Clearing bit 0 marks "experiments" as supplied, so a seen key
        // leaves -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    experiments = nullableListOfExperimentAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default rather than falling back to it.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means every parameter was supplied, so the plain constructor is used. For
        // example, {"experiments":[]} ends with mask0 == -2.
        return if (mask0 == -2) {
            BringExperimentUserSettings(
                    experiments = experiments,
            )
        } else {
            // For input such as {}, mask0 stays -1, and the constructor taking (List, int mask,
            // marker) substitutes the declared default for each parameter whose bit is still set.
            val localConstructor: Constructor<BringExperimentUserSettings> = constructorRef
                    ?: BringExperimentUserSettings::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor's signature
            // apart from the others.
            localConstructor.newInstance(
                    experiments,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Only non-null values are accepted here. Writing null is left to a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BringExperimentUserSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("experiments")
        nullableListOfExperimentAdapter.toJson(writer, value.experiments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringExperimentUserSettings)"
}
