package ch.evtevex.bring.base

import android.content.Context
import androidx.annotation.StringRes

/**
 * a [SafeText] sourced from a string resource in form of [resId], formatted with [arguments]
 */
data class AndroidResourcePreferredText(
	@param:StringRes val resId: Int? = null,
	val arguments: List<String> = emptyList(),
) : SafeText() {

	/**
	 * One format argument, e.g. the item name of "%s is urgent"; null formats without arguments.
	 */
	constructor(@StringRes resId: Int?, argument: String?) : this(resId, listOfNotNull(argument))

	/**
	 * Always empty: the content needs a Context to resolve.
	 */
	override fun getStringOrEmpty(): String {
		return ""
	}

	/**
	 * Only a null resId counts as blank, so 0 or -1 report not blank yet resolve to "".
	 */
	override fun isBlank(): Boolean {
		return resId == null
	}

	override fun getString(context: Context): String {
		// Ids 0 and -1 yield an empty string instead of reaching Context.getString.
		if (resId == null || resId == 0 || resId == -1) {
			return ""
		} else {
			return context.getString(resId, *arguments.toTypedArray())
		}
	}
}
