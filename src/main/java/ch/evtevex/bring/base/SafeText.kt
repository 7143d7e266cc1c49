package ch.evtevex.bring.base

import android.content.Context

/**
 * class to store strings either in the form of hardcoded text [getStringOrEmpty] or referencing a android string resource [getString]
 */
sealed class SafeText {

	companion object {
		@JvmStatic
		fun formatString(text: String, vararg arguments: String): String {
			// Any formatting failure returns the text unformatted, so a bad placeholder never
			// throws.
			return try {
				text.format(*arguments)
			} catch (t: Throwable) {
				// error swallowed
				text
			}
		}
	}

	abstract fun getString(context: Context): String

	abstract fun getStringOrEmpty(): String

	abstract fun isBlank(): Boolean
}
