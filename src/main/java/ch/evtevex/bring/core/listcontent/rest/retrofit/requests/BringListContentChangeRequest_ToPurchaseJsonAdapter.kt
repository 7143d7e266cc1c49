/*
 * Reads and writes a ToPurchase change request as a JSON object. The object has the two required
 * string keys uuid and itemId and five optional nullable strings: spec, latitude, longitude,
 * altitude and accuracy. Each key is located with the options table and decoded by one of two
 * string adapters obtained from Moshi when the adapter is built. During reading, a mask remembers
 * which optional keys occurred. When any are absent, the mask is handed to a defaults constructor
 * found by reflection and cached in constructorRef. Writing emits every key in a fixed order.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest.ToPurchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class BringListContentChangeRequest_ToPurchaseJsonAdapter(moshi: Moshi) : JsonAdapter<ToPurchase>() {
    /**
     * Null until the first object arrives with a missing optional key; the reflective lookup is
     * then stored for reuse.
     */
    @Volatile
    public var constructorRef: Constructor<ToPurchase>? = null

    /**
     * Unknown keys produce -1 from selectName and are skipped together with their values.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("uuid", "itemId", "spec", "latitude",
        "longitude", "altitude", "accuracy")

    public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Reading a JSON null through this adapter yields null instead of an error, which suits the
     * five optional keys.
     */
    public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "spec")

    public override fun fromJson(reader: JsonReader): ToPurchase? {
        return reader.run {
            var uuid: String? = null
            var itemId: String? = null
            var spec: String? = null
            var latitude: String? = null
            var longitude: String? = null
            var altitude: String? = null
            var accuracy: String? = null
            // Bit n is cleared when the key at index n in options is read, for n from 2 to 6.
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
                        // If uuid appears twice, the later value replaces the earlier one.
                        uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    1 -> {
                        itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                    2 -> {
                        spec = nullableStringAdapter.fromJson(reader)
                        // An explicit null still counts as present, so spec becomes null rather
                        // than its default.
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
            endObject()
            // All defaulted properties were present, so the primary constructor can be used directly.
            if (mask0 == 0b11111111111111111111111110000011.toInt()) {
                ToPurchase(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    spec = spec,
                    latitude = latitude,
                    longitude = longitude,
                    altitude = altitude,
                    accuracy = accuracy
                )
            } else {
                // Example: a payload with only uuid and itemId leaves mask0 at -1, so all five
                // optional parameters receive their defaults.
                val localConstructor = this@BringListContentChangeRequest_ToPurchaseJsonAdapter.constructorRef ?:
                ToPurchase::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@BringListContentChangeRequest_ToPurchaseJsonAdapter.constructorRef = it}
                // uuid and itemId are checked here as well, so a missing required key fails on
                // both paths with missingProperty.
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

    public override fun toJson(writer: JsonWriter, value_: ToPurchase?) {
        // Nullable values must go through nullSafe(), since this adapter never writes a JSON null
        // for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            // Keys are written in declaration order regardless of the order in which they were
            // read.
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
     * The capacity of 62 equals 21 characters of prefix, 40 of type name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("BringListContentChangeRequest.ToPurchase").append(')')
        }
}
