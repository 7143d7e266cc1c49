/*
 * Base for a parameterless recycler cell: its item is always true, and any two cells compare equal
 * in identity and contents.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

abstract class NoParamStateCell : BringRecyclerViewCell<Boolean> {
    override fun getCellItem(): Boolean = true

    override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>) = true
    override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>) = true
}
