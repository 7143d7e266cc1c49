/*
 * Converts ToRecently request bodies to and from JSON objects with Moshi. Reading puts each known
 * key into a local and records in a bit mask which optional keys appeared. It then builds the
 * object with the plain constructor when all optional keys appeared, and with Kotlin's defaults
 * constructor otherwise. Writing emits all seven keys in a fixed order. The reflected constructor
 * is the only state kept between calls.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest.ToRecently
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringListContentChangeRequest_ToRecentlyJsonAdapter(moshi: Moshi) : JsonAdapter<ToRecently>() {
    /**
     * The index in this list is what selectName returns, so the when branches in fromJson depend
     * on this order: uuid is 0 and accuracy is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "itemId", "spec", "latitude",
            "longitude", "altitude", "accuracy")

    /**
     * Used only for uuid and itemId, which must be non-null both when read and when written.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "uuid")

    /**
     * Serves all five optional fields, spec through accuracy, and lets JSON null through as a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "spec")

    /**
     * Holds the reflected defaults constructor after the first read that lacks an optional key. It
     * is volatile so a stored reference becomes visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ToRecently>? = null

    override fun fromJson(reader: JsonReader): ToRecently {
        var localUuid: String? = null
        var localItemId: String? = null
        var localSpec: String? = null
        var localLatitude: String? = null
        var localLongitude: String? = null
        var localAltitude: String? = null
        var localAccuracy: String? = null

        // Starts with every bit set. Reading the optional key at index n clears bit n, so a bit
        // still set afterwards means that key was absent. An explicit JSON null still clears the
        // bit, which yields null rather than the declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null uuid fails here with unexpectedNull, while an absent one
                // fails later with missingProperty. itemId behaves the same way.
                0 -> localUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> localItemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                2 -> {
                    localSpec = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    localLatitude = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    localLongitude = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    localAltitude = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    localAccuracy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF83 is -1 with bits 2 to 6 cleared, which happens only when spec, latitude,
        // longitude, altitude and accuracy all appeared. Bits 0 and 1 are never cleared, because
        // the required fields do not use the mask.
        if (mask == 0xFFFFFF83.toInt()) {
            return ToRecently(
                    uuid = localUuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    itemId = localItemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    spec = localSpec,
                    latitude = localLatitude,
                    longitude = localLongitude,
                    altitude = localAltitude,
                    accuracy = localAccuracy)
        } else {
            // Some optional key was missing, so Kotlin's synthetic constructor is used. It takes
            // the seven values, the mask and a marker, and applies the declared default for each
            // parameter whose bit is set. For example, JSON with only uuid, itemId and spec gives
            // mask 0xFFFFFFFB, so latitude through accuracy take their defaults.
            val localConstructor: Constructor<ToRecently> = this.constructorRef ?:
            ToRecently::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            return localConstructor.newInstance(
                    localUuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    localItemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    localSpec,
                    localLatitude,
                    localLongitude,
                    localAltitude,
                    localAccuracy,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ToRecently?) {
        // A null object is refused here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written on every call, and the optional fields go through the
        // nullable adapter even when their value is null.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("spec")
        nullableStringAdapter.toJson(writer, value_.spec)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("altitude")
        nullableStringAdapter.toJson(writer, value_.altitude)
        writer.name("accuracy")
        nullableStringAdapter.toJson(writer, value_.accuracy)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringListContentChangeRequest.ToRecently)"
    }
}
