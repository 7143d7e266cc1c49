/*
 * Row data for reordering: a key plus a display title.
 */
package ch.evtevex.bring.base.reorder

interface ReorderItem {
    val key: String
    val title: String
}
