/*
 * True for null or 0L, so a missing value counts the same as zero.
 */
package ch.evtevex.bring.utils.extensions

fun Long?.isNullOrZero(): Boolean = this == null || this == 0L
