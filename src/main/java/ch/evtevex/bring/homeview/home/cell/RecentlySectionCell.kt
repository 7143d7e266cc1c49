/*
 * Describes a collapsible section header with a fixed section id and string form, whose open state
 * is changed by copying.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class RecentlySectionCell(
		override val isOpen: Boolean,
		val name: SafeText,
		val hasBetterRecently: Boolean,
) : HomeSectionWithStateRecyclerViewViewCell {

	override val viewType = 7

	/**
	 * Any two cells of this type count as the same item, whatever their fields hold.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is RecentlySectionCell

	/**
	 * hasBetterRecently is not compared, so a change to it alone reports unchanged contents.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is RecentlySectionCell && name == other.name && isOpen == other.isOpen

	/**
	 * The copy keeps name and hasBetterRecently and swaps only the open flag.
	 */
	override fun updateOpenState(openState: Boolean): HomeSectionWithStateRecyclerViewViewCell
			= copy(isOpen = openState)

	override val sectionId = "Zuletzt verwendet"

	override fun toString(): String = "Zuletzt verwendet"

}
