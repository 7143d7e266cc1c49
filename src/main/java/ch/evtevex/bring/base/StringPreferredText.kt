package ch.evtevex.bring.base

import android.content.Context
import androidx.annotation.StringRes
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

/**
 * extended version of a prefix option of a [SafeText]
 * sources either be a string resource in form of [resId] or a raw string [text]
 */
data class StringPreferredText(
	val text: String? = null,
	@StringRes val resId: Int? = null,
	val arguments: List<String> = emptyList(),
) : SafeText() {

	/**
	 * resId is ignored here because no Context is available, so resource-only instances give "".
	 */
	override fun getStringOrEmpty(): String {
		return if (text.isNotNullOrBlank()) {
			formatString(text, *arguments.toTypedArray())
		} else {
			""
		}
	}

	override fun isBlank(): Boolean {
		// resId 0 or -1 still counts as not blank, although getString returns "" for them.
		return text.isNullOrBlank() && resId == null
	}

	override fun getString(context: Context): String {
		return when {
			// Non-blank raw text takes precedence over resId when both are set.
			text.isNotNullOrBlank() -> formatString(text!!, *arguments.toTypedArray()) // safe call, see isNotNullOrBlank
			resId == null || resId == 0 || resId == -1 -> {
				return ""
			}

			else -> context.getString(resId, *arguments.toTypedArray())
		}
	}
}
