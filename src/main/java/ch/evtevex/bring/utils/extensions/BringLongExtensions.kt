package ch.evtevex.bring.utils.extensions

/**
 * Treats a missing id the same as 0.
 */
val Long?.isNullOrZero: Boolean
	get() = this == null || this == 0L
