/*
 * Moshi adapter that converts Joda DateTime to and from the strict ISO dateTime text. Written
 * values keep their own offset and are not converted to UTC.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

internal class DateTimeAdapter {
    @FromJson
    fun fromJson(value: String): DateTime = DateTime.parse(value, ISO_FORMATTER)

    @ToJson
    fun toJson(value: DateTime): String = value.toString(ISO_FORMATTER)

    companion object {
        private val ISO_FORMATTER = ISODateTimeFormat.dateTime()
    }
}
