package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class PreviousYearButtonCell(
	val year: String,
	val logoResId: Int
) : BringRecyclerViewCell {
	override val viewType = 10

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is PreviousYearButtonCell && year == other.year
	}

	/**
	 * Items are keyed by year, while contents compare only logoResId; the year
	 * string is not rechecked here.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is PreviousYearButtonCell && logoResId == other.logoResId
	}
}
