/*
 * Reads and writes the toggle-states object as JSON through the Moshi library, turning it into
 * FeatureToggleStates and back. The init block sets up a table of key names and two helper
 * adapters: one for the list of variants and one for a single variant. Both fromJson and toJson
 * pass each property through its helper. While reading, a bitmask records which of the two keys
 * appeared, and the mask decides which constructor builds the result: the plain one, or a cached
 * reflective one that fills in default values.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse.FeatureToggleStates
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FeatureToggleConfigurationResponse_FeatureToggleStatesJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureToggleStates>() {
    /**
     * selectName returns an index into this table: 0 is "variants" and 1 is "default". The order
     * set in init must therefore match the branches in fromJson.
     */
    @JvmField
    val options: JsonReader.Options

    @JvmField
    val listOfFeatureToggleStateVariantAdapter: JsonAdapter<List<FeatureToggleStateVariant>>
    @JvmField
    val featureToggleStateVariantAdapter: JsonAdapter<FeatureToggleStateVariant>
    /**
     * Looked up on first need and then reused. If two threads race here, each looks it up once and
     * stores an equal constructor.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<FeatureToggleStates>? = null
    override fun fromJson(reader: JsonReader): FeatureToggleStates {
        var variants: List<FeatureToggleStateVariant>? = null
        var default: FeatureToggleStateVariant? = null
        // Each read field clears its bit; a fully cleared mask means no defaults are needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped together with their values. If a key
            // appears twice, the later value wins, and clearing its bit again has no further
            // effect.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of being stored, so a non-null local always
                    // means the key was read.
                    variants = listOfFeatureToggleStateVariantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "variants",
                        "variants",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    default = featureToggleStateVariantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "default",
                        "default",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // When both keys are read, bits 0 and 1 are cleared from -1 (0xffffffff), which leaves
        // 0xfffffffc. Both locals are then non-null, so the casts hold.
        return if (mask0 == 0xfffffffc.toInt()) {
            FeatureToggleStates(@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    variants as List<FeatureToggleStateVariant>, default as FeatureToggleStateVariant
            )
        } else {
            // Reached when a key was missing. For example, if only "variants" appears, the mask
            // ends as 0xfffffffe: bit 1 is still set, so Kotlin's default-argument constructor
            // ignores the null passed for default and uses the declared default value.
            val localConstructorRef = constructorRef
                ?: FeatureToggleStates::class.java.getDeclaredConstructor(List::class.java, FeatureToggleStateVariant::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            localConstructorRef.newInstance(variants, default, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureToggleStates?) {
        // A null value is rejected; to write null, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, variants first, using the same helpers that read them.
        writer.beginObject()
        writer.name("variants")
        listOfFeatureToggleStateVariantAdapter.toJson(writer, value_.variants)
        writer.name("default")
        featureToggleStateVariantAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("FeatureToggleConfigurationResponse.FeatureToggleStates")
        append(')')
    }

    init {
        options = JsonReader.Options.of("variants", "default")
        listOfFeatureToggleStateVariantAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FeatureToggleStateVariant::class.java,
            ), emptySet(), "variants"
        )
        featureToggleStateVariantAdapter = moshi.adapter(FeatureToggleStateVariant::class.java, emptySet(), "default")
    }
}
