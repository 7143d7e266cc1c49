/*
 * Resolves display text like AndroidResourcePreferredText, but in the opposite order. A non-blank
 * literal text wins, a valid resource id is the fallback, and the result is an empty string when
 * neither is usable. Equality and hashing cover text, resId and argument.
 */
package ch.evtevex.bring.ui

import android.content.Context

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

class StringPreferredText(
    private val text: String? = null,
    private val resId: Int? = null,
    private val argument: String = ""
) : SafeText() {

    override fun getString(context: Context): String {
        return when {
            text.isNotNullOrBlank() -> formatString(text, argument)
            // With text null and a valid resId, the resource string is used, with argument as its
            // format argument.
            resId != null && resId.isResIdValid() -> context.getString(resId, argument)
            else -> ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPreferredText) return false

        if (text != other.text) return false
        if (resId != other.resId) return false
        if (argument != other.argument) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (resId?.hashCode() ?: 0)
        result = 31 * result + argument.hashCode()
        return result
    }

    override fun toString(): String {
        return "StringPreferredText(text=$text, resId=$resId, argument=$argument)"
    }
}
