/*
 * Converts BringConsentsfrontResponse.Consent to and from JSON with Moshi, reading and writing
 * five string properties through one shared nullable String adapter. fromJson records each key it
 * reads as a cleared bit in a mask. If all five keys were present it uses the primary constructor;
 * otherwise it uses a defaults constructor that it finds through reflection and caches.
 */
package ch.evtevex.bring.activators.gdpr.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringConsentsfrontResponse_ConsentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringConsentsfrontResponse.Consent>() {
    /**
     * selectName returns indexes 0 to 4 in this order, and the branches in fromJson mirror it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "state", "title", "type",
            "version")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<BringConsentsfrontResponse.Consent>? = null

    override fun fromJson(reader: JsonReader): BringConsentsfrontResponse.Consent {
        var result: BringConsentsfrontResponse.Consent
        reader.beginObject()
        var description: String? = null
        var state: String? = null
        var title: String? = null
        var type: String? = null
        var version: String? = null
        // Each read field clears its bit; if all are cleared, the primary constructor is used.
        var mask = -1
        // Unknown keys are skipped along with their values, missing keys stay null, and a repeated
        // key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 through 4 cleared, which means all five keys were read. For
        // example, JSON holding only description and title gives a mask of 0xfffffffa, so the else
        // branch runs.
        result = if (mask == 0xffffffe0.toInt()) {
            BringConsentsfrontResponse.Consent(
                    description = description,
                    state = state,
                    title = title,
                    type = type,
                    version = version
            )
        } else {
            // This looks up the constructor that takes the five Strings, an Int mask and the
            // marker type, and stores it so later calls skip reflection.
            val localConstructor = this.constructorRef ?: BringConsentsfrontResponse.Consent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Set bits in the mask mark the arguments to be replaced by defaults, and null fills
            // the marker parameter.
            localConstructor.newInstance(description, state, title, type, version, mask,
                    null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BringConsentsfrontResponse.Consent?) {
        // A null value throws instead of being written as JSON null, so wrap the adapter with
        // nullSafe for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in the same order as options, and null values are passed to
        // the child adapter unchanged.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("BringConsentsfrontResponse.Consent")
        append(')')
    }
}
