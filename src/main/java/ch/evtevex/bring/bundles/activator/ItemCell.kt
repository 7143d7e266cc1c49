/*
 * Wraps an Item as a view type 2 cell, identified by title alone.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Cell representing an item
 */
class ItemCell(val item: Item) : BringRecyclerViewCell {
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is ItemCell && item.title == other.item.title

    /**
     * Any other cell counts as same content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = true

    override val viewType: Int = 2
}
