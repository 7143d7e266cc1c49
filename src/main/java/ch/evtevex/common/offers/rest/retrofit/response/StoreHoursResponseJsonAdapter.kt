/*
 * Converts StoreHoursResponse to and from a JSON object through Moshi, with an optional integer
 * "weekday" and a required "times" list of StoreTimeResponse items. The constructor resolves one
 * adapter per value type from the supplied Moshi instance. fromJson collects both values while it
 * scans names and skips unknown ones. toJson writes weekday first and then times.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [StoreHoursResponse].
 */
class StoreHoursResponseJsonAdapter(moshi: Moshi): JsonAdapter<StoreHoursResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("weekday", "times")

    /**
     * The boxed Integer class is requested so that a JSON null or a missing weekday can be held as
     * null.
     */
    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "weekday")

    @JvmField
    val listOfStoreTimeResponseAdapter: JsonAdapter<List<StoreTimeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StoreTimeResponse::class.java), emptySet(),
         "times")

    @Suppress("DEPRECATION", "JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun fromJson(reader: JsonReader): StoreHoursResponse {
        var weekday: Int? = null
        var times: List<StoreTimeResponse>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> weekday = nullableIntAdapter.fromJson(reader)
            // times is the only required key. An explicit null throws here, and a missing key
            // throws after endObject, so {"weekday":1} fails while {"times":[]} gives a null
            // weekday and an empty list.
            1 -> times = listOfStoreTimeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return StoreHoursResponse(
            weekday = weekday,
            times = times ?: throw Util.missingProperty("times", "times", reader)
        )
    }

    @Suppress("JSON_FORMAT_REDUNDANT", "JSON_FORMAT_REDUNDANT_DEFAULT")
    override fun toJson(writer: JsonWriter, value_: StoreHoursResponse?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weekday")
        nullableIntAdapter.toJson(writer, value_.weekday)
        writer.name("times")
        listOfStoreTimeResponseAdapter.toJson(writer, value_.times)
        writer.endObject()
    }

    /**
     * The capacity of 40 is exactly the label's length: 20 + 1 + 18 + 1.
     */
    override fun toString(): String {
        return buildString(40) {
          append("GeneratedJsonAdapter")
          append('(')
          append("StoreHoursResponse")
          append(')')
        }
    }
}
