/*
 * Reads and writes the JSON form of one inspiration stream page: its content entries, optional
 * count and total, and optional tracking data. fromJson treats all four fields as defaultable and
 * clears one mask bit per key seen. It uses the plain constructor only when all four keys were
 * present. Otherwise it falls back to a cached reflective call of the defaults constructor, which
 * fills in the absent fields. toJson writes the four fields in options order.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringInspirationStreamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringInspirationStreamResponse>() {
    val options: JsonReader.Options
    val listOfInspirationStreamContentResponseAdapter: JsonAdapter<List<InspirationStreamContentResponse>>
    val nullableIntAdapter: JsonAdapter<Int?>
    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?>
    @Volatile
    var constructorRef: Constructor<BringInspirationStreamResponse>? = null

    override fun fromJson(reader: JsonReader): BringInspirationStreamResponse {
        var entries: List<InspirationStreamContentResponse>? = null
        var count: Int? = null
        var total: Int? = null
        var tracking: TrackingConfigurationResponse? = null
        // Bits 0 to 3 stand for entries, count, total and tracking. A bit still set when the
        // object closes tells the defaults constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entries = listOfInspirationStreamContentResponseAdapter.fromJson(reader)
                    // An explicit null for entries is rejected, but a missing entries key is
                    // allowed and left to its default.
                    if (entries == null) {
                        throw Util.unexpectedNull("entries", "entries", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared, so every field came from the JSON and
        // entries passed the null check, which makes the cast hold.
        return if (mask0 == 0xfffffff0.toInt()) {
            BringInspirationStreamResponse(
                    entries = entries as List<InspirationStreamContentResponse>, count = count, total = total, tracking = tracking)
        } else {
            // Example: {"entries":[],"total":5} clears bits 0 and 2, giving 0xfffffffa (-6), so
            // this path runs and count and tracking get their defaults.
            val localConstructor = constructorRef
                    ?: BringInspirationStreamResponse::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType, TrackingConfigurationResponse::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // entries can be null here only when its key was absent; its bit is then still set and
            // the constructor uses the default instead. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    entries,  // entries
                    count,  // count
                    total,  // total
                    tracking,  // tracking
                    mask0,  // mask0
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BringInspirationStreamResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entries")
        listOfInspirationStreamContentResponseAdapter.toJson(writer, value.entries)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringInspirationStreamResponse)"
    }

    init {
        options = JsonReader.Options.of("entries", "count", "total", "tracking")
        // MutableList and List both map to java.util.List, so this yields the same type as a
        // read-only List.
        val type1 = Types.newParameterizedType(MutableList::class.java, InspirationStreamContentResponse::class.java)
        listOfInspirationStreamContentResponseAdapter = moshi.adapter(type1, emptySet(), "entries")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
        nullableTrackingConfigurationResponseAdapter = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")
    }
}
