/*
 * Orders strings by their mapped values using compareValues; a key that is missing or maps to null
 * counts as null and sorts first.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import java.util.Comparator

internal class ItemSortComparator(private val itemSortMap: Map<String?, Comparable<Any?>?>) : Comparator<String?> {
    override fun compare(o1: String?, o2: String?): Int {
        val index1 = itemSortMap[o1]
        val index2 = itemSortMap[o2]
        return compareValues(index1, index2)
    }
}
