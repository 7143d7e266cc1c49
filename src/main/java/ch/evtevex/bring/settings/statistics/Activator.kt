/*
 * A value holder that pairs a list's UUID with its display name.
 */
package ch.evtevex.bring.settings.statistics

data class Activator(
	val listUuid: String,
	val listName: String
)
