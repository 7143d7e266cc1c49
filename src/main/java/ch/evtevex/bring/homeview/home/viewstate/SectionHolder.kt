/*
 * Bundles a home section header with its item cells and an optional in-between cell, and flattens
 * them into the list of cells to show.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.HomeSectionWithStateRecyclerViewViewCell

data class SectionHolder(
	val section: HomeSectionWithStateRecyclerViewViewCell,
	val items: List<BringRecyclerViewCell>,
	val inBetweenCell: BringRecyclerViewCell?
) {

	val sectionId: String = section.sectionId

	val cells: List<BringRecyclerViewCell>
		get() {
			// With no items, the section is hidden entirely, header included.
			if (items.isEmpty()) {
				return emptyList()
			}

			return if (section.isOpen) {
				listOfNotNull(section, inBetweenCell) + items
			} else listOf(section)
		}
}
