/*
 * Turns a past timestamp into a localized "time ago" text with four tiers: just now, minutes, a
 * clock time for today, and longer ago.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;

import ch.evtevex.bring.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;

public class BringTimeHelper {

	public static String getElapsedTimeFromResource(Context context, DateTime date) {

		DateTime now = new DateTime();

		// A future date gives a negative duration, which is below one minute, so it reads as "just
		// now".
		Minutes duration = new Duration(date, now).toStandardMinutes();

		if (duration.isLessThan(Minutes.ONE)) {

			return context.getString(R.string.elapsedtime_just_now);

		} else if (duration.isLessThan(Minutes.ONE.multipliedBy(60))) {

			return context.getString(R.string.elapsedtime_minutes, duration.getMinutes());

		} else if (duration.isLessThan(Minutes.ONE.multipliedBy(23 * 60))
				&& date.withZone(now.getZone()).toLocalDate().equals(now.toLocalDate())) {

			return context.getString(R.string.elapsedtime_today, date.toString("HH:mm"));

		} else {

			return context.getString(R.string.elapsedtime_longer_ago);
		}
	}

}
