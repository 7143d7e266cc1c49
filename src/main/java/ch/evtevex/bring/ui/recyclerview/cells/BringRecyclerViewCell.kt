/*
 * Diffing contract for list cells: identity, content and payload checks plus viewType, with itemId
 * defaulting to -1.
 */
package ch.evtevex.bring.ui.recyclerview.cells

interface BringRecyclerViewCell {
    fun areItemsTheSame(other: BringRecyclerViewCell): Boolean
    fun contentsTheSame(other: BringRecyclerViewCell): Boolean
    fun getChangePayload(other: BringRecyclerViewCell): Any? = null

    val itemId: Long
        get() = -1

    val viewType: Int
}
