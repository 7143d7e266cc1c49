/*
 * Declares one query, canGoBack, that reports whether backward navigation is possible.
 */
package ch.evtevex.bring.base.activities

interface OnBackPressedCallback {

    fun canGoBack(): Boolean
}
