/*
 * Converts a Remove change request to and from a JSON object with seven string keys: uuid, itemId,
 * spec, latitude, longitude, altitude and accuracy. uuid and itemId must be present and non-null,
 * and the other five may be null or missing. fromJson reads the keys in any order through options,
 * clearing one bit of a mask for each optional key it sees. The mask then decides whether the
 * primary constructor can be called directly, or whether a cached reflective defaults constructor
 * must fill in the missing values. toJson writes all seven keys in declaration order.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest.Remove

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class BringListContentChangeRequest_RemoveJsonAdapter(moshi: Moshi) : JsonAdapter<Remove>() {
    /**
     * Lazily filled with the synthetic defaults constructor the first time an optional key is
     * missing. Later reads reuse it instead of repeating the reflective lookup.
     */
    @Volatile
    public var constructorRef: Constructor<Remove>? = null

    /**
     * Key positions 0 to 6 are the branch numbers in fromJson, and positions 2 to 6 are also the
     * mask bits cleared for the optional keys.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("uuid", "itemId", "spec", "latitude",
        "longitude", "altitude", "accuracy")

    /**
     * Used for the two required keys, uuid and itemId.
     */
    public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * One nullable adapter serves all five optional string keys.
     */
    public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "spec")

    public override fun fromJson(reader: JsonReader): Remove? {
        return reader.run {
            var uuid: String? = null
            var itemId: String? = null
            var spec: String? = null
            var latitude: String? = null
            var longitude: String? = null
            var altitude: String? = null
            var accuracy: String? = null
            // All 32 bits start set, and bits 2 to 6 are cleared as spec, latitude, longitude,
            // altitude and accuracy are read.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A JSON null is rejected at once, and a missing key is caught only after
                        // endObject, when the object is built.
                        uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    1 -> {
                        itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                    2 -> {
                        spec = nullableStringAdapter.fromJson(reader)
                        // Clearing the bit even for a JSON null means an explicit null overrides
                        // the default for spec.
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                    3 -> {
                        latitude = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                    4 -> {
                        longitude = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 4).inv()
                    }
                    5 -> {
                        altitude = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 5).inv()
                    }
                    6 -> {
                        accuracy = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 6).inv()
                    }
                }
            }
            // The expected mask has bits 2 to 6 clear and all other bits set, so it matches only
            // when all five optional keys were present.
            endObject()
            // All defaulted properties were present, so the primary constructor can be used directly.
            if (mask0 == 0b11111111111111111111111110000011.toInt()) {
                Remove(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    spec = spec,
                    latitude = latitude,
                    longitude = longitude,
                    altitude = altitude,
                    accuracy = accuracy
                )
            } else {
                // For example, if only spec and latitude arrived, mask0 is -1 with bits 2 and 3
                // cleared. Bits 4 to 6 remain set, so the constructor takes defaults for
                // longitude, altitude and accuracy.
                val localConstructor = this@BringListContentChangeRequest_RemoveJsonAdapter.constructorRef ?:
                Remove::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@BringListContentChangeRequest_RemoveJsonAdapter.constructorRef = it}
                // Parameter values for missing keys are null here, and the set mask bits make the
                // constructor substitute defaults for them.
                localConstructor.newInstance(
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    spec,
                    latitude,
                    longitude,
                    altitude,
                    accuracy,
                    mask0,
                    null
                )
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Remove?) {
        // Writing a null Remove needs the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            // Every key is written even when its value is null; whether null entries survive
            // depends on the writer's serializeNulls setting.
            beginObject()
            name("uuid")
            stringAdapter.toJson(writer, value_.uuid)
            name("itemId")
            stringAdapter.toJson(writer, value_.itemId)
            name("spec")
            nullableStringAdapter.toJson(writer, value_.spec)
            name("latitude")
            nullableStringAdapter.toJson(writer, value_.latitude)
            name("longitude")
            nullableStringAdapter.toJson(writer, value_.longitude)
            name("altitude")
            nullableStringAdapter.toJson(writer, value_.altitude)
            name("accuracy")
            nullableStringAdapter.toJson(writer, value_.accuracy)
            endObject()
        }
    }

    /**
     * The capacity of 58 equals 21 characters of prefix, 36 of type name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("BringListContentChangeRequest.Remove").append(')')
        }
}
