/*
 * Holds one filter option's name and whether it is selected.
 */
package ch.evtevex.bring.connect.model

data class BringConnectFilterSelection(
    val name: String,
    val selected: Boolean,
)
