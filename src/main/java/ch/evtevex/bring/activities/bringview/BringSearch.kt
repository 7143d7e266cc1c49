/*
 * Holds a search string and a specification string; equality compares both values.
 */
package ch.evtevex.bring.activities.bringview

data class BringSearch(val search: String, val specification: String)
