/*
 * Gson adapter that writes a Joda DateTime as an ISO 8601 string in the value's own zone and
 * parses such strings back. JSON null maps to null in both directions.
 */
package ch.evtevex.bring.lib.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.io.IOException

/**
 * Helper for mapping joda [DateTime]s to ISO8601 and back.
 */
class DateTimeToISOWithKeepTimeZoneTypeAdapter : TypeAdapter<DateTime>() {

	@Throws(IOException::class)
	override fun write(out: JsonWriter, value: DateTime?) {
		if (value == null) {
			out.nullValue()
			return
		}
		out.value(value.toString(ISODateTimeFormat.dateTime()))
	}

	@Throws(IOException::class)
	override fun read(reader: JsonReader): DateTime? {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull()
			return null
		}
		// DateTime.parse keeps the offset written in the string, so +02:00 is read back as +02:00.
		return DateTime.parse(reader.nextString())
	}
}
