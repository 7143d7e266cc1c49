/*
 * Holds one item in a session; specification may be null.
 */
package ch.evtevex.bring.listactivitystream.data.model

data class BringListActivitystreamItem(
    val uuid: String,
    val itemId: String,
    val specification: String?,
)
