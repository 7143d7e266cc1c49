/*
 * Holds one list's name, percentage share and article count for ranking.
 */
package ch.evtevex.bring.settings.statistics

data class ListRank(val listName: String, val percent: Int, val numerOfArticles: Int)
