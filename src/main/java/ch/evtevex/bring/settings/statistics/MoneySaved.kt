/*
 * Pairs a currency with a saved amount, both kept as text.
 */
package ch.evtevex.bring.settings.statistics

data class MoneySaved(val currency: String, val amount: String)
