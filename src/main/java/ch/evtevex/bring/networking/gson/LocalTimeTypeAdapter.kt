/*
 * Gson adapter for Joda LocalTime that reads ISO time text and writes ISO time text, mapping JSON
 * null to null in both directions.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat

class LocalTimeTypeAdapter : TypeAdapter<LocalTime>() {

    @Throws(IOException::class)
    override fun read(inReader: JsonReader): LocalTime? {
        return if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            null
        } else {
            // Malformed text makes LocalTime.parse throw instead of returning null.
            LocalTime.parse(inReader.nextString())
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: LocalTime?) {
        value?.let {
            // Seconds and milliseconds are always printed, so 10:15 is written beginning with
            // 10:15:00.000.
            writer.value(value.toString(ISODateTimeFormat.time()))
        } ?: kotlin.run {
            writer.nullValue()
        }
    }
}
