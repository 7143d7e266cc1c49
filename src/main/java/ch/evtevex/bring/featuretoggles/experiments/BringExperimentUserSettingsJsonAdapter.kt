/*
 * Converts BringExperimentUserSettings to and from a JSON object with the single key
 * "experiments", whose list goes through the Moshi adapter for List<Experiment>. fromJson uses a
 * bit mask to record whether that key appeared. If it did, the constructor is called directly; if
 * not, the Kotlin default-argument constructor is called by reflection, and that lookup is cached
 * in constructorRef.
 */
package ch.evtevex.bring.featuretoggles.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringExperimentUserSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringExperimentUserSettings>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "experiments",
    )

    /**
     * The list adapter passes a JSON null through as a null list rather than rejecting it.
     */
    val nullableListOfExperimentAdapter: JsonAdapter<List<BringExperimentUserSettings.Experiment>?> = moshi.adapter<List<BringExperimentUserSettings.Experiment>?>(
        Types.newParameterizedType(MutableList::class.java, BringExperimentUserSettings.Experiment::class.java),
        emptySet(),
        "experiments",
    )

    /**
     * Set on the first read that lacks "experiments" and reused afterwards; two threads reading at
     * once may both look it up, and the last write is kept.
     */
    @Volatile
    var constructorRef: Constructor<BringExperimentUserSettings>? = null

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(BringExperimentUserSettings)") }

    override fun fromJson(reader: JsonReader): BringExperimentUserSettings {
        var experiments: List<BringExperimentUserSettings.Experiment>? = null

        // All bits start set, and a set bit 0 means experiments was not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    experiments = nullableListOfExperimentAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so {"experiments":null}
                    // gives mask -2 and a null list, not the default.
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so the key was read and no default is needed.
        return if (mask0 == 0x00000001.inv()) {
            BringExperimentUserSettings(
                experiments = experiments,
            )
        } else {
            // For {} the mask stays -1, and bit 0 tells this constructor to use the declared
            // default for experiments.
            val localConstructor: Constructor<BringExperimentUserSettings> = this.constructorRef ?: BringExperimentUserSettings::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .apply { this@BringExperimentUserSettingsJsonAdapter.constructorRef = this }
            localConstructor.newInstance(
                experiments,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BringExperimentUserSettings?) {
        // To write null instead of throwing, wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experiments")
        nullableListOfExperimentAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }
}
