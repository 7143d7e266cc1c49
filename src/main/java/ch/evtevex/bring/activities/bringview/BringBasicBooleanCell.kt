/*
 * Base for cells whose item is always true, so any two such cells count as the same item with the
 * same content.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

abstract class BringBasicBooleanCell : BringRecyclerViewCell<Boolean> {
    override fun getCellItem(): Boolean = true

    override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean {
        return true
    }
}
