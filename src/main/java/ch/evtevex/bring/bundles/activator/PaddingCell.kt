/*
 * Holds no data and renders as view type 6.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * An empty cell used as padding
 */
class PaddingCell : BringRecyclerViewCell {
    override val viewType: Int
        get() = 6

    /**
     * True for any cell, including non-padding ones.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = true

    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
