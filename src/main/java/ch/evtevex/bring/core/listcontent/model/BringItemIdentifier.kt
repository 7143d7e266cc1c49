/*
 * Pair of a nullable uuid and an itemId, compared by both fields.
 */
package ch.evtevex.bring.core.listcontent.model

data class BringItemIdentifier(val uuid: String?, val itemId: String)
