/*
 * A RecyclerView cell of view type 0 whose item is always true. Every diff check returns true, so
 * any two instances count as the same, unchanged item.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class SelectTemplateNothingSelectedCell : BringRecyclerViewCell<Boolean> {
    override fun getCellItem(): Boolean = true

    override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>) = true

    override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>) = true

    override val viewType get() = 0

    override fun toString() = "SelectTemplateNothingSelectedCell"
}
