package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

class FooterCell constructor(
	val year : String,
	val isYearLoaded: Boolean
) : BringBasicBooleanCell(), IsShareable {

	override val viewType: Int = 13

	/**
	 * Any footer matches any other footer.
	 */
	override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is FooterCell
	}

	/**
	 * Always true, so a change to year or isYearLoaded alone does not rebind.
	 */
	override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean = true
}
