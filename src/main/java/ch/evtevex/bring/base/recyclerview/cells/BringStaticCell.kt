package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * A cell which is the same no matter its data.
 */
open class BringStaticCell(final override val viewType: Int) : BringRecyclerViewCell {

    constructor(type: Enum<*>) : this(type.ordinal)

    /**
     * Any two static cells count as the same item with the same contents, whatever their viewType.
     */
    final override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is BringStaticCell

    final override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is BringStaticCell
}
