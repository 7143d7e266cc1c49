/*
 * Converts FeatureToggleConfigurationResponse to and from JSON with Moshi. fromJson reads the keys
 * in any order and delegates strings and the nested states object to adapters obtained from Moshi.
 * It records which keys were seen, then either calls the primary constructor or a defaults-aware
 * constructor so missing properties keep their declared defaults. toJson writes all five keys in a
 * fixed order. The lazily looked-up constructor is the only state kept between calls.
 */
package ch.evtevex.common.featuretoggles.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class FeatureToggleConfigurationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureToggleConfigurationResponse>() {
    /**
     * selectName returns the index into this list, so the order here must match the when branches
     * 0 to 4 in fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "featureId", "name",
        "description", "states")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @JvmField
    val featureToggleStatesAdapter: JsonAdapter<FeatureToggleConfigurationResponse.FeatureToggleStates> =
            moshi.adapter(FeatureToggleConfigurationResponse.FeatureToggleStates::class.java, emptySet(), "states")

    @Volatile
    @JvmField
    var constructorRef: Constructor<FeatureToggleConfigurationResponse>? = null

    override fun fromJson(reader: JsonReader): FeatureToggleConfigurationResponse {
        var id: String? = null
        var featureId: String? = null
        var name: String? = null
        var description: String? = null
        var states: FeatureToggleConfigurationResponse.FeatureToggleStates? = null
        // Bits 0 to 4 stand for id, featureId, name, description and states; each bit starts set
        // and is cleared once its key is read, so a set bit means the default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, unlike
                    // an absent key; a repeated key simply overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    featureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId",
                        "featureId", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    states = featureToggleStatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states",
                        "states", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // All five properties were present, so no defaults have to be applied
        return if (mask0 == 0xffffffe0.toInt()) {
            FeatureToggleConfigurationResponse(
                id = id!!,
                featureId = featureId!!,
                name = name!!,
                description = description!!,
                states = states!!
            )
        } else {
            // Example: only id and states present leaves mask0 at 0xffffffee, so bits 1 to 3 make
            // featureId, name and description use their empty-string defaults.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructorRef = FeatureToggleConfigurationResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, FeatureToggleConfigurationResponse.FeatureToggleStates::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Nulls passed for absent properties are ignored because their mask bits select the
            // defaults; the trailing null fills the marker parameter.
            val instance = localConstructorRef.newInstance(id, featureId, name, description, states, mask0, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureToggleConfigurationResponse?) {
        // Null values are rejected here; writing them requires the nullSafe wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, even when its value is empty, so reading the output back always
        // takes the primary-constructor branch.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("featureId")
        stringAdapter.toJson(writer, value_.featureId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("states")
        featureToggleStatesAdapter.toJson(writer, value_.states)
        writer.endObject()
    }

    public override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("FeatureToggleConfigurationResponse").append(')')
        }
}
