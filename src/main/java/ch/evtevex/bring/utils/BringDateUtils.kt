/*
 * Parses date strings with Joda-Time and checks whether a start/end window covers the current
 * local time; the string overload parses both bounds and then applies the LocalDateTime rules,
 * with unparsable input treated as null.
 */
package ch.evtevex.bring.utils

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import timber.log.Timber

fun String?.getMillisFromDateString(): Long? {
    if (this == null) {
        return null
    }
    // Any parse failure, even a non-Exception Throwable, is logged and yields null.
    return try {
        DateTime.parse(this).millis
    } catch (e: Throwable) {
        Timber.e(e, "Could not parse string")
        null
    }
}

fun LocalDateTime.isBeforeNow(): Boolean {
    val now = LocalDateTime.now()
    // Inclusive: a value equal to now counts as before now.
    return isBefore(now) || isEqual(now)
}

/**
 * True only when start <= now < end, so an end equal to now already yields false.
 */
fun LocalDateTime.isInIntervalNow(end: LocalDateTime): Boolean {
    return try {
        if (isBeforeNow()) {
            val now = LocalDateTime.now()
            if (end.isAfter(now)) {
                return true
            }
        }
        false
    } catch (e: Exception) {
        Timber.e(e, "Interval is not valid")
        false
    }
}

fun isLocalDateActiveNow(start: LocalDateTime?, end: LocalDateTime?): Boolean {
    return when {
        start != null && end == null -> start.isBeforeNow()
        start == null && end != null -> end.isAfter(LocalDateTime.now())
        // A null bound is open, so only the given bound is checked, and with both null the window
        // counts as active.
        start != null && end != null -> start.isInIntervalNow(end)
        else -> true
    }
}

fun parseToDate(dateString: String): DateTime? {
    return try {
        DateTime.parse(dateString)
    } catch (e: Exception) {
        Timber.e(e, "Could not parse $dateString")
        return null
    }
}

fun parseToLocalDate(dateString: String?): LocalDateTime? = when {
    dateString.isNullOrBlank() -> null
    else -> {
        // Plain local timestamps parse first; other forms fall back to DateTime parsing and drop
        // the zone.
        try {
            LocalDateTime.parse(dateString)
        } catch (e: Exception) {
            parseToDate(dateString)?.toLocalDateTime()
        }
    }
}

fun isLocalDateActiveNow(start: String?, end: String?): Boolean {
    val startDate = parseToLocalDate(start)
    val endDate = parseToLocalDate(end)
    return isLocalDateActiveNow(startDate, endDate)
}
