/*
 * Pairs an item id with the icon string to add.
 */
package ch.evtevex.bring.core.listcontent

data class IconToAdd(val itemId: String, val icon: String)
