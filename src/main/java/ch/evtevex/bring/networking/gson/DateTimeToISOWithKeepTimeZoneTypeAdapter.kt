/*
 * Converts Joda DateTime values to and from JSON strings in ISO form, passing JSON null through in
 * both directions.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Writes and reads [DateTime] values as ISO strings, keeping their time zone offset.
 */
class DateTimeToISOWithKeepTimeZoneTypeAdapter : TypeAdapter<DateTime?>() {
    override fun write(out: JsonWriter, value: DateTime?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // Prints the value's own offset with milliseconds, e.g. 2020-01-02T03:04:05.000+01:00,
        // instead of converting to UTC.
        out.value(value.toString(ISODateTimeFormat.dateTime()))
    }

    override fun read(`in`: JsonReader): DateTime? {
        if (`in`.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay on it.
            `in`.nextNull()
            return null
        }
        // A non-string token makes nextString throw.
        return DateTime.parse(`in`.nextString())
    }
}
