/*
 * Holds one item to import: its name, specification and altIconKey.
 */
package ch.evtevex.bring.lib.model

data class BringImportItem(
        val name: String,
        val specification: String,
        val altIconKey: String
)
