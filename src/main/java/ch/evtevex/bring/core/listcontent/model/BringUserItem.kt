/*
 * Wraps a single item id, so two instances are equal exactly when their ids match.
 */
package ch.evtevex.bring.core.listcontent.model

data class BringUserItem(val itemId: String)
