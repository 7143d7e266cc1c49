/*
 * Gson adapter for Joda DateTime that passes JSON null through in both directions and writes every
 * instant as ISO-8601 text in UTC.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeToISOWithUTCTimeZoneTypeAdapter : TypeAdapter<DateTime>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): DateTime? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            val string = reader.nextString()
            // DateTime.parse keeps the offset given in the text and throws on malformed input.
            DateTime.parse(string)
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, instant: DateTime?) {
        if (instant == null) {
            writer.nullValue()
        } else {
            // The instant is shifted to UTC before printing, so 10:00 at +02:00 is written as
            // 08:00 with a Z suffix.
            val value = instant.toString(ISODateTimeFormat.dateTime().withZoneUTC())
            writer.value(value)
        }
    }
}
