/*
 * Resolves display text by trying a string resource first and falling back to a literal string,
 * with one argument substituted into whichever is used. getString checks resId with the inherited
 * isResIdValid, then text, and returns an empty string when neither is usable. equals, hashCode
 * and toString cover all three constructor values.
 */
package ch.evtevex.bring.ui

import android.content.Context

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

class AndroidResourcePreferredText(
    private val resId: Int? = null,
    private val text: String? = null,
    private val argument: String = ""
) : SafeText() {

    override fun getString(context: Context): String {
        return when {
            // A resId of 0 or View.NO_ID is skipped, so a literal text can still be used in that
            // case.
            resId != null && resId.isResIdValid() -> context.getString(resId, argument)
            text.isNotNullOrBlank() -> formatString(text, argument)
            else -> ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidResourcePreferredText) return false

        if (resId != other.resId) return false
        if (text != other.text) return false
        if (argument != other.argument) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + argument.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndroidResourcePreferredText(resId=$resId, text=$text, argument=$argument)"
    }
}
