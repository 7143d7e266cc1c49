package ch.evtevex.bring.utils.extensions

/**
 * The value, or [default] when it is null.
 */
fun <T : Any> T?.orDefault(default: T): T = this ?: default

/**
 * The text, or the empty text when it is null.
 */
fun String?.orDefault(): String = this ?: ""
