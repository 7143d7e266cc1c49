/*
 * Counts whole seconds from begin to end, returning the default when either time is missing or
 * reversed.
 */
package ch.evtevex.bring.lib.utils

import org.joda.time.DateTime
import org.joda.time.Interval

fun secondsBetweenOrDefault(begin: DateTime?, end: DateTime?, default: Long): Long {
    if (begin == null || end == null) {
        return default
    }
    // Equal times are not reversed and yield 0.
    if (begin.isAfter(end)) {
        return default
    }
    return Interval(begin, end).toDuration().standardSeconds
}
