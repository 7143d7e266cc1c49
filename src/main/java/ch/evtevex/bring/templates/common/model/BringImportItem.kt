/*
 * One item to import: its name, specification text and alternative icon key.
 */
package ch.evtevex.bring.templates.common.model

data class BringImportItem(
	val name: String,
	val specification: String,
	val altIconKey: String,
)
