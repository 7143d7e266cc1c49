/*
 * Plain reorder item; equality compares both key and title.
 */
package ch.evtevex.bring.base.reorder

data class DefaultReorderItem(override val key: String, override val title: String) : ReorderItem
