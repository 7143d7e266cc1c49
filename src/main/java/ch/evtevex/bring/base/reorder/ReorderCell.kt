/*
 * Base cell that wraps a reorder item and always reports view type 1.
 */
package ch.evtevex.bring.base.reorder

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class ReorderCell<RI : ReorderItem>(open val item: RI) : BringRecyclerViewCell {
    override val viewType: Int
        get() = 1
}
