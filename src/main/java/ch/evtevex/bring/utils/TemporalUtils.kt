/*
 * Decides whether a date range, given as Joda-Time values or strings, covers the current moment,
 * treating a missing bound as open.
 */
package ch.evtevex.bring.utils

import org.joda.time.DateTime
import org.joda.time.Interval

import timber.log.Timber

/**
 * With both bounds, the interval ends at the start of the end day and excludes it, so a range
 * ending today is already inactive.
 */
fun DateTime?.isActiveNow(end: DateTime?) =
		when {
			this == null && end == null -> true
			end == null                 -> this!!.isBeforeNow
			this == null                -> end.isAfterNow
			else                        -> Interval(withTimeAtStartOfDay(), end.withTimeAtStartOfDay()).contains(DateTime())
		}

fun String?.parseToDate() =
		try {
			// Null or blank input gives null without logging; a parse failure is logged and also
			// gives null.
			this?.takeUnless { it.isBlank() }?.let { DateTime.parse(it) }
		} catch (e: Exception) {
			Timber.e(e, "Could not parse %s", this)
			null
		}

fun String?.isActiveNow(end: String?) =
		parseToDate().isActiveNow(end.parseToDate())
