package ch.evtevex.bring.settings.statistics

import android.icu.text.NumberFormat
import android.os.Build

import java.util.Locale

/**
 * Below API 24 (N), or if ICU formatting throws, the digits come back ungrouped.
 */
fun convertToNumberStringContainingThousandSeparator(number: Int): String {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		try {
			// In an English locale 12345 becomes "12,345".
			NumberFormat.getNumberInstance(Locale.getDefault())
				.format(number)
		} catch (ignored: Exception) {
			number.toString()
		}
	} else {
		number.toString()
	}
}
