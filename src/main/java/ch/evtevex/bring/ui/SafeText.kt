/*
 * Sealed base for text that is resolved against a Context when it is shown, with helpers shared by
 * its subclasses.
 */
package ch.evtevex.bring.ui

import android.content.Context
import android.view.View

sealed class SafeText {

    abstract fun getString(context: Context): String

    fun Int?.isResIdValid(): Boolean {
        return this != null && this != 0 && this != View.NO_ID
    }

    protected fun formatString(text: String, argument: String?): String {
        return try {
            // Any formatting error, such as a mismatched specifier, yields the raw text.
            text.format(argument)
        } catch (throwable: Throwable) {
            text
        }
    }
}
