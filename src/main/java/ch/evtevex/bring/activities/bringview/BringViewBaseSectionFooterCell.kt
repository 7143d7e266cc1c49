/*
 * Wraps a section state as a footer row in a recycler list; rows count as the same item when their
 * section keys match, and their content is unchanged while the open flags match.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder

abstract class BringViewBaseSectionFooterCell<T : BringSectionViewHolder.BringSectionViewHolderRenderable>(private val sectionState: T) : BringRecyclerViewCell<T> {

	override fun toString() = "Footer_${sectionState.key}"

	override val cellItem: T
		get() = sectionState

	override fun areItemsTheSame(other: BringRecyclerViewCell<T>) = this.sectionState.key == other.cellItem.key

	/**
	 * Only the open flag is compared, so other changes to the section state do not mark this
	 * footer as changed.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell<T>) = this.sectionState.isOpen == other.cellItem.isOpen
}
