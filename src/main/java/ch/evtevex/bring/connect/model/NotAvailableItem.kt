/*
 * Plain record of an item id, name and optional specification.
 */
package ch.evtevex.bring.connect.model

data class NotAvailableItem(val itemId: String, val name: String, val specification: String?)
