/*
 * Holds a keyed, named section of items with an optional sort function. Each edit builds a new
 * list and reassigns bringItems, so a list read earlier never changes.
 */
package ch.evtevex.bring.lib.model

import java.io.Serializable

class BringSection(
        var key: String? = null,
        var name: String? = null,
        private val sortFunction: ((List<BringItem>) -> List<BringItem>)? = { it.sortedBy { item -> item.name } }
) : Serializable {
    var bringItems: List<BringItem> = listOf()
        private set

    fun addFirst(item: BringItem) {
        bringItems = listOf(item) + bringItems
    }

    fun addLast(item: BringItem) {
        bringItems = bringItems + item
    }

    fun add(index: Int, item: BringItem) {
        // index must be between 0 and size inclusive; any other value makes subList throw.
        bringItems = bringItems.subList(0, index) + item + bringItems.subList(index, bringItems.size)
    }

    operator fun set(index: Int, replaceItem: BringItem) {
        bringItems = bringItems.mapIndexed { i, item -> if (i == index) replaceItem else item }
    }

    fun remove(item: BringItem) {
        bringItems -= item
    }

    fun contains(item: BringItem): Boolean = bringItems.contains(item)

    fun size(): Int = bringItems.size

    // last() throws NoSuchElementException when the section is empty.
    fun removeLast(): BringItem = bringItems.last().also { bringItems -= it }

    fun sort() {
        sortFunction?.let {
            bringItems = it.invoke(bringItems)
        }
    }

    fun clear() {
        bringItems = listOf()
    }
}
