/*
 * Pairs a list's top shopper name with that list's name.
 */
package ch.evtevex.bring.settings.statistics

data class TopShopper(val who: String, val where: String)
