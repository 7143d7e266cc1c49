/*
 * Adds orZero, which turns a null Double into 0.0.
 */
package ch.evtevex.bring.utils.extensions

fun Double?.orZero() = this ?: 0.0
