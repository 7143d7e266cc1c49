/*
 * Declares a single callback that reports an item moving between two positions.
 */
package ch.evtevex.bring.base.reorder

interface SimpleMovableCallback {

    fun onItemMove(fromPosition: Int, toPosition: Int)
}
