/*
 * Gson adapter that writes a Joda DateTime as an ISO 8601 string converted to UTC and parses such
 * strings back. JSON null maps to null in both directions.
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
 * Helper for mapping [DateTime]s to ISO8601 and back.
 */
class DateTimeToISOWithUTCTimeZoneTypeAdapter : TypeAdapter<DateTime>() {

	@Throws(IOException::class)
	override fun write(out: JsonWriter, value: DateTime?) {
		if (value == null) {
			out.nullValue()
			return
		}

		// withZoneUTC shifts the printed time to UTC, so 12:00+02:00 is written as 10:00:00.000Z.
		out.value(value.toString(ISODateTimeFormat.dateTime().withZoneUTC()))
	}

	@Throws(IOException::class)
	override fun read(reader: JsonReader): DateTime? {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull()
			return null
		}
		return DateTime.parse(reader.nextString())
	}
}
