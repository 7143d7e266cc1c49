/*
 * Describes a collapsible section header with a fixed section id and view type 16. Its open state
 * is changed by building a new cell.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class WalletSectionCell(override val isOpen: Boolean, val name: SafeText) : HomeSectionWithStateRecyclerViewViewCell {
	override val sectionId = "WalletOnMain"
	override val viewType = 16

	/**
	 * Any two cells of this type count as the same item, whatever their name or open state.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is WalletSectionCell

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is WalletSectionCell && name == other.name && isOpen == other.isOpen

	/**
	 * Builds a new instance that keeps the name, so this cell itself stays as it was.
	 */
	override fun updateOpenState(isOpen: Boolean): HomeSectionWithStateRecyclerViewViewCell {
		return WalletSectionCell(isOpen, name)
	}

	override fun toString(): String = "WalletOnMain"

}
