/*
 * A RecyclerView cell that wraps an embedded section's view state; it is matched to another cell
 * by title and treated as changed only when the open flag differs.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringViewEmbeddedSectionCell(
        val viewState: EmbeddedSectionViewState,
        override val viewType: Int
) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is BringViewEmbeddedSectionCell && viewState.title == other.viewState.title

    /**
     * Changes to any viewState field other than open do not count as a content change.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is BringViewEmbeddedSectionCell && viewState.open == other.viewState.open
}
