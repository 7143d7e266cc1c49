/*
 * Gson adapter for Joda LocalDateTime that reads ISO text and writes date, time and milliseconds
 * with no offset, mapping JSON null to null both ways.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

class LocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime>() {
    @Throws(IOException::class)
    override fun read(inReader: JsonReader): LocalDateTime? {
        return if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            null
        } else {
            // Malformed text makes LocalDateTime.parse throw rather than yield null.
            LocalDateTime.parse(inReader.nextString())
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: LocalDateTime?) {
        value?.let {
            // Three fraction digits are always printed, so a value at 10:15 is written ending in
            // T10:15:00.000.
            writer.value(value.toString(ISODateTimeFormat.dateHourMinuteSecondFraction()))
        } ?: kotlin.run {
            writer.nullValue()
        }
    }
}
