/*
 * Converts BringServerLocation to and from a JSON object with five named properties, using Moshi's
 * streaming reader and writer. fromJson reads names in any order, skips unknown ones and rejects
 * JSON null for every property except postalCode. It records in a bit mask which properties with
 * defaults appeared. Latitude and longitude are required, and the mask chooses between the plain
 * constructor and a cached reflective one that applies defaults.
 */
package ch.evtevex.bring.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringServerLocationJsonAdapter(moshi: Moshi) : JsonAdapter<BringServerLocation>() {
    /**
     * Each name's index in this list is the number selectName returns in fromJson, so the order
     * must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("latitude", "longitude", "accuracy", "provider", "postalCode")

    /**
     * Reused for latitude, longitude and accuracy.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        setOf(), "latitude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "provider")

    /**
     * Unlike stringAdapter, this one accepts a JSON null, so postalCode may be null while provider
     * may not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "postalCode")

    /**
     * Caches the reflective constructor lookup. Volatile makes a stored value visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BringServerLocation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BringServerLocation)"

    override fun fromJson(reader: JsonReader): BringServerLocation {
        var latitude: Double? = null
        var longitude: Double? = null
        // This is only a placeholder, and its value matters only when bit 0x4 has been cleared.
        var accuracy: Double = 0.0
        var provider: String? = null
        var postalCode: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                2 -> {
                    accuracy = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accuracy", "accuracy", reader)
                    // Bits 0x4, 0x8 and 0x10 match constructor parameters 2, 3 and 4. Latitude and
                    // longitude have no bit because they are required.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // An unknown name is dropped together with its value, so extra fields never
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1c is 0x4|0x8|0x10, so this holds only when all three defaulted properties were read.
        // For example, with only accuracy read, mask0 is -5 rather than -29, so the reflective
        // path runs.
        if (mask0 == 0x1c.inv()) {
            // All properties with defaults were present, so the primary constructor can be used
            return BringServerLocation(latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                accuracy = accuracy,
                provider = provider as String,
                postalCode = postalCode)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<BringServerLocation> = constructorRef
            ?: BringServerLocation::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // The bits still set in mask0 tell the constructor to use the declared defaults for those
        // parameters, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            accuracy,
            provider,
            postalCode,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, `value`: BringServerLocation?) {
        // A null value throws instead of writing JSON null.
        val value_ = `value` ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Passes all five properties in a fixed order, including postalCode when it is null.
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("accuracy")
        doubleAdapter.toJson(writer, value_.accuracy)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }
}
