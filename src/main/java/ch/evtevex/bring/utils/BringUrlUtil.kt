/*
 * Compiles Android's web-URL pattern once as a Kotlin Regex.
 */
package ch.evtevex.bring.utils

import androidx.core.util.PatternsCompat

val webUrlRegex = PatternsCompat.WEB_URL.toRegex()
