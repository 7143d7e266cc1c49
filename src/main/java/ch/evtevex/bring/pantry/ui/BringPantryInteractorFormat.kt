/*
 * Formats strings with Locale.US, so "%.1f" of 2.0 gives "2.0" rather than "2,0" on a
 * German-locale device.
 */
package ch.evtevex.bring.pantry.ui

import java.util.Locale

internal inline fun format(format: String, vararg args: Any?): String =
    String.format(Locale.US, format, *args)
